/*
 * Binds the activity_find_city layout to typed fields; its root must be a HackyDrawerLayout and is
 * exposed as both getRoot() and drawerLayout. inflate creates the tree and passes it to bind. bind
 * searches for each required child by ID in order and throws a NullPointerException that names the
 * first one it cannot find.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;

public final class ActivityFindCityBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ListView citiesList;

  /**
   * Refers to the same instance as rootView, because bind takes it by casting the root.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout preloader;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFindCityBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ListView citiesList,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull FrameLayout preloader,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.citiesList = citiesList;
    this.drawerLayout = drawerLayout;
    this.preloader = preloader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root receives no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view; a true attachToParent is handled by addView
    // below.
    View root = inflater.inflate(R.layout.activity_find_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindCityBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cities_list;
      // A view with this ID of another class throws ClassCastException at this assignment rather
      // than being treated as absent.
      ListView citiesList = ViewBindings.findChildViewById(rootView, id);
      if (citiesList == null) {
        break missingId;
      }

      // No ID is assigned because nothing is searched. A root of the wrong type throws
      // ClassCastException here, before preloader and toolbar are checked.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and drawerLayout point at one object.
      return new ActivityFindCityBinding((HackyDrawerLayout) rootView, appBar, citiesList,
          drawerLayout, preloader, toolbar);
    }
    // id still names the lookup that broke out; for example, a missing cities_list yields a
    // message that names the cities_list resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
