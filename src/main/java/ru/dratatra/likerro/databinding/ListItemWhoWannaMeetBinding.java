/*
 * Binds the who-wanna-meet row to typed fields for its child views. inflate creates the
 * LinearLayout tree and hands it to bind. bind resolves eight child ids in order and stops at the
 * first absent one, throwing a NullPointerException that names it. The wrapper field is not looked
 * up by id; it is the root itself, so wrapper and getRoot return the same view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MarqueeTextView;

public final class ListItemWhoWannaMeetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView bannerLogo;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final LinearLayout btnOpen;

  @NonNull
  public final LinearLayout btnOpenReward;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView costOpenText;

  @NonNull
  public final MarqueeTextView username;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final LinearLayout wrapper;

  private ListItemWhoWannaMeetBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView bannerLogo, @NonNull Button btnGo,
      @NonNull LinearLayout btnOpen, @NonNull LinearLayout btnOpenReward, @NonNull TextView city,
      @NonNull TextView costOpenText, @NonNull MarqueeTextView username,
      @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bannerLogo = bannerLogo;
    this.btnGo = btnGo;
    this.btnOpen = btnOpen;
    this.btnOpenReward = btnOpenReward;
    this.city = city;
    this.costOpenText = costOpenText;
    this.username = username;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWhoWannaMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWhoWannaMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root rather than the parent.
    // addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_who_wanna_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWhoWannaMeetBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are absent: an absent avatar is
    // reported even if username is absent too.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.banner_logo;
      ImageView bannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerLogo == null) {
        break missingId;
      }

      id = R.id.btn_go;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btn_open;
      LinearLayout btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnOpenReward;
      LinearLayout btnOpenReward = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenReward == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cost_open_text;
      TextView costOpenText = ViewBindings.findChildViewById(rootView, id);
      if (costOpenText == null) {
        break missingId;
      }

      id = R.id.username;
      // findChildViewById casts to the declared type, so a view of another class under this id
      // throws ClassCastException here rather than returning null.
      MarqueeTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The wrapper needs no lookup because it is the root. The same cast makes a root that is not
      // a LinearLayout fail with ClassCastException.
      LinearLayout wrapper = (LinearLayout) rootView;

      return new ListItemWhoWannaMeetBinding((LinearLayout) rootView, avatar, bannerLogo, btnGo,
          btnOpen, btnOpenReward, city, costOpenText, username, wrapper);
    }
    // Reached only by a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
