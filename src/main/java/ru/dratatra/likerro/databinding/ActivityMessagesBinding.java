/*
 * Binds the messages screen layout to typed fields: the toolbar with its avatar, online indicator,
 * username and status text, the typing view, and the content containers. inflate builds the tree
 * from R.layout.activity_messages and hands the root to bind. bind checks the required ids one by
 * one and builds the object only when every one is found. Any missing id ends in a
 * NullPointerException that names it. The root must be a HackyDrawerLayout, and drawerLayout is
 * that root rather than a separate child.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;
import ru.dratatra.likerro.widget.TypingView;

public final class ActivityMessagesBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout. bind passes the root cast to HackyDrawerLayout for
   * both.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Set from the root view, not from an id lookup, so bind never fails on it.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RoundedImageView toolbarAvatar;

  @NonNull
  public final RelativeLayout toolbarAvatarContainer;

  @NonNull
  public final RoundedImageView toolbarOnline;

  @NonNull
  public final LinearLayout toolbarUserInfoContainer;

  @NonNull
  public final TextView toolbarUsername;

  @NonNull
  public final TypingView typing;

  /**
   * The constructor is private, so every instance passes the checks in bind first.
   */
  private ActivityMessagesBinding(@NonNull HackyDrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull FrameLayout inlineAdsContainer, @NonNull RelativeLayout mainContent,
      @NonNull TextView statusText, @NonNull Toolbar toolbar,
      @NonNull RoundedImageView toolbarAvatar, @NonNull RelativeLayout toolbarAvatarContainer,
      @NonNull RoundedImageView toolbarOnline, @NonNull LinearLayout toolbarUserInfoContainer,
      @NonNull TextView toolbarUsername, @NonNull TypingView typing) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.inlineAdsContainer = inlineAdsContainer;
    this.mainContent = mainContent;
    this.statusText = statusText;
    this.toolbar = toolbar;
    this.toolbarAvatar = toolbarAvatar;
    this.toolbarAvatarContainer = toolbarAvatarContainer;
    this.toolbarOnline = toolbarOnline;
    this.toolbarUserInfoContainer = toolbarUserInfoContainer;
    this.toolbarUsername = toolbarUsername;
    this.typing = typing;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no parent-derived layout parameters.
   */
  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false during inflation, so parent only provides layout parameters. The
   * root is attached manually when attachToParent is true, which then needs a non-null parent, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in alphabetical order of their fields, from app_bar to typing, and reports only
   * the first that is absent. The casts of rootView throw ClassCastException unless it is a
   * HackyDrawerLayout.
   */
  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup. A break therefore carries that id out of the
    // block. For example, if toolbar_avatar is missing, id is R.id.toolbar_avatar, and the toolbar
    // lookups after it do not run.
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

      // The drawer is the root itself, so there is no lookup and no null check.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.inline_ads_container;
      FrameLayout inlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdsContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_avatar;
      RoundedImageView toolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar_avatar_container;
      RelativeLayout toolbarAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_online;
      RoundedImageView toolbarOnline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOnline == null) {
        break missingId;
      }

      id = R.id.toolbar_user_info_container;
      LinearLayout toolbarUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_username;
      TextView toolbarUsername = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUsername == null) {
        break missingId;
      }

      id = R.id.typing;
      TypingView typing = ViewBindings.findChildViewById(rootView, id);
      if (typing == null) {
        break missingId;
      }

      // The root is cast again here instead of reusing drawerLayout. Both arguments refer to one
      // object.
      return new ActivityMessagesBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, inlineAdsContainer, mainContent, statusText, toolbar, toolbarAvatar,
          toolbarAvatarContainer, toolbarOnline, toolbarUserInfoContainer, toolbarUsername, typing);
    }
    // Runs only after a break. The full package:type/entry resource name in the message identifies
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
