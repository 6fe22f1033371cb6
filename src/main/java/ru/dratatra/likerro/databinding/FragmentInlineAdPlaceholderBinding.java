/*
 * Binds fragment_inline_ad_placeholder, holding the LinearLayout root plus two required children,
 * a LinearLayout and a plain View, found by ID. Instances are made only in bind, which is reached
 * directly for an existing hierarchy or through either inflate overload. A failed lookup throws,
 * so no binding is ever returned with only some of its views.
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

public final class FragmentInlineAdPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adInlinePseudo;

  @NonNull
  public final View adInlinePseudoImg;

  private FragmentInlineAdPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adInlinePseudo, @NonNull View adInlinePseudoImg) {
    this.rootView = rootView;
    this.adInlinePseudo = adInlinePseudo;
    this.adInlinePseudoImg = adInlinePseudoImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInlineAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that bind receives the new root itself; when the flag is
   * true the caller must pass a non-null parent, which then receives the view through addView.
   */
  @NonNull
  public static FragmentInlineAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inline_ad_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy.
   * @param rootView Root view of an existing view hierarchy.
   * @return A binding instance.
   */
  @NonNull
  public static FragmentInlineAdPlaceholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first miss; because id is reassigned before each
    // search, the thrown message names exactly that view, e.g. ad_inline_pseudo_img when only the
    // image is missing.
    missingId: {
      id = R.id.ad_inline_pseudo;
      LinearLayout adInlinePseudo = ViewBindings.findChildViewById(rootView, id);
      if (adInlinePseudo == null) {
        break missingId;
      }

      id = R.id.ad_inline_pseudo_img;
      View adInlinePseudoImg = ViewBindings.findChildViewById(rootView, id);
      if (adInlinePseudoImg == null) {
        break missingId;
      }

      return new FragmentInlineAdPlaceholderBinding((LinearLayout) rootView, adInlinePseudo,
          adInlinePseudoImg);
    }
    // getResourceName turns the int ID into its readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
