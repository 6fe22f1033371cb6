/*
 * Holds typed references to the views of the view_modern_events_motivators layout so callers need
 * no repeated ID lookups. Either inflate overload creates the view tree and hands its root to
 * bind, which resolves all fourteen child views by ID and passes them with the root to the private
 * constructor. A caller that already has an inflated root can call bind directly. The instance
 * keeps no state beyond these final references, set once at construction.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewModernEventsMotivatorsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the interface's View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button datingBtn;

  @NonNull
  public final RelativeLayout datingContainer;

  @NonNull
  public final TextView datingDesc;

  @NonNull
  public final ImageView datingEmodji;

  @NonNull
  public final TextView datingHint;

  @NonNull
  public final TextView datingTitle;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final ImageView genderPlaceholder;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final ImageView uploadPlaceholder;

  /**
   * Private so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private ViewModernEventsMotivatorsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button datingBtn, @NonNull RelativeLayout datingContainer,
      @NonNull TextView datingDesc, @NonNull ImageView datingEmodji, @NonNull TextView datingHint,
      @NonNull TextView datingTitle, @NonNull TextView desc, @NonNull ImageView emoji,
      @NonNull ImageView genderPlaceholder, @NonNull TextView hint,
      @NonNull RelativeLayout photoContainer, @NonNull TextView title, @NonNull Button uploadBtn,
      @NonNull ImageView uploadPlaceholder) {
    this.rootView = rootView;
    this.datingBtn = datingBtn;
    this.datingContainer = datingContainer;
    this.datingDesc = datingDesc;
    this.datingEmodji = datingEmodji;
    this.datingHint = datingHint;
    this.datingTitle = datingTitle;
    this.desc = desc;
    this.emoji = emoji;
    this.genderPlaceholder = genderPlaceholder;
    this.hint = hint;
    this.photoContainer = photoContainer;
    this.title = title;
    this.uploadBtn = uploadBtn;
    this.uploadPlaceholder = uploadPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModernEventsMotivatorsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and because attachToParent
    // is false the second overload never touches the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernEventsMotivatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching stays
    // false here and is done by hand below, so bind always receives this layout's own root rather
    // than the parent. Calling with attachToParent true and a null parent reaches parent.addView
    // on null.
    View root = inflater.inflate(R.layout.view_modern_events_motivators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernEventsMotivatorsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // A failed lookup breaks out of this block straight to the throw below while id still holds
    // the ID that failed. Lookups run in the listed order, so only the first missing view is
    // reported: if both dating_desc and hint are absent, the message names dating_desc.
    missingId: {
      id = R.id.dating_btn;
      Button datingBtn = ViewBindings.findChildViewById(rootView, id);
      if (datingBtn == null) {
        break missingId;
      }

      id = R.id.dating_container;
      RelativeLayout datingContainer = ViewBindings.findChildViewById(rootView, id);
      if (datingContainer == null) {
        break missingId;
      }

      id = R.id.dating_desc;
      TextView datingDesc = ViewBindings.findChildViewById(rootView, id);
      if (datingDesc == null) {
        break missingId;
      }

      id = R.id.dating_emodji;
      ImageView datingEmodji = ViewBindings.findChildViewById(rootView, id);
      if (datingEmodji == null) {
        break missingId;
      }

      id = R.id.dating_hint;
      TextView datingHint = ViewBindings.findChildViewById(rootView, id);
      if (datingHint == null) {
        break missingId;
      }

      id = R.id.dating_title;
      TextView datingTitle = ViewBindings.findChildViewById(rootView, id);
      if (datingTitle == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.gender_placeholder;
      ImageView genderPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (genderPlaceholder == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.photo_container;
      RelativeLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.upload_placeholder;
      ImageView uploadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (uploadPlaceholder == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the layout's root
      // element to be a RelativeLayout and throws ClassCastException for any other root.
      return new ViewModernEventsMotivatorsBinding((RelativeLayout) rootView, datingBtn,
          datingContainer, datingDesc, datingEmodji, datingHint, datingTitle, desc, emoji,
          genderPlaceholder, hint, photoContainer, title, uploadBtn, uploadPlaceholder);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
