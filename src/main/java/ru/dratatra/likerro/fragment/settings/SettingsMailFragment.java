/*
 * Shows three mail notification switches and keeps an integer mask in step with them, both in user
 * prefs and on the server. A set bit means that kind of mail is off, and a clear bit means it is
 * on. The mask is read in onCreateView, and onViewCreated sets the switches from it before
 * attaching listeners, so the initial state triggers no save. Each later toggle updates the mask,
 * stores it and sends the whole mask.
 */
package ru.dratatra.likerro.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;

public class SettingsMailFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Bit positions below: 0 for messages, 1 for mutual, 2 for want-to-meet.
     */
    private int mMask;

    private int bit_messages = 0;
    private int bit_mutual   = 1;
    private int bit_wantMeet = 2;


    public static SettingsMailFragment newInstance() {
        return new SettingsMailFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        getActivity().setTitle(R.string.title_fragment_settings_mail);
        mMask = SharedPrefs.getUserInstance().getMailMask();

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SwitchCompat switchMutual =  view.findViewById(R.id.switchMutual);
        SwitchCompat switchMsg =  view.findViewById(R.id.switchMsg);
        SwitchCompat switchWwm =  view.findViewById(R.id.switchWwm);

        // Switches are only ever set to checked here; any whose bit is set keep the layout's
        // initial state.
        if ( ( mMask & (1 << bit_messages) ) == 0 ) {
            switchMsg.setChecked(true);
        }

        if ( ( mMask & (1 << bit_mutual) ) == 0 ) {
            switchMutual.setChecked(true);
        }

        if ( ( mMask & (1 << bit_wantMeet) ) == 0 ) {
            switchWwm.setChecked(true);
        }

        switchMutual.setOnCheckedChangeListener(this);
        switchMsg.setOnCheckedChangeListener(this);
        switchWwm.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        int bit = 0;
        int x = 0;
        switch(buttonView.getId()){
            case R.id.switchMsg:
                bit = bit_messages;
                x = 1 << bit;
                break;

            case R.id.switchMutual:
                bit = bit_mutual;
                x = 1 << bit;
                break;

            case R.id.switchWwm:
                bit = bit_wantMeet;
                x = 1 << bit;
                break;
        }

        // Checking clears the bit, unchecking sets it. Mask 5 (binary 101: messages and
        // want-to-meet off) becomes 5 & ~1 = 4 when messages is turned on. Turning mutual off then
        // gives 4 | 2 = 6.
        if (isChecked) {
            mMask = mMask & ~x;
        } else {
            mMask = mMask | x;
        }

        // The mask is saved locally before the request, and the request is sent without a
        // callback, so a failed send is not reported here.
        SharedPrefs.getUserInstance().setMailMask(mMask);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("mask", mMask);

        OapiRequest request = new OapiRequest("meeting.mailOptions", params);
        request.send();
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings_mail;
    }
}
