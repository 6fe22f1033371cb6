/*
 * Binds a conversation row in a RelativeLayout: avatar, username inside its wrapper, last message,
 * time, event count, a bullet, a status icon container, a banner logo and a typing indicator.
 * inflate loads adapter_item_conversation and hands it to bind. bind resolves all ten children in
 * declaration order, so the binding is either complete or never created. Callers reach the views
 * through the public fields and use getRoot as the row view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.TypingView;

public final class AdapterItemConversationBinding implements ViewBinding {
  /**
   * RelativeLayout the row was inflated as; getRoot returns it and all public fields live beneath
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView bannerLogo;

  /**
   * Declared only as View, so any view class at the bullet id satisfies the lookup.
   */
  @NonNull
  public final View bullet;

  @NonNull
  public final TextView eventCount;

  @NonNull
  public final TextView message;

  /**
   * A FrameLayout container; it is the wrapper that is bound here, not any icon inside it.
   */
  @NonNull
  public final FrameLayout statusIconWrap;

  @NonNull
  public final TextView time;

  /**
   * Project-specific TypingView; the layout must use that exact class or a subclass at this id.
   */
  @NonNull
  public final TypingView typing;

  @NonNull
  public final TextView username;

  /**
   * Bound alongside username even though it wraps it, so both the wrapper and the inner text view
   * are required.
   */
  @NonNull
  public final RelativeLayout usernameWrap;

  private AdapterItemConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView bannerLogo, @NonNull View bullet,
      @NonNull TextView eventCount, @NonNull TextView message, @NonNull FrameLayout statusIconWrap,
      @NonNull TextView time, @NonNull TypingView typing, @NonNull TextView username,
      @NonNull RelativeLayout usernameWrap) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bannerLogo = bannerLogo;
    this.bullet = bullet;
    this.eventCount = eventCount;
    this.message = message;
    this.statusIconWrap = statusIconWrap;
    this.time = time;
    this.typing = typing;
    this.username = username;
    this.usernameWrap = usernameWrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; rows in a list should pass their parent to the other
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; addView below does it, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      // Order is avatar, banner_logo, bullet, event_count, message, status_icon_wrap, time,
      // typing, username, username_wrap. The first null leaves the block, so a row missing both
      // typing and username reports typing.
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.banner_logo;
      ImageView bannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerLogo == null) {
        break missingId;
      }

      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.event_count;
      TextView eventCount = ViewBindings.findChildViewById(rootView, id);
      if (eventCount == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.status_icon_wrap;
      FrameLayout statusIconWrap = ViewBindings.findChildViewById(rootView, id);
      if (statusIconWrap == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.typing;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment, before the null check is reached.
      TypingView typing = ViewBindings.findChildViewById(rootView, id);
      if (typing == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_wrap;
      RelativeLayout usernameWrap = ViewBindings.findChildViewById(rootView, id);
      if (usernameWrap == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to RelativeLayout, so another root class throws
      // ClassCastException.
      return new AdapterItemConversationBinding((RelativeLayout) rootView, avatar, bannerLogo,
          bullet, eventCount, message, statusIconWrap, time, typing, username, usernameWrap);
    }
    // The exception message ends with the resource name of the first missing view, for example
    // id/event_count if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
