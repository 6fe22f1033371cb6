/*
 * Binds view_user_voice_greeting_item to typed fields. Its RelativeLayout root holds separate play
 * and record containers, their control buttons, icons, titles, a hint, two progress bars and an
 * AudioPeeksVisualizerBarView. inflate builds the tree and hands it to bind. bind checks the
 * twelve child IDs in alphabetical field order and stops at the first absent one. Only when all
 * twelve exist is the holder built, so none of its fields is ever null.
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

public final class ViewUserVoiceGreetingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userVoiceIcon;

  /**
   * Found by ID as a child, unlike the container fields in the other bindings of this package,
   * which are the root itself.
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
  public final TextView userVoiceTitle;

  @NonNull
  public final ProgressBar userVoiceUploadProgress;

  /**
   * The view under this ID in the layout must be this custom class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AudioPeeksVisualizerBarView userVoiceVisializer;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes a non-null view for
   * every parameter.
   */
  private ViewUserVoiceGreetingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView userVoiceIcon, @NonNull RelativeLayout userVoicePlayContainer,
      @NonNull ImageButton userVoicePlayControl, @NonNull ProgressBar userVoicePreparePlayBar,
      @NonNull RelativeLayout userVoiceRecordContainer,
      @NonNull ImageButton userVoiceRecordControl, @NonNull TextView userVoiceRecordHint,
      @NonNull ImageView userVoiceRecordIcon, @NonNull TextView userVoiceRecordTitle,
      @NonNull TextView userVoiceTitle, @NonNull ProgressBar userVoiceUploadProgress,
      @NonNull AudioPeeksVisualizerBarView userVoiceVisializer) {
    this.rootView = rootView;
    this.userVoiceIcon = userVoiceIcon;
    this.userVoicePlayContainer = userVoicePlayContainer;
    this.userVoicePlayControl = userVoicePlayControl;
    this.userVoicePreparePlayBar = userVoicePreparePlayBar;
    this.userVoiceRecordContainer = userVoiceRecordContainer;
    this.userVoiceRecordControl = userVoiceRecordControl;
    this.userVoiceRecordHint = userVoiceRecordHint;
    this.userVoiceRecordIcon = userVoiceRecordIcon;
    this.userVoiceRecordTitle = userVoiceRecordTitle;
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
  public static ViewUserVoiceGreetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, which receives the root through addView after
   * inflation.
   */
  @NonNull
  public static ViewUserVoiceGreetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this item's root rather than parent, whose layout
    // parameters are still applied.
    View root = inflater.inflate(R.layout.view_user_voice_greeting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserVoiceGreetingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Twelve lookups run in sequence; each sets id before searching, so a break carries the ID
    // that was being sought out of the block.
    missingId: {
      id = R.id.user_voice_icon;
      // findChildViewById searches below the root and returns null when nothing matches, which the
      // test below turns into a break.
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
      // The result is assigned to the custom view type, so a differently typed view under this ID
      // throws ClassCastException rather than breaking out.
      AudioPeeksVisualizerBarView userVoiceVisializer = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceVisializer == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a RelativeLayout is
      // detected only once every child was found.
      return new ViewUserVoiceGreetingItemBinding((RelativeLayout) rootView, userVoiceIcon,
          userVoicePlayContainer, userVoicePlayControl, userVoicePreparePlayBar,
          userVoiceRecordContainer, userVoiceRecordControl, userVoiceRecordHint,
          userVoiceRecordIcon, userVoiceRecordTitle, userVoiceTitle, userVoiceUploadProgress,
          userVoiceVisializer);
    }
    // For example, if the record hint and the visualizer are both missing, the first six lookups
    // succeed and the seventh breaks. id is then R.id.user_voice_record_hint, and only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
