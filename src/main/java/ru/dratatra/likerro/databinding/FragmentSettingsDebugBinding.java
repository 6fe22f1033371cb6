/*
 * Binds the debug settings screen's layout to typed fields. inflate loads the layout resource,
 * bind looks up each of twenty child views by ID, and the private constructor stores them
 * alongside the ScrollView root. Lookups happen once, at bind time, so callers afterwards read the
 * public final fields without searching again. If any required child is absent, bind stops at the
 * first one and throws a NullPointerException naming that resource instead of returning a partly
 * filled binding.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind
 * or one of the inflate overloads.
 */
public final class FragmentSettingsDebugBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot with the concrete ScrollView type, so callers need
     * no cast to use the root.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Typed as TextView, not Button, to match the lookup in bind. If the layout declared a
     * different view class, the assignment in bind would fail with a ClassCastException.
     */
    @NonNull
    public final TextView buttonExitTest;

    @NonNull
    public final Button debugClearCookie;

    @NonNull
    public final Button debugClearGetConfigFlag;

    @NonNull
    public final Button debugClearRl;

    @NonNull
    public final Button debugSendFirebase;

    @NonNull
    public final SwitchCompat debugSettingsAlwaysMutual;

    @NonNull
    public final SwitchCompat debugSettingsAlwaysWannaTalk;

    @NonNull
    public final SwitchCompat debugSettingsDebugCards;

    @NonNull
    public final SwitchCompat debugSettingsGameCardsShadow;

    @NonNull
    public final SwitchCompat debugSettingsGameCardsWhiteOverlay;

    @NonNull
    public final SwitchCompat debugSettingsRequestsDelay;

    @NonNull
    public final SwitchCompat debugSettingsRequestsFail;

    @NonNull
    public final SwitchCompat debugSettingsUnityAds;

    /**
     * A plain TextView. The increment and reset buttons below are separate views, and any link
     * between them is made by the code that uses this binding.
     */
    @NonNull
    public final TextView debugSettingsVideoCounter;

    @NonNull
    public final Button debugSettingsVideoCounterIncr;

    @NonNull
    public final Button debugSettingsVideoCounterReset;

    @NonNull
    public final Button debugShowLoader;

    @NonNull
    public final Button debugShowRl;

    @NonNull
    public final TextView instagramConnectPromo;

    @NonNull
    public final TextView rateAppSet;

    private FragmentSettingsDebugBinding(@NonNull ScrollView rootView, @NonNull TextView buttonExitTest,
            @NonNull Button debugClearCookie, @NonNull Button debugClearGetConfigFlag,
            @NonNull Button debugClearRl, @NonNull Button debugSendFirebase,
            @NonNull SwitchCompat debugSettingsAlwaysMutual,
            @NonNull SwitchCompat debugSettingsAlwaysWannaTalk,
            @NonNull SwitchCompat debugSettingsDebugCards,
            @NonNull SwitchCompat debugSettingsGameCardsShadow,
            @NonNull SwitchCompat debugSettingsGameCardsWhiteOverlay,
            @NonNull SwitchCompat debugSettingsRequestsDelay,
            @NonNull SwitchCompat debugSettingsRequestsFail,
            @NonNull SwitchCompat debugSettingsUnityAds,
            @NonNull TextView debugSettingsVideoCounter,
            @NonNull Button debugSettingsVideoCounterIncr,
            @NonNull Button debugSettingsVideoCounterReset, @NonNull Button debugShowLoader,
            @NonNull Button debugShowRl, @NonNull TextView instagramConnectPromo,
            @NonNull TextView rateAppSet) {
        this.rootView = rootView;
        this.buttonExitTest = buttonExitTest;
        this.debugClearCookie = debugClearCookie;
        this.debugClearGetConfigFlag = debugClearGetConfigFlag;
        this.debugClearRl = debugClearRl;
        this.debugSendFirebase = debugSendFirebase;
        this.debugSettingsAlwaysMutual = debugSettingsAlwaysMutual;
        this.debugSettingsAlwaysWannaTalk = debugSettingsAlwaysWannaTalk;
        this.debugSettingsDebugCards = debugSettingsDebugCards;
        this.debugSettingsGameCardsShadow = debugSettingsGameCardsShadow;
        this.debugSettingsGameCardsWhiteOverlay = debugSettingsGameCardsWhiteOverlay;
        this.debugSettingsRequestsDelay = debugSettingsRequestsDelay;
        this.debugSettingsRequestsFail = debugSettingsRequestsFail;
        this.debugSettingsUnityAds = debugSettingsUnityAds;
        this.debugSettingsVideoCounter = debugSettingsVideoCounter;
        this.debugSettingsVideoCounterIncr = debugSettingsVideoCounterIncr;
        this.debugSettingsVideoCounterReset = debugSettingsVideoCounterReset;
        this.debugShowLoader = debugShowLoader;
        this.debugShowRl = debugShowRl;
        this.instagramConnectPromo = instagramConnectPromo;
        this.rateAppSet = rateAppSet;
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns the same ScrollView on every call.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add it to a hierarchy.
     */
    @NonNull
    public static FragmentSettingsDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToRoot false to the inflater makes it return the layout's own root rather than
     * parent, which bind needs. A non-null parent still supplies layout params for that root.
     * Attaching is then done by hand.
     */
    @NonNull
    public static FragmentSettingsDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings_debug, parent, false);
        // attachToParent true with a null parent fails here with a NullPointerException from
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Sets id to the resource being searched before each lookup, so a null result leaves id naming
     * the failing view. Example: if button_exit_test is found but debug_clear_cookie is not, id
     * becomes R.id.debug_clear_cookie, the second check breaks out, and the exception names that
     * ID. The views after it are never searched.
     */
    @NonNull
    public static FragmentSettingsDebugBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every null check one shared exit: break jumps past the return to
        // the error code below. Only a run that passes all twenty checks reaches the constructor.
        missingId: {
            id = R.id.button_exit_test;
            // ViewBindings.findChildViewById searches beneath rootView, not rootView itself, and
            // returns null when nothing matches. The result is cast to TextView at this
            // assignment.
            TextView buttonExitTest = ViewBindings.findChildViewById(rootView, id);
            if (buttonExitTest == null) {
                break missingId;
            }

            id = R.id.debug_clear_cookie;
            Button debugClearCookie = ViewBindings.findChildViewById(rootView, id);
            if (debugClearCookie == null) {
                break missingId;
            }

            id = R.id.debug_clear_get_config_flag;
            Button debugClearGetConfigFlag = ViewBindings.findChildViewById(rootView, id);
            if (debugClearGetConfigFlag == null) {
                break missingId;
            }

            id = R.id.debug_clear_rl;
            Button debugClearRl = ViewBindings.findChildViewById(rootView, id);
            if (debugClearRl == null) {
                break missingId;
            }

            id = R.id.debug_send_firebase;
            Button debugSendFirebase = ViewBindings.findChildViewById(rootView, id);
            if (debugSendFirebase == null) {
                break missingId;
            }

            id = R.id.debug_settings_always_mutual;
            SwitchCompat debugSettingsAlwaysMutual = ViewBindings.findChildViewById(rootView, id);
            if (debugSettingsAlwaysMutual == null) {
                break missingId;
            }

            id = R.id.debug_settings_always_wanna_talk;
            SwitchCompat debugSettingsAlwaysWannaTalk = ViewBindings.findChildViewById(rootView, id);
            if (debugSettingsAlwaysWannaTalk == null) {
                break missingId;
            }

            id = R.id.debug_settings_debug_cards;
            SwitchCompat debugSettingsDebugCards = ViewBindings.findChildViewById(rootView, id);
            if (debugSettingsDebugCards == null) {
                break missingId;
            }

            id = R.id.debug_settings_game_cards_shadow;
            SwitchCompat debugSettingsGameCardsShadow = ViewBindings.findChildViewById(rootView, id);
            if (debugSettingsGameCardsShadow == null) {
                break missingId;
            }

            id = R.id.debug_settings_game_cards_white_overlay;
            SwitchCompat debugSettingsGameCardsWhiteOverlay = ViewBindings.findChildViewById(rootView, id);
            if (debugSettingsGameCardsWhiteOverlay == null) {
                break missingId;
            }

            id = R.id.debug_settings_requests_delay;
            SwitchCompat debugSettingsRequestsDelay = ViewBindings.findChildViewById(rootView, id);
            if (debugSettingsRequestsDelay == null) {
                break missingId;
            }

            id = R.id.debug_settings_requests_fail;
            SwitchCompat debugSettingsRequestsFail = ViewBindings.findChildViewById(rootView, id);
            if (debugSettingsRequestsFail == null) {
                break missingId;
            }

            id = R.id.debug_settings_unity_ads;
            SwitchCompat debugSettingsUnityAds = ViewBindings.findChildViewById(rootView, id);
            if (debugSettingsUnityAds == null) {
                break missingId;
            }

            id = R.id.debug_settings_video_counter;
            TextView debugSettingsVideoCounter = ViewBindings.findChildViewById(rootView, id);
            if (debugSettingsVideoCounter == null) {
                break missingId;
            }

            id = R.id.debug_settings_video_counter_incr;
            Button debugSettingsVideoCounterIncr = ViewBindings.findChildViewById(rootView, id);
            if (debugSettingsVideoCounterIncr == null) {
                break missingId;
            }

            id = R.id.debug_settings_video_counter_reset;
            Button debugSettingsVideoCounterReset = ViewBindings.findChildViewById(rootView, id);
            if (debugSettingsVideoCounterReset == null) {
                break missingId;
            }

            id = R.id.debug_show_loader;
            Button debugShowLoader = ViewBindings.findChildViewById(rootView, id);
            if (debugShowLoader == null) {
                break missingId;
            }

            id = R.id.debug_show_rl;
            Button debugShowRl = ViewBindings.findChildViewById(rootView, id);
            if (debugShowRl == null) {
                break missingId;
            }

            id = R.id.instagram_connect_promo;
            TextView instagramConnectPromo = ViewBindings.findChildViewById(rootView, id);
            if (instagramConnectPromo == null) {
                break missingId;
            }

            id = R.id.rate_app_set;
            TextView rateAppSet = ViewBindings.findChildViewById(rootView, id);
            if (rateAppSet == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ScrollView. Binding any other root whose
            // children happen to match would throw ClassCastException here.
            return new FragmentSettingsDebugBinding((ScrollView) rootView, buttonExitTest,
                    debugClearCookie, debugClearGetConfigFlag, debugClearRl, debugSendFirebase,
                    debugSettingsAlwaysMutual, debugSettingsAlwaysWannaTalk, debugSettingsDebugCards,
                    debugSettingsGameCardsShadow, debugSettingsGameCardsWhiteOverlay,
                    debugSettingsRequestsDelay, debugSettingsRequestsFail, debugSettingsUnityAds,
                    debugSettingsVideoCounter, debugSettingsVideoCounterIncr,
                    debugSettingsVideoCounterReset, debugShowLoader, debugShowRl,
                    instagramConnectPromo, rateAppSet);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message. It
        // throws Resources.NotFoundException if the ID is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never hold a binding with missing
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
