/*
 * Holds typed references to the six required views of the fragment_tourist layout: two TextViews
 * and four ImageViews under a ConstraintLayout root. It is built through inflate or bind in the
 * same way as the driver bindings, and it throws naming the first missing ID.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetix.R;

public final class FragmentTouristBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final ImageView btnPhone;

  @NonNull
  public final ImageView ivBanner;

  /**
   * The constructor is private; bind is its only caller and passes the views in field order.
   */
  private FragmentTouristBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAdd,
      @NonNull TextView btnLogin, @NonNull ImageView btnMenu, @NonNull ImageView btnMessage,
      @NonNull ImageView btnPhone, @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnLogin = btnLogin;
    this.btnMenu = btnMenu;
    this.btnMessage = btnMessage;
    this.btnPhone = btnPhone;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTouristBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTouristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, this returns the layout root rather than the parent, and bind
    // relies on that to cast it.
    View root = inflater.inflate(R.layout.fragment_tourist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTouristBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here to the throw, with id still set to the ID that failed.
    missingId: {
      // The lookup order is btn_add, btn_login, btn_menu, btn_message, btn_phone, iv_banner; if
      // both btn_login and iv_banner are missing, the error names btn_login.
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.btn_phone;
      ImageView btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      // iv_banner is checked as an ImageView, and a view of another class there throws
      // ClassCastException instead.
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six children were found.
      return new FragmentTouristBinding((ConstraintLayout) rootView, btnAdd, btnLogin, btnMenu,
          btnMessage, btnPhone, ivBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example ending in
    // id/btn_phone when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
