/*
 * Holds typed references to the eighteen views of the view_my_user_voice_greeting_item layout.
 * Either inflate overload creates the tree and passes its root to bind. Bind looks up every child
 * by ID in a fixed order, stops at the first missing one and throws, or otherwise hands all of
 * them with the root to the private constructor. Instances hold only these final references, so a
 * binding stays tied to the one view tree it was built from.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.audio.AudioPeeksVisualizerBarView;

public final class ViewMyUserVoiceGreetingItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout, so callers can add it to a container
   * without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView userVoiceAddHint;

  @NonNull
  public final ImageView userVoiceAddIcon;

  @NonNull
  public final TextView userVoiceAddTitle;

  @NonNull
  public final ImageView userVoiceIcon;

  /**
   * userVoicePlayContainer, userVoiceRecordContainer and userVoiceStartContainer are children
   * found by ID, separate from rootView even though all four are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout userVoicePlayContainer;

  @NonNull
  public final ImageButton userVoicePlayControl;

  @NonNull
  public final ProgressBar userVoicePreparePlayBar;

  @NonNull
  public final RelativeLayout userVoiceRecordContainer;

  @NonNull
  public final ImageButton userVoiceRecordControl;

  @NonNull
  public final TextView userVoiceRecordHint;

  @NonNull
  public final ImageView userVoiceRecordIcon;

  @NonNull
  public final TextView userVoiceRecordTitle;

  @NonNull
  public final ProgressBar userVoiceRemoveBar;

  /**
   * Typed ImageView rather than ImageButton like the play and record controls, so only ImageView
   * methods are reachable through this field.
   */
  @NonNull
  public final ImageView userVoiceRemoveBtn;

  @NonNull
  public final RelativeLayout userVoiceStartContainer;

  @NonNull
  public final TextView userVoiceTitle;

  @NonNull
  public final ProgressBar userVoiceUploadProgress;

  /**
   * Typed as the app's AudioPeeksVisualizerBarView; the layout element carrying the
   * user_voice_visializer ID must be that class or a subclass, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final AudioPeeksVisualizerBarView userVoiceVisializer;

  /**
   * Private so instances come only from bind, after all eighteen lookups have returned non-null
   * views.
   */
  private ViewMyUserVoiceGreetingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView userVoiceAddHint, @NonNull ImageView userVoiceAddIcon,
      @NonNull TextView userVoiceAddTitle, @NonNull ImageView userVoiceIcon,
      @NonNull RelativeLayout userVoicePlayContainer, @NonNull ImageButton userVoicePlayControl,
      @NonNull ProgressBar userVoicePreparePlayBar, @NonNull RelativeLayout userVoiceRecordContainer,
      @NonNull ImageButton userVoiceRecordControl, @NonNull TextView userVoiceRecordHint,
      @NonNull ImageView userVoiceRecordIcon, @NonNull TextView userVoiceRecordTitle,
      @NonNull ProgressBar userVoiceRemoveBar, @NonNull ImageView userVoiceRemoveBtn,
      @NonNull RelativeLayout userVoiceStartContainer, @NonNull TextView userVoiceTitle,
      @NonNull ProgressBar userVoiceUploadProgress,
      @NonNull AudioPeeksVisualizerBarView userVoiceVisializer) {
    this.rootView = rootView;
    this.userVoiceAddHint = userVoiceAddHint;
    this.userVoiceAddIcon = userVoiceAddIcon;
    this.userVoiceAddTitle = userVoiceAddTitle;
    this.userVoiceIcon = userVoiceIcon;
    this.userVoicePlayContainer = userVoicePlayContainer;
    this.userVoicePlayControl = userVoicePlayControl;
    this.userVoicePreparePlayBar = userVoicePreparePlayBar;
    this.userVoiceRecordContainer = userVoiceRecordContainer;
    this.userVoiceRecordControl = userVoiceRecordControl;
    this.userVoiceRecordHint = userVoiceRecordHint;
    this.userVoiceRecordIcon = userVoiceRecordIcon;
    this.userVoiceRecordTitle = userVoiceRecordTitle;
    this.userVoiceRemoveBar = userVoiceRemoveBar;
    this.userVoiceRemoveBtn = userVoiceRemoveBtn;
    this.userVoiceStartContainer = userVoiceStartContainer;
    this.userVoiceTitle = userVoiceTitle;
    this.userVoiceUploadProgress = userVoiceUploadProgress;
    this.userVoiceVisializer = userVoiceVisializer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyUserVoiceGreetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and attachToParent false
    // keeps the second overload from touching the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyUserVoiceGreetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left false and done by hand below, so bind receives this layout's root rather than the
    // parent. attachToParent true with a null parent reaches parent.addView on null.
    View root = inflater.inflate(R.layout.view_my_user_voice_greeting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyUserVoiceGreetingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that failed. The eighteen lookups run in the order written, so only the first missing view
    // is reported: if user_voice_record_hint and user_voice_title are both absent, the message
    // names user_voice_record_hint.
    missingId: {
      id = R.id.user_voice_add_hint;
      TextView userVoiceAddHint = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceAddHint == null) {
        break missingId;
      }

      id = R.id.user_voice_add_icon;
      ImageView userVoiceAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceAddIcon == null) {
        break missingId;
      }

      id = R.id.user_voice_add_title;
      TextView userVoiceAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceAddTitle == null) {
        break missingId;
      }

      id = R.id.user_voice_icon;
      ImageView userVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceIcon == null) {
        break missingId;
      }

      id = R.id.user_voice_play_container;
      RelativeLayout userVoicePlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (userVoicePlayContainer == null) {
        break missingId;
      }

      id = R.id.user_voice_play_control;
      ImageButton userVoicePlayControl = ViewBindings.findChildViewById(rootView, id);
      if (userVoicePlayControl == null) {
        break missingId;
      }

      id = R.id.user_voice_prepare_play_bar;
      ProgressBar userVoicePreparePlayBar = ViewBindings.findChildViewById(rootView, id);
      if (userVoicePreparePlayBar == null) {
        break missingId;
      }

      id = R.id.user_voice_record_container;
      RelativeLayout userVoiceRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceRecordContainer == null) {
        break missingId;
      }

      id = R.id.user_voice_record_control;
      ImageButton userVoiceRecordControl = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceRecordControl == null) {
        break missingId;
      }

      id = R.id.user_voice_record_hint;
      TextView userVoiceRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceRecordHint == null) {
        break missingId;
      }

      id = R.id.user_voice_record_icon;
      ImageView userVoiceRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceRecordIcon == null) {
        break missingId;
      }

      id = R.id.user_voice_record_title;
      TextView userVoiceRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceRecordTitle == null) {
        break missingId;
      }

      id = R.id.user_voice_remove_bar;
      ProgressBar userVoiceRemoveBar = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceRemoveBar == null) {
        break missingId;
      }

      id = R.id.user_voice_remove_btn;
      ImageView userVoiceRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceRemoveBtn == null) {
        break missingId;
      }

      id = R.id.user_voice_start_container;
      RelativeLayout userVoiceStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceStartContainer == null) {
        break missingId;
      }

      id = R.id.user_voice_title;
      TextView userVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceTitle == null) {
        break missingId;
      }

      id = R.id.user_voice_upload_progress;
      ProgressBar userVoiceUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceUploadProgress == null) {
        break missingId;
      }

      id = R.id.user_voice_visializer;
      // findChildViewById is generic, so the type check happens at this assignment; a view of
      // another class with this ID throws ClassCastException here instead of returning null.
      AudioPeeksVisualizerBarView userVoiceVisializer = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceVisializer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root element to
      // be a RelativeLayout.
      return new ViewMyUserVoiceGreetingItemBinding((RelativeLayout) rootView, userVoiceAddHint,
          userVoiceAddIcon, userVoiceAddTitle, userVoiceIcon, userVoicePlayContainer,
          userVoicePlayControl, userVoicePreparePlayBar, userVoiceRecordContainer,
          userVoiceRecordControl, userVoiceRecordHint, userVoiceRecordIcon, userVoiceRecordTitle,
          userVoiceRemoveBar, userVoiceRemoveBtn, userVoiceStartContainer, userVoiceTitle,
          userVoiceUploadProgress, userVoiceVisializer);
    }
    // getResourceName turns the failed numeric ID into its package:type/entry name, so the
    // NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
