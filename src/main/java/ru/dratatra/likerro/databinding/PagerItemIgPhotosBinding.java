/*
 * Binds the pager_item_ig_photos layout: a LinearLayout root that contains six photo slots, each
 * of them a pager_item_ig_photos_photo layout. bind finds the six slot views in order and wraps
 * each with PagerItemIgPhotosPhotoBinding.bind. The result therefore exposes nested bindings
 * rather than raw views, and callers reach each slot's image, overlay and progress bar through
 * them. The first slot whose view is absent stops the lookup, and its id is reported.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class PagerItemIgPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the six slot fields is a full nested binding, so for example
   * igPagePhoto1.igPagePhotoPreloader is the progress bar of the first slot.
   */
  @NonNull
  public final PagerItemIgPhotosPhotoBinding igPagePhoto1;

  @NonNull
  public final PagerItemIgPhotosPhotoBinding igPagePhoto2;

  @NonNull
  public final PagerItemIgPhotosPhotoBinding igPagePhoto3;

  @NonNull
  public final PagerItemIgPhotosPhotoBinding igPagePhoto4;

  @NonNull
  public final PagerItemIgPhotosPhotoBinding igPagePhoto5;

  @NonNull
  public final PagerItemIgPhotosPhotoBinding igPagePhoto6;

  private PagerItemIgPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull PagerItemIgPhotosPhotoBinding igPagePhoto1,
      @NonNull PagerItemIgPhotosPhotoBinding igPagePhoto2,
      @NonNull PagerItemIgPhotosPhotoBinding igPagePhoto3,
      @NonNull PagerItemIgPhotosPhotoBinding igPagePhoto4,
      @NonNull PagerItemIgPhotosPhotoBinding igPagePhoto5,
      @NonNull PagerItemIgPhotosPhotoBinding igPagePhoto6) {
    this.rootView = rootView;
    this.igPagePhoto1 = igPagePhoto1;
    this.igPagePhoto2 = igPagePhoto2;
    this.igPagePhoto3 = igPagePhoto3;
    this.igPagePhoto4 = igPagePhoto4;
    this.igPagePhoto5 = igPagePhoto5;
    this.igPagePhoto6 = igPagePhoto6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemIgPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemIgPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_item_ig_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemIgPhotosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Slots are checked one through six. If slot 3 is missing, id still holds ig_page_photo_3
      // when the block is left, so that is the name in the exception, and the bindings already
      // made for slots 1 and 2 are dropped.
      id = R.id.ig_page_photo_1;
      View igPagePhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (igPagePhoto1 == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and throws its own exception naming the inner id,
      // such as ig_page_photo_preloader, and that exception is not caught here. A slot view that
      // is not a FrameLayout also fails inside that call.
      PagerItemIgPhotosPhotoBinding igPagePhoto1Binding = PagerItemIgPhotosPhotoBinding.bind(igPagePhoto1);

      id = R.id.ig_page_photo_2;
      View igPagePhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (igPagePhoto2 == null) {
        break missingId;
      }
      PagerItemIgPhotosPhotoBinding igPagePhoto2Binding = PagerItemIgPhotosPhotoBinding.bind(igPagePhoto2);

      id = R.id.ig_page_photo_3;
      View igPagePhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (igPagePhoto3 == null) {
        break missingId;
      }
      PagerItemIgPhotosPhotoBinding igPagePhoto3Binding = PagerItemIgPhotosPhotoBinding.bind(igPagePhoto3);

      id = R.id.ig_page_photo_4;
      View igPagePhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (igPagePhoto4 == null) {
        break missingId;
      }
      PagerItemIgPhotosPhotoBinding igPagePhoto4Binding = PagerItemIgPhotosPhotoBinding.bind(igPagePhoto4);

      id = R.id.ig_page_photo_5;
      View igPagePhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (igPagePhoto5 == null) {
        break missingId;
      }
      PagerItemIgPhotosPhotoBinding igPagePhoto5Binding = PagerItemIgPhotosPhotoBinding.bind(igPagePhoto5);

      id = R.id.ig_page_photo_6;
      View igPagePhoto6 = ViewBindings.findChildViewById(rootView, id);
      if (igPagePhoto6 == null) {
        break missingId;
      }
      PagerItemIgPhotosPhotoBinding igPagePhoto6Binding = PagerItemIgPhotosPhotoBinding.bind(igPagePhoto6);

      // Reached only after all six slot views were found and bound; the root must be a
      // LinearLayout for the cast to succeed.
      return new PagerItemIgPhotosBinding((LinearLayout) rootView, igPagePhoto1Binding, igPagePhoto2Binding,
          igPagePhoto3Binding, igPagePhoto4Binding, igPagePhoto5Binding, igPagePhoto6Binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
