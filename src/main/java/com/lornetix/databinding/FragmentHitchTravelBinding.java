/*
 * Binds the views of the fragment_hitch_travel layout to typed, final fields, so callers reach
 * each widget without repeated findViewById calls. Callers either use inflate, which inflates the
 * layout resource and passes its root to bind, or call bind directly on a root they already hold.
 * bind looks up 46 views by id in the same order as the fields and stops at the first one that is
 * absent. In that case it throws with the missing view's resource name. Only when every view is
 * found does it build an instance through the private constructor, and after that no reference
 * changes.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.navi.AMapNaviView;
import com.lornetix.R;
import com.lornetix.widget.CustomNaviView;
import com.lornetix.widget.CustomSlideToUnlockView;

public final class FragmentHitchTravelBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it was given,
   * so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final ImageView btnMessage;

  /**
   * A separate view from btnMessage, found under its own id btn_message1. The two fields differ
   * only by the trailing 1, and the same pattern holds for btnPhone and btnPhone1.
   */
  @NonNull
  public final ImageView btnMessage1;

  @NonNull
  public final TextView btnNavi;

  /**
   * Typed as the app's CustomSlideToUnlockView. The element under btn_next must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomSlideToUnlockView btnNext;

  @NonNull
  public final ImageView btnPhone;

  @NonNull
  public final ImageView btnPhone1;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final TextView btnSafety;

  @NonNull
  public final CustomNaviView customNaviView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNavi;

  @NonNull
  public final ConstraintLayout layoutNavi;

  @NonNull
  public final ConstraintLayout layoutPickup;

  /**
   * A RelativeLayout found under layout_tip. It is distinct from layoutTips, a ConstraintLayout
   * found under layout_tips, and the two names differ only by the final s.
   */
  @NonNull
  public final RelativeLayout layoutTip;

  @NonNull
  public final ConstraintLayout layoutTips;

  @NonNull
  public final LinearLayout llClick;

  @NonNull
  public final LinearLayout llNavi;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llUiAfter;

  @NonNull
  public final LinearLayout llUiFront;

  @NonNull
  public final Button moreButton;

  /**
   * View from the AMap navigation library. This class only holds the reference and calls none of
   * its methods.
   */
  @NonNull
  public final AMapNaviView naviView;

  /**
   * Only the RecyclerView itself is bound here. No adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvRemarks;

  /**
   * Declared as plain View, so any widget class under status_bar_view satisfies the lookup. Only
   * its presence is checked.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvAfterAddress;

  @NonNull
  public final TextView tvAfterCity;

  @NonNull
  public final TextView tvAfterStatus;

  @NonNull
  public final TextView tvCancelFeedesc;

  @NonNull
  public final TextView tvEarea;

  @NonNull
  public final TextView tvEdistance;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvEndInfo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvSarea;

  @NonNull
  public final TextView tvSdistance;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null. The parameter order must match the single call in bind. Many parameters share a
   * type, such as the run of TextViews, so swapping two would still compile but bind the wrong
   * view.
   */
  private FragmentHitchTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnHelp, @NonNull ImageView btnMessage,
      @NonNull ImageView btnMessage1, @NonNull TextView btnNavi,
      @NonNull CustomSlideToUnlockView btnNext, @NonNull ImageView btnPhone,
      @NonNull ImageView btnPhone1, @NonNull ImageButton btnRefresh, @NonNull TextView btnSafety,
      @NonNull CustomNaviView customNaviView, @NonNull ImageView ivBack, @NonNull ImageView ivImg,
      @NonNull ImageView ivLocation, @NonNull ImageView ivNavi,
      @NonNull ConstraintLayout layoutNavi, @NonNull ConstraintLayout layoutPickup,
      @NonNull RelativeLayout layoutTip, @NonNull ConstraintLayout layoutTips,
      @NonNull LinearLayout llClick, @NonNull LinearLayout llNavi, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout llUiAfter, @NonNull LinearLayout llUiFront, @NonNull Button moreButton,
      @NonNull AMapNaviView naviView, @NonNull RecyclerView rvRemarks,
      @NonNull View statusBarView, @NonNull TextView tvAfterAddress, @NonNull TextView tvAfterCity,
      @NonNull TextView tvAfterStatus, @NonNull TextView tvCancelFeedesc, @NonNull TextView tvEarea,
      @NonNull TextView tvEdistance, @NonNull TextView tvEnd, @NonNull TextView tvEndAddress,
      @NonNull TextView tvEndInfo, @NonNull TextView tvHint, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvPrompt, @NonNull TextView tvSarea,
      @NonNull TextView tvSdistance, @NonNull TextView tvStart, @NonNull TextView tvTime,
      @NonNull View viewLine2) {
    // Plain assignments only. No view is configured, measured or given listeners here.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnHelp = btnHelp;
    this.btnMessage = btnMessage;
    this.btnMessage1 = btnMessage1;
    this.btnNavi = btnNavi;
    this.btnNext = btnNext;
    this.btnPhone = btnPhone;
    this.btnPhone1 = btnPhone1;
    this.btnRefresh = btnRefresh;
    this.btnSafety = btnSafety;
    this.customNaviView = customNaviView;
    this.ivBack = ivBack;
    this.ivImg = ivImg;
    this.ivLocation = ivLocation;
    this.ivNavi = ivNavi;
    this.layoutNavi = layoutNavi;
    this.layoutPickup = layoutPickup;
    this.layoutTip = layoutTip;
    this.layoutTips = layoutTips;
    this.llClick = llClick;
    this.llNavi = llNavi;
    this.llStatus = llStatus;
    this.llUiAfter = llUiAfter;
    this.llUiFront = llUiFront;
    this.moreButton = moreButton;
    this.naviView = naviView;
    this.rvRemarks = rvRemarks;
    this.statusBarView = statusBarView;
    this.tvAfterAddress = tvAfterAddress;
    this.tvAfterCity = tvAfterCity;
    this.tvAfterStatus = tvAfterStatus;
    this.tvCancelFeedesc = tvCancelFeedesc;
    this.tvEarea = tvEarea;
    this.tvEdistance = tvEdistance;
    this.tvEnd = tvEnd;
    this.tvEndAddress = tvEndAddress;
    this.tvEndInfo = tvEndInfo;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPrompt = tvPrompt;
    this.tvSarea = tvSarea;
    this.tvSdistance = tvSdistance;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.viewLine2 = viewLine2;
  }

  /**
   * Returns the exact root that bind received, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout params are therefore not generated from any parent,
   * and nothing is attached.
   */
  @NonNull
  public static FragmentHitchTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentHitchTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // params from that parent without adding the view. The attach, when requested, happens on the
    // next lines through addView instead.
    View root = inflater.inflate(R.layout.fragment_hitch_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing child therefore throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated root, not only one produced by inflate. Each lookup first writes
   * its id into the shared local id and then searches. When a break leaves the labelled block, id
   * still holds exactly the id that was not found.
   */
  @NonNull
  public static FragmentHitchTravelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // A labelled plain block, not a loop. break missingId jumps to the statements after the block.
    // The block never falls through normally, because its last statement returns.
    missingId: {
      // Lookups run in the field order, and only the first absent view is reported. For example,
      // if btn_help and iv_back were both absent, the break happens at btn_help with id equal to
      // R.id.btn_help, and iv_back is never searched.
      id = R.id.btn_cancel;
      // findChildViewById is generic, and the assignment casts its result to TextView. A view of
      // some other class under this id throws ClassCastException rather than taking the break
      // path.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_help;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_message;
      ImageView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_message1;
      ImageView btnMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage1 == null) {
        break missingId;
      }

      id = R.id.btn_navi;
      TextView btnNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnNavi == null) {
        break missingId;
      }

      id = R.id.btn_next;
      // Same pattern as the other lookups, but the target is the app's custom widget class.
      // Renaming or replacing that class in the layout affects this cast.
      CustomSlideToUnlockView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      ImageView btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_phone1;
      ImageView btnPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone1 == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_safety;
      TextView btnSafety = ViewBindings.findChildViewById(rootView, id);
      if (btnSafety == null) {
        break missingId;
      }

      // Another app widget type. It is checked for presence exactly like the framework views.
      id = R.id.custom_navi_view;
      CustomNaviView customNaviView = ViewBindings.findChildViewById(rootView, id);
      if (customNaviView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_navi;
      ImageView ivNavi = ViewBindings.findChildViewById(rootView, id);
      if (ivNavi == null) {
        break missingId;
      }

      id = R.id.layout_navi;
      // Three lookups return layout containers of different classes: layout_navi and layout_pickup
      // are ConstraintLayouts, and layout_tip is a RelativeLayout. Changing a container's tag in
      // the layout requires changing the matching type here and in the field.
      ConstraintLayout layoutNavi = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavi == null) {
        break missingId;
      }

      id = R.id.layout_pickup;
      ConstraintLayout layoutPickup = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickup == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      RelativeLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      ConstraintLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.ll_click;
      LinearLayout llClick = ViewBindings.findChildViewById(rootView, id);
      if (llClick == null) {
        break missingId;
      }

      id = R.id.ll_navi;
      LinearLayout llNavi = ViewBindings.findChildViewById(rootView, id);
      if (llNavi == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_ui_after;
      LinearLayout llUiAfter = ViewBindings.findChildViewById(rootView, id);
      if (llUiAfter == null) {
        break missingId;
      }

      id = R.id.ll_ui_front;
      LinearLayout llUiFront = ViewBindings.findChildViewById(rootView, id);
      if (llUiFront == null) {
        break missingId;
      }

      id = R.id.more_button;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.navi_view;
      // The AMap view is only located here, not initialised. Any setup it needs is left to the
      // code that holds the binding.
      AMapNaviView naviView = ViewBindings.findChildViewById(rootView, id);
      if (naviView == null) {
        break missingId;
      }

      id = R.id.rv_remarks;
      RecyclerView rvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (rvRemarks == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // Typed as View, so this check is about presence only, and any widget class passes.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_after_address;
      TextView tvAfterAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterAddress == null) {
        break missingId;
      }

      id = R.id.tv_after_city;
      TextView tvAfterCity = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterCity == null) {
        break missingId;
      }

      id = R.id.tv_after_status;
      TextView tvAfterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterStatus == null) {
        break missingId;
      }

      id = R.id.tv_cancel_feedesc;
      TextView tvCancelFeedesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFeedesc == null) {
        break missingId;
      }

      id = R.id.tv_earea;
      TextView tvEarea = ViewBindings.findChildViewById(rootView, id);
      if (tvEarea == null) {
        break missingId;
      }

      id = R.id.tv_edistance;
      TextView tvEdistance = ViewBindings.findChildViewById(rootView, id);
      if (tvEdistance == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_address;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tv_end_info;
      TextView tvEndInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEndInfo == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_sarea;
      TextView tvSarea = ViewBindings.findChildViewById(rootView, id);
      if (tvSarea == null) {
        break missingId;
      }

      id = R.id.tv_sdistance;
      TextView tvSdistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSdistance == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line2;
      // Last lookup. Like status_bar_view, it is declared as View, so only presence matters.
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only when all 46 lookups returned non-null. The cast of rootView throws
      // ClassCastException if the caller passed a root of another layout class.
      return new FragmentHitchTravelBinding((ConstraintLayout) rootView, btnCancel, btnHelp,
          btnMessage, btnMessage1, btnNavi, btnNext, btnPhone, btnPhone1, btnRefresh, btnSafety,
          customNaviView, ivBack, ivImg, ivLocation, ivNavi, layoutNavi, layoutPickup, layoutTip,
          layoutTips, llClick, llNavi, llStatus, llUiAfter, llUiFront, moreButton, naviView,
          rvRemarks, statusBarView, tvAfterAddress, tvAfterCity, tvAfterStatus, tvCancelFeedesc,
          tvEarea, tvEdistance, tvEnd, tvEndAddress, tvEndInfo, tvHint, tvName, tvPrice, tvPrompt,
          tvSarea, tvSdistance, tvStart, tvTime, viewLine2);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" string, for
    // example "com.lornetix:id/btn_cancel". Every id here comes from R, so the lookup is
    // expected to succeed.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins a fixed prefix with the resource name. The binding is never constructed on this
    // path, so callers cannot observe a partially filled instance. They receive a
    // NullPointerException rather than an inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
