/*
 * Wraps the fragment_setting_push layout: a ScrollView holding two selector rows with their value
 * TextViews and four SwitchCompat toggles. inflate builds the tree from the layout resource and
 * hands it to bind; bind can also take a tree inflated elsewhere. The eight lookups run in a fixed
 * order, and the object is constructed only once all have returned a view, so its final fields
 * never hold null. Nothing here reads or writes switch state; the views are only handed to whoever
 * owns the binding.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentSettingPushBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView selectSignalSoundValueTextView;

  @NonNull
  public final LinearLayout selectSignalSoundView;

  @NonNull
  public final TextView selectSignalVibroValueTextView;

  @NonNull
  public final LinearLayout selectSignalVibroView;

  @NonNull
  public final SwitchCompat settingsPushMessagesSwitch;

  @NonNull
  public final SwitchCompat settingsPushMutualSwitch;

  @NonNull
  public final SwitchCompat settingsPushOtherSwitch;

  @NonNull
  public final SwitchCompat settingsPushWwmSwitch;

  /**
   * Parameter order must match the call in bind, which passes the eight views in declaration
   * order. Several parameters share a type, so a swap would still compile silently.
   */
  private FragmentSettingPushBinding(@NonNull ScrollView rootView,
      @NonNull TextView selectSignalSoundValueTextView,
      @NonNull LinearLayout selectSignalSoundView,
      @NonNull TextView selectSignalVibroValueTextView,
      @NonNull LinearLayout selectSignalVibroView,
      @NonNull SwitchCompat settingsPushMessagesSwitch,
      @NonNull SwitchCompat settingsPushMutualSwitch, @NonNull SwitchCompat settingsPushOtherSwitch,
      @NonNull SwitchCompat settingsPushWwmSwitch) {
    this.rootView = rootView;
    this.selectSignalSoundValueTextView = selectSignalSoundValueTextView;
    this.selectSignalSoundView = selectSignalSoundView;
    this.selectSignalVibroValueTextView = selectSignalVibroValueTextView;
    this.selectSignalVibroView = selectSignalVibroView;
    this.settingsPushMessagesSwitch = settingsPushMessagesSwitch;
    this.settingsPushMutualSwitch = settingsPushMutualSwitch;
    this.settingsPushOtherSwitch = settingsPushOtherSwitch;
    this.settingsPushWwmSwitch = settingsPushWwmSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView passed to the constructor, not a newly inflated one.
    return rootView;
  }

  @NonNull
  public static FragmentSettingPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflation and attachment separate; with a parent, the inflater
    // still uses it to produce the root's layout params.
    View root = inflater.inflate(R.layout.fragment_setting_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when the view was just attached, so a missing child throws after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingPushBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // If several children are missing, only the first in this sequence is named. For example, a
      // layout lacking both the sound value text and the wwm switch reports
      // select_signal_sound_value_text_view.
      id = R.id.select_signal_sound_value_text_view;
      TextView selectSignalSoundValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectSignalSoundValueTextView == null) {
        break missingId;
      }

      id = R.id.select_signal_sound_view;
      LinearLayout selectSignalSoundView = ViewBindings.findChildViewById(rootView, id);
      if (selectSignalSoundView == null) {
        break missingId;
      }

      id = R.id.select_signal_vibro_value_text_view;
      TextView selectSignalVibroValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectSignalVibroValueTextView == null) {
        break missingId;
      }

      id = R.id.select_signal_vibro_view;
      LinearLayout selectSignalVibroView = ViewBindings.findChildViewById(rootView, id);
      if (selectSignalVibroView == null) {
        break missingId;
      }

      id = R.id.settings_push_messages_switch;
      SwitchCompat settingsPushMessagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushMessagesSwitch == null) {
        break missingId;
      }

      id = R.id.settings_push_mutual_switch;
      SwitchCompat settingsPushMutualSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushMutualSwitch == null) {
        break missingId;
      }

      id = R.id.settings_push_other_switch;
      SwitchCompat settingsPushOtherSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushOtherSwitch == null) {
        break missingId;
      }

      // Last check; passing it is what allows the constructor call below.
      id = R.id.settings_push_wwm_switch;
      SwitchCompat settingsPushWwmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushWwmSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView.
      return new FragmentSettingPushBinding((ScrollView) rootView, selectSignalSoundValueTextView,
          selectSignalSoundView, selectSignalVibroValueTextView, selectSignalVibroView,
          settingsPushMessagesSwitch, settingsPushMutualSwitch, settingsPushOtherSwitch,
          settingsPushWwmSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives "package:type/entry", e.g.
    // ru.dratatra.likerro:id/settings_push_wwm_switch when that switch is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
