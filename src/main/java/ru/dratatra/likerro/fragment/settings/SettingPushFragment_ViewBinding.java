/*
 * Fills SettingPushFragment's four switch fields with the views found by id under the given root,
 * and clears them again on unbind. Utils.findRequiredViewAsType requires each view to exist and to
 * be a SwitchCompat. The quoted field name is used in its error message.
 */
package ru.dratatra.likerro.fragment.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class SettingPushFragment_ViewBinding implements Unbinder {
    private SettingPushFragment target;

    public SettingPushFragment_ViewBinding(SettingPushFragment target, View source) {
        this.target = target;

        target.mMutualSwitch = Utils.findRequiredViewAsType(source, R.id.settings_push_mutual_switch, "field 'mMutualSwitch'", SwitchCompat.class);
        target.mMessagesSwitch = Utils.findRequiredViewAsType(source, R.id.settings_push_messages_switch, "field 'mMessagesSwitch'", SwitchCompat.class);
        target.mWwmSwitch = Utils.findRequiredViewAsType(source, R.id.settings_push_wwm_switch, "field 'mWwmSwitch'", SwitchCompat.class);
        target.mOtherSwitch = Utils.findRequiredViewAsType(source, R.id.settings_push_other_switch, "field 'mOtherSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        SettingPushFragment target = this.target;
        // Setting target to null marks the binding as cleared, so a second unbind call fails fast
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMutualSwitch = null;
        target.mMessagesSwitch = null;
        target.mWwmSwitch = null;
        target.mOtherSwitch = null;
    }
}
