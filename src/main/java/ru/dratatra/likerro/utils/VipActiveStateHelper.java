/*
 * Turns a VIP subscription status string such as "canceled", "paused", "pause_scheduled", "hold",
 * "trial", "free", "grace", "active" or "empty" into what the VIP status view shows: a layout, a
 * title, a title colour, footer and warning texts, a warning flag and a statistics key. Each
 * method decides on its own from the status, so the same status can be grouped differently by
 * different methods. The text methods take the model's expire and resume times in seconds, turn
 * them into milliseconds, and format them as "dd MMM y" in the default locale. They then fill
 * string resources loaded through Likerro.getAppContext(). No state is kept between calls.
 */
package ru.dratatra.likerro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.VipActiveStateModel;

public class VipActiveStateHelper {
    /**
     * The status must not be null, because a switch on a null String throws NullPointerException.
     * Any status not listed, including "empty", "free" and "grace", gets the active layout.
     */
    public static int getLayoutForActiveVip(String status) {
        switch (status) {
            case "canceled":
                return R.layout.view_vip_status_canceled;
            case "paused":
                return R.layout.view_vip_status_paused_not_active;
            case "pause_scheduled":
                return R.layout.view_vip_status_paused_active;
            case "hold":
                return R.layout.view_vip_status_account_hold;
            case "trial":
                return R.layout.view_vip_status_trial_period;
            case "empty":
            case "free":
            case "grace":
            case "active":
            default:
                return R.layout.view_vip_status_active;
        }
    }

    /**
     * Returns null for "empty" and any unlisted status, so callers must handle null.
     * "pause_scheduled" gets the paused title but the active colour in getTitleColorRes.
     */
    public static String getTitle(String status) {
        switch (status) {
            case "canceled":
            case "free":
            case "grace":
            case "trial":
            case "active":
                return Likerro.getAppContext().getString(R.string.vip_status_active);
            case "pause_scheduled":
                return Likerro.getAppContext().getString(R.string.vip_status_paused_title);
            case "paused":
            case "hold":
                return Likerro.getAppContext().getString(R.string.vip_status_hold_title);
            default:
                return null;
        }
    }

    /**
     * Returns a colour resource id, not a colour value. "empty" and unknown statuses fall through
     * to white.
     */
    public static int getTitleColorRes(String status) {
        switch (status) {
            case "canceled":
            case "pause_scheduled":
            case "free":
            case "grace":
            case "trial":
            case "active":
                return R.color.vip_status_active;
            case "paused":
            case "hold":
                return R.color.vip_status_paused;
            default:
                return R.color.sm_absolute_white;
        }
    }

    /**
     * The placeholder order differs by case: "paused" and the default pass date, currency, amount,
     * while "trial" passes date, amount, currency. Each string resource must expect its own order.
     * "free" returns an empty string rather than null.
     */
    public static String getFooter(VipActiveStateModel model, String moneyFormatted, String currency) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());
        SimpleDateFormat resumeDateFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());

        // The 1000L literal makes the product a long, so a time of 1,700,000,000 seconds becomes
        // 1,700,000,000,000 ms without int overflow. The Date constructor below expects
        // milliseconds.
        long millisecondsActiveTime = model.getExpireTime() * 1000L;
        long millisecondsRemainingTime = model.getResumeTime() * 1000L;

        switch (model.getStatus()) {
            case "paused":
                return Likerro.getAppContext().getString(
                        R.string.vip_status_footer_paused_not_active, resumeDateFormat.format(new Date(millisecondsRemainingTime)),
                        currency, moneyFormatted
                );
            case "pause_scheduled":
                return Likerro.getAppContext().getString(
                        R.string.vip_status_footer_paused_active, dateFormat.format(new Date(millisecondsActiveTime)),
                        resumeDateFormat.format(new Date(millisecondsRemainingTime))
                );
            case "hold":
                return Likerro.getAppContext().getString(R.string.vip_status_account_hold_footer);
            case "trial":
                return Likerro.getAppContext().getString(R.string.vip_trial_footer_rebill_hint, dateFormat.format(new Date(millisecondsActiveTime)), moneyFormatted, currency);
            case "canceled":
                return Likerro.getAppContext().getString(R.string.vip_status_footer_cancelled, dateFormat.format(new Date(millisecondsActiveTime)));
            case "free":
                // An empty string lets callers set the footer text directly; getTitle returns null
                // instead.
                return "";
            case "empty":
            case "grace":
            case "active":
            default:
                return Likerro.getAppContext().getString(R.string.payment_reball_long_text, dateFormat.format(new Date(millisecondsActiveTime)), currency, moneyFormatted);
        }
    }

    /**
     * True for the four statuses that also have a statistics key in
     * getClickStatisticsConstantByState. "trial" and "active" are not warnings. A null status
     * throws here, because equals is called on it.
     */
    public static boolean isWarningTypeSubscription(VipActiveStateModel model) {
        return model.getStatus().equals("canceled") ||
                model.getStatus().equals("hold") ||
                model.getStatus().equals("paused") ||
                model.getStatus().equals("pause_scheduled");
    }

    /**
     * Formats only the expire time into the expired-warning resource; the resume time is not used.
     */
    public static String getExpiredText(VipActiveStateModel model) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());
        return Likerro.getAppContext().getString(R.string.vip_status_warning_expired_time, dateFormat.format(new Date(model.getExpireTime() * 1000L)));
    }

    /**
     * Fills the paused-but-active warning with the expire date first and the resume date second.
     * This is the same date order the "pause_scheduled" footer uses.
     */
    public static String getPauseActiveTimeText(VipActiveStateModel model) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());
        SimpleDateFormat resumeDateFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());

        long millisecondsActiveTime = model.getExpireTime() * 1000L;
        long millisecondsRemainingTime = model.getResumeTime() * 1000L;

        return Likerro.getAppContext().getString(
                R.string.vip_status_warning_paused_active_text, dateFormat.format(new Date(millisecondsActiveTime)),
                resumeDateFormat.format(new Date(millisecondsRemainingTime)));
    }

    /**
     * Uses only the resume time, for a pause that has already started.
     */
    public static String getResumeText(VipActiveStateModel model) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());
        return Likerro.getAppContext().getString(R.string.vip_status_paused_not_active_warning, dateFormat.format(new Date(model.getResumeTime() * 1000L)));
    }

    /**
     * The returned text does not depend on the model; the resource is loaded with no format
     * arguments.
     */
    public static String getHoldTimeText(VipActiveStateModel model) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());
        return Likerro.getAppContext().getString(
                R.string.vip_status_account_hold_cancel_time);
    }

    /**
     * Returns a key only for "paused", "pause_scheduled", "hold" and "canceled", and null for
     * every other status. The switch throws if the status is null.
     */
    public static String getClickStatisticsConstantByState(VipActiveStateModel vipActiveState) {
        switch (vipActiveState.getStatus()) {
            case "paused":
                return "click_resume_on_inactive_pause";
            case "pause_scheduled":
                return "click_resume_on_active_pause";
            case "hold":
                return "click_resume_on_hold";
            case "canceled":
                return "click_recover_on_canceled";
        }

        return null;
    }
}
