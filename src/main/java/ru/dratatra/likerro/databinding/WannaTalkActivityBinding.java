/*
 * Binds the wanna_talk_activity layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up ten descendants by id and either returns a binding
 * holding all of them or throws, naming the first id it could not find. The binding keeps no other
 * state: its public fields and getRoot are fixed once bind succeeds, so callers read views from
 * the fields instead of calling findViewById again.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class WannaTalkActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to FrameLayout, so this is the same
   * object that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MediumTextView buttonGift;

  @NonNull
  public final MediumTextView buttonWriteMsg;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final SimpleDraweeView mutualAvatarOther;

  @NonNull
  public final RelativeLayout photos;

  @NonNull
  public final LinearLayout titles;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView wannaTalkSubtitle;

  @NonNull
  public final TextView wannaTalkTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view argument
   * against null.
   */
  private WannaTalkActivityBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MediumTextView buttonGift, @NonNull MediumTextView buttonWriteMsg,
      @NonNull LinearLayout buttons, @NonNull SimpleDraweeView mutualAvatarOther,
      @NonNull RelativeLayout photos, @NonNull LinearLayout titles, @NonNull Toolbar toolbar,
      @NonNull TextView wannaTalkSubtitle, @NonNull TextView wannaTalkTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonGift = buttonGift;
    this.buttonWriteMsg = buttonWriteMsg;
    this.buttons = buttons;
    this.mutualAvatarOther = mutualAvatarOther;
    this.photos = photos;
    this.titles = titles;
    this.toolbar = toolbar;
    this.wannaTalkSubtitle = wannaTalkSubtitle;
    this.wannaTalkTitle = wannaTalkTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root element gets no layout params from a
   * parent.
   */
  @NonNull
  public static WannaTalkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WannaTalkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent. parent is still passed so the root's layout params are built from it, and attaching,
    // when asked for, happens just below.
    View root = inflater.inflate(R.layout.wanna_talk_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because this call does not check it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WannaTalkActivityBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are absent the exception names the one
    // that comes earliest here. For example, with both titles and toolbar missing, titles is
    // reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_gift;
      MediumTextView buttonGift = ViewBindings.findChildViewById(rootView, id);
      if (buttonGift == null) {
        break missingId;
      }

      id = R.id.button_write_msg;
      MediumTextView buttonWriteMsg = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteMsg == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.mutual_avatar_other;
      SimpleDraweeView mutualAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (mutualAvatarOther == null) {
        break missingId;
      }

      id = R.id.photos;
      RelativeLayout photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.titles;
      LinearLayout titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wanna_talk_subtitle;
      TextView wannaTalkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (wannaTalkSubtitle == null) {
        break missingId;
      }

      id = R.id.wanna_talk_title;
      TextView wannaTalkTitle = ViewBindings.findChildViewById(rootView, id);
      if (wannaTalkTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. If the root is not a FrameLayout, the cast
      // throws ClassCastException before any binding exists.
      return new WannaTalkActivityBinding((FrameLayout) rootView, appBar, buttonGift, buttonWriteMsg,
          buttons, mutualAvatarOther, photos, titles, toolbar, wannaTalkSubtitle, wannaTalkTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing app_bar gives a name ending in id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
