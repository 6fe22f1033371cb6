/*
 * Binds the fragment_settings_app layout to typed public fields: a RelativeLayout root holding
 * nine button TextViews, a LinearLayout named exitLoaderWrapper and a ScrollView. inflate turns
 * the layout resource into a view tree and passes it to bind; code that already holds the tree
 * calls bind itself. bind performs eleven lookups in declaration order and builds the holder only
 * after all succeed. Otherwise it throws with the resource name of the first absent id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentSettingsAppBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child fields, which are public.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonAgreement;

  @NonNull
  public final TextView buttonBlacklist;

  @NonNull
  public final TextView buttonExit;

  @NonNull
  public final TextView buttonMail;

  @NonNull
  public final TextView buttonManage;

  @NonNull
  public final TextView buttonPolicy;

  @NonNull
  public final TextView buttonPush;

  @NonNull
  public final TextView buttonRate;

  @NonNull
  public final TextView buttonRemoveAccount;

  @NonNull
  public final LinearLayout exitLoaderWrapper;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Nine TextView parameters share a type, so the argument order in bind must match this
   * signature; a swap would still compile and wire buttons to the wrong fields.
   */
  private FragmentSettingsAppBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonAgreement, @NonNull TextView buttonBlacklist,
      @NonNull TextView buttonExit, @NonNull TextView buttonMail, @NonNull TextView buttonManage,
      @NonNull TextView buttonPolicy, @NonNull TextView buttonPush, @NonNull TextView buttonRate,
      @NonNull TextView buttonRemoveAccount, @NonNull LinearLayout exitLoaderWrapper,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.buttonAgreement = buttonAgreement;
    this.buttonBlacklist = buttonBlacklist;
    this.buttonExit = buttonExit;
    this.buttonMail = buttonMail;
    this.buttonManage = buttonManage;
    this.buttonPolicy = buttonPolicy;
    this.buttonPush = buttonPush;
    this.buttonRate = buttonRate;
    this.buttonRemoveAccount = buttonRemoveAccount;
    this.exitLoaderWrapper = exitLoaderWrapper;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the returned root is detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_app, parent, false);
    // The root joins parent before bind runs, so a binding failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The first lookup that fails stops the block: if button_agreement is missing, none of the
      // remaining ten ids are searched.
      id = R.id.button_agreement;
      TextView buttonAgreement = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgreement == null) {
        break missingId;
      }

      id = R.id.button_blacklist;
      TextView buttonBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlacklist == null) {
        break missingId;
      }

      id = R.id.button_exit;
      TextView buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      id = R.id.button_mail;
      TextView buttonMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonMail == null) {
        break missingId;
      }

      id = R.id.button_manage;
      TextView buttonManage = ViewBindings.findChildViewById(rootView, id);
      if (buttonManage == null) {
        break missingId;
      }

      id = R.id.button_policy;
      TextView buttonPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPolicy == null) {
        break missingId;
      }

      id = R.id.button_push;
      TextView buttonPush = ViewBindings.findChildViewById(rootView, id);
      if (buttonPush == null) {
        break missingId;
      }

      id = R.id.button_rate;
      TextView buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.button_remove_account;
      TextView buttonRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveAccount == null) {
        break missingId;
      }

      id = R.id.exit_loader_wrapper;
      LinearLayout exitLoaderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (exitLoaderWrapper == null) {
        break missingId;
      }

      // The ScrollView is looked up by id like the other children, so it is a descendant of the
      // RelativeLayout root, not the root itself.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout without a check; a root of another type throws
      // ClassCastException here.
      return new FragmentSettingsAppBinding((RelativeLayout) rootView, buttonAgreement,
          buttonBlacklist, buttonExit, buttonMail, buttonManage, buttonPolicy, buttonPush,
          buttonRate, buttonRemoveAccount, exitLoaderWrapper, scrollView);
    }
    // Turns the numeric id into a readable resource name for the exception message, for example
    // naming button_remove_account when that is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
