/*
 * Gives typed access to the views of the profile screen layout: the app bar and toolbar with a
 * MediumTextView title, a content frame and the main content. inflate builds the tree from
 * R.layout.activity_my_profile and passes it to bind. bind checks each required id in turn and
 * builds the object only when all are present. The root is a HackyDrawerLayout, which doubles as
 * the drawerLayout field.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;
import ru.dratatra.likerro.widget.MediumTextView;

public final class ActivityMyProfileBinding implements ViewBinding {
  /**
   * The same object as drawerLayout. bind hands the root to the constructor for both.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Taken from the root by a cast, not looked up, so bind never reports it missing.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final MediumTextView myProfileToolbarTitleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so a binding exists only after bind has found every view.
   */
  private ActivityMyProfileBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull RelativeLayout mainContent,
      @NonNull MediumTextView myProfileToolbarTitleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.myProfileToolbarTitleTextView = myProfileToolbarTitleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false during inflation, so parent only supplies layout parameters. With
   * attachToParent true, the root is added afterwards and parent must be non-null, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a HackyDrawerLayout, or the casts throw ClassCastException. The first null
   * lookup in field order stops the search.
   */
  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break leaves the id of the missing view. For example,
    // if main_content is absent, the toolbar title and toolbar are never checked and the message
    // names main_content.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.my_profile_toolbar_title_text_view;
      MediumTextView myProfileToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMyProfileBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, mainContent, myProfileToolbarTitleTextView, toolbar);
    }
    // Runs only after a break, and builds the message from the full package:type/entry name of the
    // saved id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
