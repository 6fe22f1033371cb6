/*
 * Binds the nav_drawer_footer layout: a LinearLayout root holding a GridViewEx and two banner
 * layouts, each with its own button. inflate creates the tree and passes it to bind. bind checks
 * the five required children in the listed order and throws a NullPointerException naming the
 * first one missing. Only when all five are found does it store them through the constructor.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.GridViewEx;

public final class NavDrawerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its type is the app's GridViewEx class, so the layout must declare that class under this id or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final GridViewEx drawerWantHereGridView;

  @NonNull
  public final LinearLayout wantHereBottomBanner1;

  @NonNull
  public final LinearLayout wantHereBottomBanner2;

  @NonNull
  public final Button wantHereBottomBannerBtn1;

  @NonNull
  public final Button wantHereBottomBannerBtn2;

  /**
   * Called only from bind, after all five children have been found.
   */
  private NavDrawerFooterBinding(@NonNull LinearLayout rootView,
      @NonNull GridViewEx drawerWantHereGridView, @NonNull LinearLayout wantHereBottomBanner1,
      @NonNull LinearLayout wantHereBottomBanner2, @NonNull Button wantHereBottomBannerBtn1,
      @NonNull Button wantHereBottomBannerBtn2) {
    this.rootView = rootView;
    this.drawerWantHereGridView = drawerWantHereGridView;
    this.wantHereBottomBanner1 = wantHereBottomBanner1;
    this.wantHereBottomBanner2 = wantHereBottomBanner2;
    this.wantHereBottomBannerBtn1 = wantHereBottomBannerBtn1;
    this.wantHereBottomBannerBtn2 = wantHereBottomBannerBtn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching, if requested, happens explicitly
    // below.
    View root = inflater.inflate(R.layout.nav_drawer_footer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup; for example, if want_here_bottom_banner_2 is missing, id
      // holds that value at the break even though the grid and the first banner were found.
      id = R.id.drawer_want_here_grid_view;
      GridViewEx drawerWantHereGridView = ViewBindings.findChildViewById(rootView, id);
      if (drawerWantHereGridView == null) {
        break missingId;
      }

      id = R.id.want_here_bottom_banner_1;
      LinearLayout wantHereBottomBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (wantHereBottomBanner1 == null) {
        break missingId;
      }

      id = R.id.want_here_bottom_banner_2;
      LinearLayout wantHereBottomBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (wantHereBottomBanner2 == null) {
        break missingId;
      }

      id = R.id.want_here_bottom_banner_btn_1;
      Button wantHereBottomBannerBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (wantHereBottomBannerBtn1 == null) {
        break missingId;
      }

      id = R.id.want_here_bottom_banner_btn_2;
      Button wantHereBottomBannerBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (wantHereBottomBannerBtn2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children were found; a root of another
      // class throws ClassCastException here.
      return new NavDrawerFooterBinding((LinearLayout) rootView, drawerWantHereGridView,
          wantHereBottomBanner1, wantHereBottomBanner2, wantHereBottomBannerBtn1,
          wantHereBottomBannerBtn2);
    }
    // Reached only through a break; converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
