/*
 * Binds the activity_buy_gift layout, whose HackyDrawerLayout root contains an app bar, a toolbar,
 * a coins holder frame, a content frame and a main RelativeLayout. inflate produces the tree and
 * defers to bind, which finds five views by ID and takes the drawer from the root itself. The
 * rootView and drawerLayout fields therefore refer to the same object, reachable both through
 * getRoot and as a public field.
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

public final class ActivityBuyGiftBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout coinsBoxInToolbarHolder;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Same object as rootView; it is exposed publicly so callers get the drawer without calling
   * getRoot.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBuyGiftBinding(@NonNull HackyDrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout coinsBoxInToolbarHolder, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull RelativeLayout mainContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the drawer layout itself, which bind needs for
    // its cast.
    View root = inflater.inflate(R.layout.activity_buy_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyGiftBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress so a break reports the right view. The drawer step sets no
    // id, because it cannot fail to be found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coins_box_in_toolbar_holder;
      FrameLayout coinsBoxInToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxInToolbarHolder == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it is cast rather than searched for among the
      // root's children, and this step has no absent case.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both this cast and the earlier one throw ClassCastException if the layout's root is not a
      // HackyDrawerLayout.
      return new ActivityBuyGiftBinding((HackyDrawerLayout) rootView, appBar, coinsBoxInToolbarHolder,
          contentFrame, drawerLayout, mainContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
