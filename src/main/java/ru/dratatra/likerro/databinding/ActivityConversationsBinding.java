/*
 * Binds the views of the activity_conversations layout to typed fields. inflate creates the view
 * tree, and bind resolves the children by ID. Every required child is checked in order, and the
 * first absent one aborts with a NullPointerException that names its resource. secondFrame is the
 * one exception: it is looked up without touching id and is stored even when it is null. The root
 * must be a HackyDrawerLayout, and that same object is exposed as both getRoot() and drawerLayout.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;

public final class ActivityConversationsBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Refers to the same instance as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final FrameLayout preloader;

  /**
   * The only nullable field, holding whatever the lookup returned; code that uses it must check
   * for null first.
   */
  @Nullable
  public final FrameLayout secondFrame;

  @NonNull
  public final Spinner spinnerNav;

  @NonNull
  public final Toolbar toolbar;

  private ActivityConversationsBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull RelativeLayout mainContent,
      @NonNull FrameLayout preloader, @Nullable FrameLayout secondFrame,
      @NonNull Spinner spinnerNav, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.preloader = preloader;
    this.secondFrame = secondFrame;
    this.spinnerNav = spinnerNav;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent; the caller must add the view to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater. The view is added manually below, so bind
    // always receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_conversations, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationsBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      // A view with this ID but of a different type raises ClassCastException at this assignment.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Casting the root can throw ClassCastException partway through the sequence, so a wrong
      // root type is reported before the later missing-view checks run.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, R.id.second_frame);

      // The optional lookup above never assigned id, so a failure here still reports spinner_nav
      // and not second_frame.
      id = R.id.spinner_nav;
      Spinner spinnerNav = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNav == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast once more for the rootView argument; this object and drawerLayout are one
      // instance.
      return new ActivityConversationsBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, mainContent, preloader, secondFrame, spinnerNav, toolbar);
    }
    // Resolves the numeric ID of the failed lookup to its resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
