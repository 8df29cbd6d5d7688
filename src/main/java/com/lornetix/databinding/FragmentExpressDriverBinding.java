/*
 * Holds typed references to the views of the fragment_express_driver layout, looked up once so
 * screens can reach them as fields. inflate builds the layout and hands its root to bind, which
 * finds each required view in a fixed order and passes them to the private constructor. A lookup
 * that finds nothing stops the build and throws with that view's resource name. AppFragment
 * reaches the three-argument inflate by reflection, so its signature must stay as it is.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetix.R;

/**
 * Every field is final and set once in the constructor, so a binding always points into the one
 * view tree it was built from.
 */
public final class FragmentExpressDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAward;

  @NonNull
  public final TextView btnAwardOther;

  @NonNull
  public final TextView btnBackgroundLocation;

  @NonNull
  public final TextView btnChartered;

  @NonNull
  public final TextView btnHeat;

  @NonNull
  public final TextView btnHitch;

  @NonNull
  public final TextView btnHitchTip;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final TextView btnMode;

  @NonNull
  public final TextView btnNotification;

  @NonNull
  public final TextView btnReservation;

  @NonNull
  public final TextView btnRest;

  @NonNull
  public final TextView btnSafety;

  @NonNull
  public final TextView btnWorkStatus;

  @NonNull
  public final LinearLayout cardExpressNotOrder;

  @NonNull
  public final LinearLayout driverInfo;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView driverTagInfo;

  @NonNull
  public final RecyclerView rvAward;

  @NonNull
  public final RecyclerView rvAwardBottom;

  @NonNull
  public final RecyclerView rvExpressOrder;

  @NonNull
  public final RecyclerView rvFreeCommission;

  @NonNull
  public final RecyclerView rvInvite;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final Switch switchReverseExecution;

  @NonNull
  public final LinearLayout tipsBackgroundLocation;

  /**
   * The tv fields and userAchievements are plain TextViews whose text the binding never sets.
   */
  @NonNull
  public final TextView tvExpectedNumber;

  @NonNull
  public final TextView tvFuelSurcharge;

  @NonNull
  public final TextView tvMileageNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userAchievements;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private FragmentExpressDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAward, @NonNull TextView btnAwardOther,
      @NonNull TextView btnBackgroundLocation, @NonNull TextView btnChartered,
      @NonNull TextView btnHeat, @NonNull TextView btnHitch, @NonNull TextView btnHitchTip,
      @NonNull ImageView btnMenu, @NonNull ImageView btnMessage, @NonNull TextView btnMode,
      @NonNull TextView btnNotification, @NonNull TextView btnReservation,
      @NonNull TextView btnRest, @NonNull TextView btnSafety, @NonNull TextView btnWorkStatus,
      @NonNull LinearLayout cardExpressNotOrder, @NonNull LinearLayout driverInfo,
      @NonNull TextView driverName, @NonNull TextView driverTagInfo, @NonNull RecyclerView rvAward,
      @NonNull RecyclerView rvAwardBottom, @NonNull RecyclerView rvExpressOrder,
      @NonNull RecyclerView rvFreeCommission, @NonNull RecyclerView rvInvite,
      @NonNull RecyclerView rvNotification, @NonNull Switch switchReverseExecution,
      @NonNull LinearLayout tipsBackgroundLocation, @NonNull TextView tvExpectedNumber,
      @NonNull TextView tvFuelSurcharge, @NonNull TextView tvMileageNumber,
      @NonNull TextView tvTitle, @NonNull TextView userAchievements) {
    // Assignments follow the parameter order, which the call at the end of bind must match
    // argument for argument. Many parameters share the TextView type, so two swapped arguments
    // would still compile.
    this.rootView = rootView;
    this.btnAward = btnAward;
    this.btnAwardOther = btnAwardOther;
    this.btnBackgroundLocation = btnBackgroundLocation;
    this.btnChartered = btnChartered;
    this.btnHeat = btnHeat;
    this.btnHitch = btnHitch;
    this.btnHitchTip = btnHitchTip;
    this.btnMenu = btnMenu;
    this.btnMessage = btnMessage;
    this.btnMode = btnMode;
    this.btnNotification = btnNotification;
    this.btnReservation = btnReservation;
    this.btnRest = btnRest;
    this.btnSafety = btnSafety;
    this.btnWorkStatus = btnWorkStatus;
    this.cardExpressNotOrder = cardExpressNotOrder;
    this.driverInfo = driverInfo;
    this.driverName = driverName;
    this.driverTagInfo = driverTagInfo;
    this.rvAward = rvAward;
    this.rvAwardBottom = rvAwardBottom;
    this.rvExpressOrder = rvExpressOrder;
    this.rvFreeCommission = rvFreeCommission;
    this.rvInvite = rvInvite;
    this.rvNotification = rvNotification;
    this.switchReverseExecution = switchReverseExecution;
    this.tipsBackgroundLocation = tipsBackgroundLocation;
    this.tvExpectedNumber = tvExpectedNumber;
    this.tvFuelSurcharge = tvFuelSurcharge;
    this.tvMileageNumber = tvMileageNumber;
    this.tvTitle = tvTitle;
    this.userAchievements = userAchievements;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, which after inflate is the layout's own root.
    return rootView;
  }

  @NonNull
  public static FragmentExpressDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpressDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the call returns the layout's root rather than the parent, and
    // bind needs that root for its cast. The parent still supplies layout params, and when
    // attaching is asked for, addView does it next.
    View root = inflater.inflate(R.layout.fragment_express_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExpressDriverBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // The labeled block gives every failed lookup one exit: break skips the rest, including the
    // return, and control falls to the throw below.
    missingId: {
      id = R.id.btn_award;
      // Lookups go in alphabetical order of ID name, so when several views are missing the error
      // reports the first, btn_award before btn_award_other.
      LinearLayout btnAward = ViewBindings.findChildViewById(rootView, id);
      if (btnAward == null) {
        break missingId;
      }

      id = R.id.btn_award_other;
      TextView btnAwardOther = ViewBindings.findChildViewById(rootView, id);
      if (btnAwardOther == null) {
        break missingId;
      }

      id = R.id.btn_background_location;
      TextView btnBackgroundLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnBackgroundLocation == null) {
        break missingId;
      }

      id = R.id.btn_chartered;
      TextView btnChartered = ViewBindings.findChildViewById(rootView, id);
      if (btnChartered == null) {
        break missingId;
      }

      id = R.id.btn_heat;
      TextView btnHeat = ViewBindings.findChildViewById(rootView, id);
      if (btnHeat == null) {
        break missingId;
      }

      id = R.id.btn_hitch;
      TextView btnHitch = ViewBindings.findChildViewById(rootView, id);
      if (btnHitch == null) {
        break missingId;
      }

      id = R.id.btn_hitch_tip;
      TextView btnHitchTip = ViewBindings.findChildViewById(rootView, id);
      if (btnHitchTip == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      // The result is assigned to an ImageView, so a view of another class under btn_menu throws
      // ClassCastException here rather than the missing-view error.
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_message;
      ImageView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_mode;
      TextView btnMode = ViewBindings.findChildViewById(rootView, id);
      if (btnMode == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      TextView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btn_reservation;
      TextView btnReservation = ViewBindings.findChildViewById(rootView, id);
      if (btnReservation == null) {
        break missingId;
      }

      id = R.id.btn_rest;
      TextView btnRest = ViewBindings.findChildViewById(rootView, id);
      if (btnRest == null) {
        break missingId;
      }

      id = R.id.btn_safety;
      TextView btnSafety = ViewBindings.findChildViewById(rootView, id);
      if (btnSafety == null) {
        break missingId;
      }

      id = R.id.btn_work_status;
      TextView btnWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkStatus == null) {
        break missingId;
      }

      id = R.id.card_express_not_order;
      LinearLayout cardExpressNotOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardExpressNotOrder == null) {
        break missingId;
      }

      id = R.id.driver_info;
      LinearLayout driverInfo = ViewBindings.findChildViewById(rootView, id);
      if (driverInfo == null) {
        break missingId;
      }

      id = R.id.driver_name;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driver_tag_info;
      TextView driverTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (driverTagInfo == null) {
        break missingId;
      }

      id = R.id.rv_award;
      RecyclerView rvAward = ViewBindings.findChildViewById(rootView, id);
      if (rvAward == null) {
        break missingId;
      }

      id = R.id.rv_award_bottom;
      RecyclerView rvAwardBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvAwardBottom == null) {
        break missingId;
      }

      id = R.id.rv_express_order;
      RecyclerView rvExpressOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvExpressOrder == null) {
        break missingId;
      }

      id = R.id.rv_free_commission;
      RecyclerView rvFreeCommission = ViewBindings.findChildViewById(rootView, id);
      if (rvFreeCommission == null) {
        break missingId;
      }

      id = R.id.rv_invite;
      RecyclerView rvInvite = ViewBindings.findChildViewById(rootView, id);
      if (rvInvite == null) {
        break missingId;
      }

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.switch_reverse_execution;
      // Any subclass of android.widget.Switch passes this assignment; a view of another class
      // throws ClassCastException.
      Switch switchReverseExecution = ViewBindings.findChildViewById(rootView, id);
      if (switchReverseExecution == null) {
        break missingId;
      }

      id = R.id.tips_background_location;
      LinearLayout tipsBackgroundLocation = ViewBindings.findChildViewById(rootView, id);
      if (tipsBackgroundLocation == null) {
        break missingId;
      }

      id = R.id.tv_expected_number;
      TextView tvExpectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedNumber == null) {
        break missingId;
      }

      id = R.id.tv_fuel_surcharge;
      TextView tvFuelSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelSurcharge == null) {
        break missingId;
      }

      id = R.id.tv_mileage_number;
      TextView tvMileageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_achievements;
      // This is the last lookup; getting past it means all thirty-two child views were found.
      TextView userAchievements = ViewBindings.findChildViewById(rootView, id);
      if (userAchievements == null) {
        break missingId;
      }

      // The root is cast only now, after every child is found. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new FragmentExpressDriverBinding((ConstraintLayout) rootView, btnAward, btnAwardOther,
          btnBackgroundLocation, btnChartered, btnHeat, btnHitch, btnHitchTip, btnMenu, btnMessage,
          btnMode, btnNotification, btnReservation, btnRest, btnSafety, btnWorkStatus,
          cardExpressNotOrder, driverInfo, driverName, driverTagInfo, rvAward, rvAwardBottom,
          rvExpressOrder, rvFreeCommission, rvInvite, rvNotification, switchReverseExecution,
          tipsBackgroundLocation, tvExpectedNumber, tvFuelSurcharge, tvMileageNumber, tvTitle,
          userAchievements);
    }
    // getResourceName gives the package:type/entry form, so a failed btn_award lookup is named as
    // id/btn_award after the package.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, with the resource name
    // appended to the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
