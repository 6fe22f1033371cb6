/*
 * Shows and saves the push-notification preferences. Four switches each mirror one boolean
 * preference, and each defaults to on when nothing is stored. Two rows each open a list dialog,
 * and the chosen entry is stored as a string preference and shown as that row's label.
 * onViewCreated reads every current value from the SharedPrefs singleton before it attaches the
 * listeners. After that, each toggle or dialog choice is written at once through putValueToPref.
 * The four switch fields are filled by SettingPushFragment_ViewBinding and must be bound before
 * onViewCreated uses them.
 */
package ru.dratatra.likerro.fragment.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Utils;

public class SettingPushFragment extends BaseFragment {
    @BindView(R.id.settings_push_mutual_switch)
    SwitchCompat mMutualSwitch;

    @BindView(R.id.settings_push_messages_switch)
    SwitchCompat mMessagesSwitch;

    @BindView(R.id.settings_push_wwm_switch)
    SwitchCompat mWwmSwitch;

    @BindView(R.id.settings_push_other_switch)
    SwitchCompat mOtherSwitch;

    /**
     * Maps each setting to the preference key it is stored under. In this fragment, SOUND and
     * VIBRO hold string values and the other four hold booleans, so the right getter and
     * putValueToPref overload must be used for each.
     */
    public enum SettingsPushType {
        MUTUAL("notify_mutual"),
        MESSAGES("notify_msg"),
        WWM("notify_wwm"),
        OTHER("notify_other"),
        SOUND("notify_mode_sound"),
        VIBRO("notify_mode_vibrate");

        public String key;

        SettingsPushType(String key) {
            this.key = key;
        }
    }

    public static SettingPushFragment newInstance() {
        return new SettingPushFragment();
    }

    public SettingPushFragment() {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(R.string.title_fragment_settings_push);

        // A default of true means a key that was never written shows as enabled. The checked state
        // is set before the listener is attached, so this initial value is not written back to
        // preferences.
        mMutualSwitch.setChecked(SharedPrefs.getInstance().getBoolean(SettingsPushType.MUTUAL.key, true));
        mMutualSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                putValueToPref(SettingsPushType.MUTUAL.key, b);
            }
        });

        mMessagesSwitch.setChecked(SharedPrefs.getInstance().getBoolean(SettingsPushType.MESSAGES.key, true));
        mMessagesSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                putValueToPref(SettingsPushType.MESSAGES.key, b);
            }
        });

        mWwmSwitch.setChecked(SharedPrefs.getInstance().getBoolean(SettingsPushType.WWM.key, true));
        mWwmSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                putValueToPref(SettingsPushType.WWM.key, b);
            }
        });

        mOtherSwitch.setChecked(SharedPrefs.getInstance().getBoolean(SettingsPushType.OTHER.key, true));
        mOtherSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                putValueToPref(SettingsPushType.OTHER.key, b);
            }
        });

        // items holds the labels shown and valueItems the values stored at the same index. The
        // dialog's index i selects from both arrays, so they must have the same length and order.
        // The sound row and the vibrate row share this one pair of arrays.
        final String[] items = getResources().getStringArray(R.array.notify_mode);
        final String[] valueItems = getResources().getStringArray(R.array.notify_mode_val);

        final TextView soundSelectedValueTextView = view.findViewById(R.id.select_signal_sound_value_text_view);
        // The stored string is parsed as an int and used directly as an index into items, so
        // stored values are expected to be label positions. For example, the default "1" shows
        // items[1]. A stored value that is not a number throws NumberFormatException here.
        soundSelectedValueTextView.setText(items[Integer.parseInt(SharedPrefs.getInstance().getString(
                SettingsPushType.SOUND.key,
                "1"
        ))]);
        view.findViewById(R.id.select_signal_sound_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here view is the tapped row, and its context hosts the dialog. Choosing entry i
                // saves valueItems[i] under the SOUND key and updates the row label to items[i]
                // without reloading from preferences.
                AlertDialog.Builder builder = getConfigureAlertDialog(view.getContext(), items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        putValueToPref(SettingsPushType.SOUND.key, valueItems[i]);
                        soundSelectedValueTextView.setText(items[i]);
                    }
                });
                AlertDialog dialog = builder.create();
                // Together with the empty title set in getConfigureAlertDialog, this leaves only
                // the item list in the dialog.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.show();
            }
        });

        final TextView vibroSelectedValueTextView = view.findViewById(R.id.select_signal_vibro_value_text_view);
        vibroSelectedValueTextView.setText(items[Integer.parseInt(SharedPrefs.getInstance().getString(
                SettingsPushType.VIBRO.key,
                "1"
        ))]);
        view.findViewById(R.id.select_signal_vibro_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the sound row, but the choice is stored under the VIBRO key and
                // updates the vibrate label.
                AlertDialog.Builder builder = getConfigureAlertDialog(view.getContext(), items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        putValueToPref(SettingsPushType.VIBRO.key, valueItems[i]);
                        vibroSelectedValueTextView.setText(items[i]);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.show();
            }
        });
    }

    /**
     * Boolean overload, used by the four switches.
     */
    private void putValueToPref(String key, boolean b) {
        SharedPrefs.getInstance().set(key, b);
    }

    /**
     * String overload, used by the two list dialogs.
     */
    private void putValueToPref(String key, String value) {
        SharedPrefs.getInstance().set(key, value);
    }

    /**
     * Returns a builder rather than a dialog so that each caller can create the dialog, request no
     * title, and then show it.
     */
    private AlertDialog.Builder getConfigureAlertDialog(Context context, String[] items, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = Utils.getBuilder(context);
        builder.setTitle("");
        builder.setItems(items, onClickListener);

        return builder;
    }

    /**
     * This layout must contain every id bound or looked up in this class, because the binding and
     * findViewById calls assume each one is present.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_setting_push;
    }
}
