/*
 * Wires a BaseProfileNewFragment to its inflated layout. The constructor looks up each view by id,
 * assigns it to the matching fragment field and attaches a click handler to the Instagram connect
 * button, and unbind undoes all of it. A required lookup fails at bind time when the layout lacks
 * that view. An optional lookup or plain findViewById instead leaves the field null, so fragment
 * code has to null-check those fields. Create the binding on the UI thread after inflation, and
 * unbind it only once, because a second unbind throws.
 */
package ru.dratatra.likerro.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.likerro.R;
import ru.dratatra.sweetmeet.widget.TrustedOnlineView;

public class BaseProfileNewFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. Clearing it marks the binding as released and makes any later unbind
     * fail.
     */
    private BaseProfileNewFragment target;

    /**
     * Keeps a separate reference to the connect button so unbind can still detach its click
     * listener after the fragment's mIgConnectButton field has been cleared.
     */
    private View view7f0a083f;

    @UiThread
    public BaseProfileNewFragment_ViewBinding(final BaseProfileNewFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.profile_images, "field 'mViewPager'", ViewPager.class);
        target.mPhotoIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.profile_pager_indicator_text_view, "field 'mPhotoIndicatorTextView'", TextView.class);
        // This lookup is optional: if the layout has no such id, the field stays null and the bind
        // still succeeds.
        target.mIgRootContainer = Utils.findOptionalViewAsType(source, R.id.profile_instagram_root_container, "field 'mIgRootContainer'", ViewGroup.class);
        target.mIgPhotoContainer = Utils.findOptionalViewAsType(source, R.id.profile_instagram_photo_container, "field 'mIgPhotoContainer'", ViewGroup.class);
        target.mIgPhotosPreloader = source.findViewById(R.id.profile_instagram_photo_preloader);
        target.mIgPhotosPager = Utils.findOptionalViewAsType(source, R.id.profile_instagram_photo_view_pager, "field 'mIgPhotosPager'", ViewPager.class);
        target.mIgPhotosIndicator = Utils.findOptionalViewAsType(source, R.id.profile_instagram_photo_indicator, "field 'mIgPhotosIndicator'", UnderlinePageIndicator.class);
        target.mIgConnectOfferView = source.findViewById(R.id.profile_instagram_connect_offer_container);
        // The connect button is required. The description string names the bound method, so the
        // error for a missing id points at connectIg.
        view = Utils.findRequiredView(source, R.id.profile_instagram_connect_button, "method 'connectIg'");
        target.mIgConnectButton = view;
        view7f0a083f = view;
        // The debouncing listener drops rapid repeat taps, so a quick burst of clicks runs
        // connectIg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.connectIg();
            }
        });
        target.mProfileStatus = source.findViewById(R.id.profile_status);
        target.mTrustedOnlineView = Utils.findOptionalViewAsType(source, R.id.trusted_online_view, "field 'mTrustedOnlineView'", TrustedOnlineView.class);
        target.mUserId = Utils.findOptionalViewAsType(source, R.id.profile_user_id, "field 'mUserId'", TextView.class);
        target.mPrepareAudioBar = Utils.findRequiredViewAsType(source, R.id.user_voice_prepare_play_bar, "field 'mPrepareAudioBar'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseProfileNewFragment target = this.target;
        // The first unbind clears target before touching any field, so every later call finds it
        // null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mPhotoIndicatorTextView = null;
        target.mIgRootContainer = null;
        target.mIgPhotoContainer = null;
        target.mIgPhotosPreloader = null;
        target.mIgPhotosPager = null;
        target.mIgPhotosIndicator = null;
        target.mIgConnectOfferView = null;
        target.mIgConnectButton = null;
        target.mProfileStatus = null;
        target.mTrustedOnlineView = null;
        target.mUserId = null;
        target.mPrepareAudioBar = null;

        // Detaching the listener drops the anonymous class's reference to the fragment, so after
        // unbind the button neither keeps the fragment reachable nor calls connectIg.
        view7f0a083f.setOnClickListener(null);
        view7f0a083f = null;
    }
}
