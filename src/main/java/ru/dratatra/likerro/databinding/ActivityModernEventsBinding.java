/*
 * Exposes typed views of the events screen layout: a RecyclerView list inside a
 * SwipeRefreshLayout, a title, a toolbar and several containers. inflate builds the tree from
 * R.layout.activity_modern_events and passes it to bind. bind looks up each required view and
 * returns a binding only when all are present. Otherwise it throws a NullPointerException that
 * names the first missing id. The root is a HackyDrawerLayout, which also serves as the
 * drawerLayout field.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class ActivityModernEventsBinding implements ViewBinding {
  /**
   * getRoot returns this. bind passes the same root for drawerLayout too.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Assigned from the root by a cast, not found by id, so it cannot be the missing view.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final FrameLayout motivatorContainer;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so only bind creates instances, after every lookup has succeeded.
   */
  private ActivityModernEventsBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull FrameLayout inlineAdsContainer, @NonNull RecyclerView list,
      @NonNull RelativeLayout mainContent, @NonNull FrameLayout motivatorContainer,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.inlineAdsContainer = inlineAdsContainer;
    this.list = list;
    this.mainContent = mainContent;
    this.motivatorContainer = motivatorContainer;
    this.swipeToRefresh = swipeToRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent container, so no layout parameters come from one.
   */
  @NonNull
  public static ActivityModernEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, because attachToRoot is false. When attachToParent is true the root
   * is added afterwards, and parent must then be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityModernEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modern_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a HackyDrawerLayout, or the casts throw ClassCastException. The lookups
   * follow the field order, and the first null ends the search.
   */
  @NonNull
  public static ActivityModernEventsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so after a break it still names the view that was not found.
    // For example, if list is found but main_content is not, the message names main_content.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it needs no lookup.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.inline_ads_container;
      FrameLayout inlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdsContainer == null) {
        break missingId;
      }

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

      id = R.id.motivator_container;
      FrameLayout motivatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (motivatorContainer == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityModernEventsBinding((HackyDrawerLayout) rootView, appBar, drawerLayout,
          inlineAdsContainer, list, mainContent, motivatorContainer, swipeToRefresh, title,
          toolbar);
    }
    // Reached only by a break. getResourceName turns the saved id into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
