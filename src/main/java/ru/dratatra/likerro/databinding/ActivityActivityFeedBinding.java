/*
 * Holds typed references to the views of the activity_activity_feed layout. inflate builds the
 * view tree and passes its root to bind. bind finds each child by id and hands all of them to the
 * private constructor. The root HackyDrawerLayout also serves as drawerLayout. The app bar and the
 * toolbar may be absent and are stored as null, while any other missing view makes bind throw
 * NullPointerException naming that view's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;
import ru.dratatra.likerro.widget.MediumTextView;

public final class ActivityActivityFeedBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  /**
   * This is null when the layout has no app_bar view, so callers must check it.
   */
  @Nullable
  public final AppBarLayout appBar;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final FrameLayout messagesEmpty;

  @NonNull
  public final FrameLayout messagesEmptyNoPhoto;

  @NonNull
  public final MediumTextView newItems;

  @NonNull
  public final FrameLayout preloader;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * This is null when the layout has no toolbar view, so it needs the same null check as appBar.
   */
  @Nullable
  public final Toolbar toolbar;

  /**
   * The constructor is private, so bind is the only place that creates instances, after the
   * required views have passed their null checks.
   */
  private ActivityActivityFeedBinding(@NonNull HackyDrawerLayout rootView,
      @Nullable AppBarLayout appBar, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull RecyclerView list, @NonNull RelativeLayout mainContent,
      @NonNull FrameLayout messagesEmpty, @NonNull FrameLayout messagesEmptyNoPhoto,
      @NonNull MediumTextView newItems, @NonNull FrameLayout preloader,
      @NonNull SwipeRefreshLayout swipeToRefresh, @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.list = list;
    this.mainContent = mainContent;
    this.messagesEmpty = messagesEmpty;
    this.messagesEmptyNoPhoto = messagesEmptyNoPhoto;
    this.newItems = newItems;
    this.preloader = preloader;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so the value passed to bind
    // is the layout's own root and not the parent. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityFeedBinding bind(@NonNull View rootView) {
    // This holds the id of the view looked up last, so the exception after the block can name the
    // view that was not found.
    int id;
    // Each break out of this labelled block skips the return and falls through to the exception
    // below.
    missingId: {
      // The app bar and the toolbar are optional in this layout
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);

      // The root itself must be a HackyDrawerLayout, otherwise this cast throws ClassCastException
      // before any child lookup.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.messages_empty;
      FrameLayout messagesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messagesEmpty == null) {
        break missingId;
      }

      id = R.id.messages_empty_no_photo;
      FrameLayout messagesEmptyNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (messagesEmptyNoPhoto == null) {
        break missingId;
      }

      id = R.id.new_items;
      MediumTextView newItems = ViewBindings.findChildViewById(rootView, id);
      if (newItems == null) {
        break missingId;
      }

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The result is not checked, so a layout without a toolbar gives a null field instead of an
      // exception.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);

      return new ActivityActivityFeedBinding((HackyDrawerLayout) rootView, appBar, drawerLayout,
          list, mainContent, messagesEmpty, messagesEmptyNoPhoto, newItems, preloader,
          swipeToRefresh, toolbar);
    }
    // Android resource names take the form package:type/entry, so a missing list view is reported
    // by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
