/*
 * Binds R.layout.fragment_photo_moderation_dialog to typed fields: an ImageButton, a Button, a
 * RelativeLayout, a TextView and six included items, each wrapped in its own
 * ListItemRejectedPhotoBinding. inflate builds the layout and passes the root to bind, or bind is
 * called on an existing tree. bind resolves the ids in a fixed order and throws on the first one
 * missing. Each included item is bound right after its own lookup, so a returned instance has
 * every field set.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentPhotoModerationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final Button goBtn;

  /**
   * Six nested bindings follow, numbered 1, 2, 4, 5, 7 and 8 as in the layout ids; each wraps one
   * included item view.
   */
  @NonNull
  public final ListItemRejectedPhotoBinding photoModerationItem1;

  @NonNull
  public final ListItemRejectedPhotoBinding photoModerationItem2;

  @NonNull
  public final ListItemRejectedPhotoBinding photoModerationItem4;

  @NonNull
  public final ListItemRejectedPhotoBinding photoModerationItem5;

  @NonNull
  public final ListItemRejectedPhotoBinding photoModerationItem7;

  @NonNull
  public final ListItemRejectedPhotoBinding photoModerationItem8;

  @NonNull
  public final RelativeLayout photos;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances come only from bind, with all six item bindings already built.
   */
  private FragmentPhotoModerationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull Button goBtn,
      @NonNull ListItemRejectedPhotoBinding photoModerationItem1,
      @NonNull ListItemRejectedPhotoBinding photoModerationItem2,
      @NonNull ListItemRejectedPhotoBinding photoModerationItem4,
      @NonNull ListItemRejectedPhotoBinding photoModerationItem5,
      @NonNull ListItemRejectedPhotoBinding photoModerationItem7,
      @NonNull ListItemRejectedPhotoBinding photoModerationItem8, @NonNull RelativeLayout photos,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.goBtn = goBtn;
    this.photoModerationItem1 = photoModerationItem1;
    this.photoModerationItem2 = photoModerationItem2;
    this.photoModerationItem4 = photoModerationItem4;
    this.photoModerationItem5 = photoModerationItem5;
    this.photoModerationItem7 = photoModerationItem7;
    this.photoModerationItem8 = photoModerationItem8;
    this.photos = photos;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoModerationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoModerationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from it, while the
    // call still returns the root and not the parent.
    View root = inflater.inflate(R.layout.fragment_photo_moderation_dialog, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoModerationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup; a break leaves it pointing at the absent view, and the
    // code after the block turns it into the error message.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.go_btn;
      Button goBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBtn == null) {
        break missingId;
      }

      id = R.id.photo_moderation_item1;
      // Found as a plain View, then wrapped by ListItemRejectedPhotoBinding.bind; only the nested
      // binding is kept, and the other five items follow the same two steps.
      View photoModerationItem1 = ViewBindings.findChildViewById(rootView, id);
      if (photoModerationItem1 == null) {
        break missingId;
      }
      ListItemRejectedPhotoBinding binding_photoModerationItem1 = ListItemRejectedPhotoBinding.bind(photoModerationItem1);

      id = R.id.photo_moderation_item2;
      View photoModerationItem2 = ViewBindings.findChildViewById(rootView, id);
      if (photoModerationItem2 == null) {
        break missingId;
      }
      ListItemRejectedPhotoBinding binding_photoModerationItem2 = ListItemRejectedPhotoBinding.bind(photoModerationItem2);

      id = R.id.photo_moderation_item4;
      View photoModerationItem4 = ViewBindings.findChildViewById(rootView, id);
      if (photoModerationItem4 == null) {
        break missingId;
      }
      ListItemRejectedPhotoBinding binding_photoModerationItem4 = ListItemRejectedPhotoBinding.bind(photoModerationItem4);

      id = R.id.photo_moderation_item5;
      View photoModerationItem5 = ViewBindings.findChildViewById(rootView, id);
      if (photoModerationItem5 == null) {
        break missingId;
      }
      ListItemRejectedPhotoBinding binding_photoModerationItem5 = ListItemRejectedPhotoBinding.bind(photoModerationItem5);

      id = R.id.photo_moderation_item7;
      View photoModerationItem7 = ViewBindings.findChildViewById(rootView, id);
      if (photoModerationItem7 == null) {
        break missingId;
      }
      ListItemRejectedPhotoBinding binding_photoModerationItem7 = ListItemRejectedPhotoBinding.bind(photoModerationItem7);

      id = R.id.photo_moderation_item8;
      View photoModerationItem8 = ViewBindings.findChildViewById(rootView, id);
      if (photoModerationItem8 == null) {
        break missingId;
      }
      ListItemRejectedPhotoBinding binding_photoModerationItem8 = ListItemRejectedPhotoBinding.bind(photoModerationItem8);

      id = R.id.photos;
      // The generic lookup casts to RelativeLayout at this assignment, so an element of another
      // class with this id throws ClassCastException instead of reaching the null check.
      RelativeLayout photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The FrameLayout cast on the root comes last, after all ten lookups; a root of another type
      // fails only here.
      return new FragmentPhotoModerationDialogBinding((FrameLayout) rootView, closeBtn, goBtn,
          binding_photoModerationItem1, binding_photoModerationItem2, binding_photoModerationItem4,
          binding_photoModerationItem5, binding_photoModerationItem7, binding_photoModerationItem8,
          photos, text);
    }
    // The full resource name of the failing id goes into the NullPointerException, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
