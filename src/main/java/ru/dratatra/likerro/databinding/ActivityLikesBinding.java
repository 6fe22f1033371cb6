/*
 * Holds typed references to the views of the likes screen layout, so callers need not look up ids
 * again. inflate builds the view tree from R.layout.activity_likes and passes its root to bind; a
 * tree inflated elsewhere can go straight to bind. bind finds every required view before it calls
 * the private constructor, so a binding that is returned has no null field. The root must be a
 * HackyDrawerLayout, and the drawerLayout field holds that same root object.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;

public final class ActivityLikesBinding implements ViewBinding {
  /**
   * getRoot returns this. It is the same instance that drawerLayout holds, because bind passes the
   * root for both.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * This view is not looked up by id. bind assigns the root view itself, so it can never be
   * reported as missing.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final Button likesBtnGame;

  @NonNull
  public final ListView likesList;

  @NonNull
  public final LinearLayout likesListEmpty;

  @NonNull
  public final TextView likesListEmptyText;

  @NonNull
  public final RelativeLayout likesProgressView;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private ActivityLikesBinding(@NonNull HackyDrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull FrameLayout inlineAdsContainer, @NonNull Button likesBtnGame,
      @NonNull ListView likesList, @NonNull LinearLayout likesListEmpty,
      @NonNull TextView likesListEmptyText, @NonNull RelativeLayout likesProgressView,
      @NonNull RelativeLayout mainContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.inlineAdsContainer = inlineAdsContainer;
    this.likesBtnGame = likesBtnGame;
    this.likesList = likesList;
    this.likesListEmpty = likesListEmpty;
    this.likesListEmptyText = likesListEmptyText;
    this.likesProgressView = likesProgressView;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters, because attachToRoot is passed as false. The root is
   * added by hand afterwards, and only when attachToParent is true. In that case parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in the order of their field names and stops at the first one that
   * is absent. rootView must be a HackyDrawerLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityLikesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so breaking out of this block leaves the id of the
    // first missing view for the error message. For example, if app_bar is found but content_frame
    // is not, the exception names content_frame, and the later ids are never checked.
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

      // The drawer is the root itself, so there is no lookup or null check here.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.inline_ads_container;
      FrameLayout inlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdsContainer == null) {
        break missingId;
      }

      id = R.id.likes_btn_game;
      Button likesBtnGame = ViewBindings.findChildViewById(rootView, id);
      if (likesBtnGame == null) {
        break missingId;
      }

      id = R.id.likes_list;
      ListView likesList = ViewBindings.findChildViewById(rootView, id);
      if (likesList == null) {
        break missingId;
      }

      id = R.id.likes_list_empty;
      LinearLayout likesListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (likesListEmpty == null) {
        break missingId;
      }

      id = R.id.likes_list_empty_text;
      TextView likesListEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (likesListEmptyText == null) {
        break missingId;
      }

      id = R.id.likes_progress_view;
      RelativeLayout likesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (likesProgressView == null) {
        break missingId;
      }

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

      return new ActivityLikesBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, inlineAdsContainer, likesBtnGame, likesList, likesListEmpty,
          likesListEmptyText, likesProgressView, mainContent, toolbar);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so the
    // message shows which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
