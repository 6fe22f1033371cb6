/*
 * Binds the activity_complain layout, whose HackyDrawerLayout root holds an app bar, a toolbar and
 * a ListView. bind looks up those three children by ID, takes the drawer from the root itself, and
 * builds the holder only when all lookups succeed; inflate just creates the tree first.
 * drawerLayout and getRoot share one object.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;

public final class ActivityComplainBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  /**
   * A ListView shows rows only once an adapter is set on it.
   */
  @NonNull
  public final ListView listComplainTypes;

  @NonNull
  public final Toolbar toolbar;

  private ActivityComplainBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull ListView listComplainTypes, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.listComplainTypes = listComplainTypes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated drawer itself comes back for bind.
    View root = inflater.inflate(R.layout.activity_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplainBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check lands after this block with id naming the failed lookup. For
    // example, an absent listComplainTypes skips the toolbar lookup and reports
    // R.id.listComplainTypes.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The drawer is the root, so it is cast directly instead of looked up.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.listComplainTypes;
      ListView listComplainTypes = ViewBindings.findChildViewById(rootView, id);
      if (listComplainTypes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to HackyDrawerLayout a second time here, so a root of another type throws
      // ClassCastException.
      return new ActivityComplainBinding((HackyDrawerLayout) rootView, appBar, drawerLayout,
          listComplainTypes, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
