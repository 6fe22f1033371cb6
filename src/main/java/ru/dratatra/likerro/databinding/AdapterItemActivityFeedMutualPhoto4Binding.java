/*
 * Binds the four-photo version of the feed card: the same header views (avatar, title, action,
 * more) plus four photo views. The inflate overloads load
 * adapter_item_activity_feed_mutual_photo_4 and hand the root to bind. bind resolves each child in
 * turn and either returns a complete binding or throws, so a caller never holds a binding with a
 * null view. getRoot returns the card, which the caller uses as the item view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class AdapterItemActivityFeedMutualPhoto4Binding implements ViewBinding {
  /**
   * Card the layout was inflated into; the public fields all point at its descendants, so they
   * stay valid only as long as this card's hierarchy is unchanged.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView more;

  @NonNull
  public final SimpleDraweeView photo1;

  @NonNull
  public final SimpleDraweeView photo2;

  @NonNull
  public final SimpleDraweeView photo3;

  @NonNull
  public final SimpleDraweeView photo4;

  @NonNull
  public final MediumTextView title;

  private AdapterItemActivityFeedMutualPhoto4Binding(@NonNull CardView rootView,
      @NonNull MediumTextView action, @NonNull SimpleDraweeView avatar, @NonNull ImageView more,
      @NonNull SimpleDraweeView photo1, @NonNull SimpleDraweeView photo2,
      @NonNull SimpleDraweeView photo3, @NonNull SimpleDraweeView photo4,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.avatar = avatar;
    this.more = more;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto4Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form for a standalone view: no parent, so no parent-derived layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; adding the view is done by hand afterwards,
    // which keeps bind the single place that builds the binding.
    View root = inflater.inflate(R.layout.adapter_item_activity_feed_mutual_photo_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action;
      // Each id is stored in id before its lookup, so on a break the variable already names the
      // view that failed.
      MediumTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.photo_1;
      SimpleDraweeView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.photo_2;
      SimpleDraweeView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.photo_3;
      SimpleDraweeView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.photo_4;
      // photo_4 is the only lookup that the three-photo card does not have; a four-photo layout
      // without it fails here.
      SimpleDraweeView photo4 = ViewBindings.findChildViewById(rootView, id);
      if (photo4 == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root of another type than CardView fails
      // the cast with ClassCastException.
      return new AdapterItemActivityFeedMutualPhoto4Binding((CardView) rootView, action, avatar,
          more, photo1, photo2, photo3, photo4, title);
    }
    // The failure is reported as a NullPointerException whose message carries the resource name of
    // the first missing view, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
