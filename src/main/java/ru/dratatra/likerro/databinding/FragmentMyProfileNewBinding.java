/*
 * Binds the views of R.layout.fragment_my_profile_new to typed final fields, so callers reach them
 * without their own findViewById calls. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or they call bind directly on a view tree
 * inflated elsewhere. bind finds each required view by id and either returns a fully populated
 * instance or throws, so a constructed binding never holds a missing view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dratatra.likerro.R;

public final class FragmentMyProfileNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton myProfileAddPhotoButton;

  @NonNull
  public final FrameLayout myProfileBottomShadowView;

  /**
   * This is the same object as rootView: bind fills it by casting the root rather than looking it
   * up by id.
   */
  @NonNull
  public final FrameLayout myProfileContentView;

  @NonNull
  public final FrameLayout myProfileDefaultPlaceholderView;

  @NonNull
  public final TextView myProfilePagerIndicatorTextView;

  @NonNull
  public final FrameLayout myProfilePhotoContainer;

  @NonNull
  public final ViewPager myProfilePhotoViewPager;

  @NonNull
  public final NestedScrollView nv;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentMyProfileNewBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton myProfileAddPhotoButton,
      @NonNull FrameLayout myProfileBottomShadowView,
      @NonNull FrameLayout myProfileContentView,
      @NonNull FrameLayout myProfileDefaultPlaceholderView,
      @NonNull TextView myProfilePagerIndicatorTextView,
      @NonNull FrameLayout myProfilePhotoContainer, @NonNull ViewPager myProfilePhotoViewPager,
      @NonNull NestedScrollView nv) {
    this.rootView = rootView;
    this.myProfileAddPhotoButton = myProfileAddPhotoButton;
    this.myProfileBottomShadowView = myProfileBottomShadowView;
    this.myProfileContentView = myProfileContentView;
    this.myProfileDefaultPlaceholderView = myProfileDefaultPlaceholderView;
    this.myProfilePagerIndicatorTextView = myProfilePagerIndicatorTextView;
    this.myProfilePhotoContainer = myProfilePhotoContainer;
    this.myProfilePhotoViewPager = myProfilePhotoViewPager;
    this.nv = nv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the inflated layout rather than
    // the parent; parent is passed only so the root gets matching layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_my_profile_new, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so breaking out of this block leaves id naming
    // the first missing view for the message below.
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

      // The root itself serves as the content view; a root that is not a FrameLayout fails here
      // with ClassCastException.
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

      id = R.id.my_profile_photo_view_pager;
      ViewPager myProfilePhotoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePhotoViewPager == null) {
        break missingId;
      }

      id = R.id.nv;
      NestedScrollView nv = ViewBindings.findChildViewById(rootView, id);
      if (nv == null) {
        break missingId;
      }

      return new FragmentMyProfileNewBinding((FrameLayout) rootView, myProfileAddPhotoButton,
          myProfileBottomShadowView, myProfileContentView, myProfileDefaultPlaceholderView,
          myProfilePagerIndicatorTextView, myProfilePhotoContainer, myProfilePhotoViewPager, nv);
    }
    // getResourceName gives the full package:type/entry name of the id, so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
