/*
 * Binds fragment_my_profile: a FrameLayout root holding a photo ViewPager with an
 * UnderlinePageIndicator and a text indicator, an add-photo FloatingActionButton, a placeholder
 * view, a bottom shadow frame and a photo container. bind is the only constructor path, reached
 * directly or through either inflate overload. It resolves the views in a fixed order and throws,
 * naming the first ID it cannot find. One field, myProfileContentView, is not looked up at all but
 * is the root itself.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.likerro.R;

public final class FragmentMyProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton myProfileAddPhotoButton;

  @NonNull
  public final FrameLayout myProfileBottomShadowView;

  /**
   * Same object as rootView and getRoot(), so it is present whenever the binding exists and needs
   * no ID lookup.
   */
  @NonNull
  public final FrameLayout myProfileContentView;

  @NonNull
  public final FrameLayout myProfileDefaultPlaceholderView;

  @NonNull
  public final TextView myProfilePagerIndicatorTextView;

  @NonNull
  public final FrameLayout myProfilePhotoContainer;

  /**
   * Indicator widget from the com.viewpagerindicator package; bind only checks that it exists and
   * does not link it to myProfilePhotoViewPager.
   */
  @NonNull
  public final UnderlinePageIndicator myProfilePhotoPageIndicator;

  @NonNull
  public final ViewPager myProfilePhotoViewPager;

  private FragmentMyProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton myProfileAddPhotoButton,
      @NonNull FrameLayout myProfileBottomShadowView, @NonNull FrameLayout myProfileContentView,
      @NonNull FrameLayout myProfileDefaultPlaceholderView,
      @NonNull TextView myProfilePagerIndicatorTextView,
      @NonNull FrameLayout myProfilePhotoContainer,
      @NonNull UnderlinePageIndicator myProfilePhotoPageIndicator,
      @NonNull ViewPager myProfilePhotoViewPager) {
    this.rootView = rootView;
    this.myProfileAddPhotoButton = myProfileAddPhotoButton;
    this.myProfileBottomShadowView = myProfileBottomShadowView;
    this.myProfileContentView = myProfileContentView;
    this.myProfileDefaultPlaceholderView = myProfileDefaultPlaceholderView;
    this.myProfilePagerIndicatorTextView = myProfilePagerIndicatorTextView;
    this.myProfilePhotoContainer = myProfilePhotoContainer;
    this.myProfilePhotoPageIndicator = myProfilePhotoPageIndicator;
    this.myProfilePhotoViewPager = myProfilePhotoViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true, the non-null parent receives
   * the new root through addView, and otherwise parent is used only for layout parameters.
   */
  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before every search, so the message after a break names the first absent
    // view; if only my_profile_photo_view_pager is missing, all six earlier lookups pass and the
    // exception names that pager.
    missingId: {
      id = R.id.my_profile_add_photo_button;
      FloatingActionButton myProfileAddPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAddPhotoButton == null) {
        break missingId;
      }

      id = R.id.my_profile_bottom_shadow_view;
      FrameLayout myProfileBottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileBottomShadowView == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root that is not a FrameLayout throws
      // ClassCastException here, before the remaining lookups, and id keeps its previous value but
      // is never read on that path.
      FrameLayout myProfileContentView = (FrameLayout) rootView;

      id = R.id.my_profile_default_placeholder_view;
      FrameLayout myProfileDefaultPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileDefaultPlaceholderView == null) {
        break missingId;
      }

      id = R.id.my_profile_pager_indicator_text_view;
      TextView myProfilePagerIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePagerIndicatorTextView == null) {
        break missingId;
      }

      id = R.id.my_profile_photo_container;
      FrameLayout myProfilePhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePhotoContainer == null) {
        break missingId;
      }

      id = R.id.my_profile_photo_page_indicator;
      UnderlinePageIndicator myProfilePhotoPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePhotoPageIndicator == null) {
        break missingId;
      }

      id = R.id.my_profile_photo_view_pager;
      ViewPager myProfilePhotoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePhotoViewPager == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the cast above has succeeded.
      return new FragmentMyProfileBinding((FrameLayout) rootView, myProfileAddPhotoButton,
          myProfileBottomShadowView, myProfileContentView, myProfileDefaultPlaceholderView,
          myProfilePagerIndicatorTextView, myProfilePhotoContainer, myProfilePhotoPageIndicator,
          myProfilePhotoViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
