/*
 * Binds the activity_profile layout, whose root is a HackyDrawerLayout containing a content frame,
 * an inline ads container and a RelativeLayout. inflate produces the root and passes it to bind.
 * bind resolves the three children by ID in a fixed order and throws naming the first that is
 * missing. None of the public fields is the root; it is reachable only through getRoot.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Typed as HackyDrawerLayout, so getRoot returns that class without a cast at call sites.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final RelativeLayout mainContent;

  private ActivityProfileBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout inlineAdsContainer,
      @NonNull RelativeLayout mainContent) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.inlineAdsContainer = inlineAdsContainer;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, returning a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the explicit addView, never by the inflater. A true flag with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so the error path reports the first ID that came back null.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.inline_ads_container;
      // Required like the other views. If this container is absent the binding cannot be created,
      // even when content_frame was found.
      FrameLayout inlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdsContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The HackyDrawerLayout cast is checked only after all lookups succeed. A root of another
      // class throws ClassCastException at this point.
      return new ActivityProfileBinding((HackyDrawerLayout) rootView, contentFrame,
          inlineAdsContainer, mainContent);
    }
    // For a missing inline_ads_container, the message names its package:id/inline_ads_container
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
