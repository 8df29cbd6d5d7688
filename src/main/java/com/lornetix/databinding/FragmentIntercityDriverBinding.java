/*
 * Holds typed references to the views of the fragment_intercity_driver layout. inflate and bind
 * follow the same path as the other bindings: inflate detached, add to the parent if asked, then
 * find each of the eighteen required views and build the object, or throw naming the first one
 * missing.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lornetix.R;

/**
 * All references are final and fixed at construction, so a new view tree needs a new binding from
 * bind.
 */
public final class FragmentIntercityDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBackgroundLocation;

  @NonNull
  public final TextView btnBusCode;

  @NonNull
  public final TextView btnIncome;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final TextView btnOrder;

  @NonNull
  public final TextView btnSafety;

  @NonNull
  public final TextView btnWorkStatus;

  @NonNull
  public final ConstraintLayout cslNotification;

  @NonNull
  public final LottieAnimationView lavWorkStatus;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final LinearLayout tipsBackgroundLocation;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStatement;

  @NonNull
  public final TextView tvWorking;

  /**
   * The constructor takes the views in the same order bind passes them. Many share the TextView
   * type, so two swapped arguments would still compile.
   */
  private FragmentIntercityDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBackgroundLocation, @NonNull TextView btnBusCode,
      @NonNull TextView btnIncome, @NonNull ImageView btnMenu, @NonNull ImageView btnMessage,
      @NonNull TextView btnOrder, @NonNull TextView btnSafety, @NonNull TextView btnWorkStatus,
      @NonNull ConstraintLayout cslNotification, @NonNull LottieAnimationView lavWorkStatus,
      @NonNull RecyclerView rvNotification, @NonNull RecyclerView rvOrder,
      @NonNull LinearLayout tipsBackgroundLocation, @NonNull TextView tvAppName,
      @NonNull TextView tvCount, @NonNull TextView tvDuration, @NonNull TextView tvStatement,
      @NonNull TextView tvWorking) {
    this.rootView = rootView;
    this.btnBackgroundLocation = btnBackgroundLocation;
    this.btnBusCode = btnBusCode;
    this.btnIncome = btnIncome;
    this.btnMenu = btnMenu;
    this.btnMessage = btnMessage;
    this.btnOrder = btnOrder;
    this.btnSafety = btnSafety;
    this.btnWorkStatus = btnWorkStatus;
    this.cslNotification = cslNotification;
    this.lavWorkStatus = lavWorkStatus;
    this.rvNotification = rvNotification;
    this.rvOrder = rvOrder;
    this.tipsBackgroundLocation = tipsBackgroundLocation;
    this.tvAppName = tvAppName;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
    this.tvStatement = tvStatement;
    this.tvWorking = tvWorking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntercityDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntercityDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root itself, which bind casts; with
    // true it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_intercity_driver, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing view throws after the root is already in the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntercityDriverBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the throw below names exactly the ID whose lookup came
    // back null.
    int id;
    missingId: {
      id = R.id.btn_background_location;
      // IDs are tried alphabetically, btn_background_location first and tv_working last, so the
      // error always names the first missing view in that order.
      TextView btnBackgroundLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnBackgroundLocation == null) {
        break missingId;
      }

      id = R.id.btn_bus_code;
      TextView btnBusCode = ViewBindings.findChildViewById(rootView, id);
      if (btnBusCode == null) {
        break missingId;
      }

      id = R.id.btn_income;
      TextView btnIncome = ViewBindings.findChildViewById(rootView, id);
      if (btnIncome == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_message;
      ImageView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_order;
      TextView btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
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

      id = R.id.csl_notification;
      // The result is assigned as a ConstraintLayout, so a view of another class under
      // csl_notification fails with ClassCastException rather than the missing-view message.
      ConstraintLayout cslNotification = ViewBindings.findChildViewById(rootView, id);
      if (cslNotification == null) {
        break missingId;
      }

      id = R.id.lav_work_status;
      // This assignment checks for the Lottie class, and any subclass of it passes.
      LottieAnimationView lavWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (lavWorkStatus == null) {
        break missingId;
      }

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tips_background_location;
      LinearLayout tipsBackgroundLocation = ViewBindings.findChildViewById(rootView, id);
      if (tipsBackgroundLocation == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvStatement == null) {
        break missingId;
      }

      id = R.id.tv_working;
      TextView tvWorking = ViewBindings.findChildViewById(rootView, id);
      if (tvWorking == null) {
        break missingId;
      }

      // The root cast comes after all eighteen lookups, so a missing child is reported before any
      // mismatch in the root's type.
      return new FragmentIntercityDriverBinding((ConstraintLayout) rootView, btnBackgroundLocation,
          btnBusCode, btnIncome, btnMenu, btnMessage, btnOrder, btnSafety, btnWorkStatus,
          cslNotification, lavWorkStatus, rvNotification, rvOrder, tipsBackgroundLocation,
          tvAppName, tvCount, tvDuration, tvStatement, tvWorking);
    }
    // Turns the failing ID back into its resource name, in package:type/entry form, for the
    // message thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
