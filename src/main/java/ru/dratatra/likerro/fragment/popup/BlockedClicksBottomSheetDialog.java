/*
 * Shows a bottom sheet that counts down until blocked clicks are allowed again, using
 * Likerro.sBlockedClicksCard. newInstance counts a show and copies the card's block time into the
 * static sBlockTime, and onResume posts two runnables on a shared static Handler. TimerRunnable
 * takes one second off sBlockTime each second, writes it back to the card and clears the card when
 * time runs out. WeakRunnable redraws the text each second and, once time is up, stops the handler
 * and calls onAllowClicks on the target fragment. If the target fragment implements
 * OnActionListener, it also receives action clicks and dismissal.
 */
package ru.dratatra.likerro.fragment.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.Utils;

import timber.log.Timber;

public class BlockedClicksBottomSheetDialog extends BottomSheetDialogFragment {
    public static final String TAG = "BlockedClicksBottomSheetDialog";
    private static final String DISPLAY_TIME_FORMAT = "%02d : %02d : %02d";
    private static final int TIMER_PERIOD_UPDATE_IN_MS = 1000;
    /**
     * Both fields are static, so the handler and the remaining time are shared by every instance
     * and outlive any single dialog.
     */
    private static Handler sHandler;
    /**
     * Remaining block time in milliseconds, as the TimeUnit.MILLISECONDS conversions below read
     * it.
     */
    private static long sBlockTime;
    private TextView mTimeTextView;
    private WeakRunnable mWeakRunnable;

    public static BlockedClicksBottomSheetDialog newInstance() {
        // Reads Likerro.sBlockedClicksCard with no null check, so the card must be set before this
        // is called.
        Likerro.sBlockedClicksCard.incrementShowStats();
        sBlockTime = Likerro.sBlockedClicksCard.getBlockTime();
        return new BlockedClicksBottomSheetDialog();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Swiping the sheet fully down dismisses the dialog, which reaches onDismiss and
                // the target listener.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        };

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_sheet_blocked_clicks, null);
        initViews(contentView);

        dialog.setContentView(contentView);
        Utils.configurePeekHeight(contentView, bottomSheetCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        initTimer();
    }

    @Override
    public void onPause() {
        // Only the display runnable is removed; TimerRunnable stays posted, so the countdown keeps
        // running while the dialog is paused.
        if (sHandler != null) {
            sHandler.removeCallbacks(mWeakRunnable);
        }
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (getTargetFragment() != null && getTargetFragment() instanceof OnActionListener) {
            ((OnActionListener) getTargetFragment()).onDismiss(this);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets show run after the host has saved its state without
        // throwing IllegalStateException; the add is then not kept in the saved state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    private void initViews(View root) {
        ImageView sandClockImageView = root.findViewById(R.id.blocked_clicks_clock_image_view);
        sandClockImageView.setBackgroundResource(R.drawable.sand_clock);
        // The cast holds only if sand_clock is an animation-list drawable.
        AnimationDrawable sandClockAnimation = (AnimationDrawable) sandClockImageView.getBackground();
        sandClockAnimation.start();

        View actionView = root.findViewById(R.id.blocked_clicks_action_view);
        actionView.setOnClickListener((view) -> {
            if (getTargetFragment() != null && getTargetFragment() instanceof OnActionListener) {
                ((OnActionListener) getTargetFragment()).onActionClick(this);
            }
        });

        mTimeTextView = root.findViewById(R.id.blocked_clicks_timer_text_view);
    }

    private void initTimer() {
        Timber.d("init timer");
        if (sHandler == null) {
            sHandler = new Handler();
        }
        // Clearing all pending messages first keeps repeated resumes from stacking extra
        // TimerRunnables, each of which would take another second off per tick.
        sHandler.removeCallbacksAndMessages(null);
        sHandler.post(new TimerRunnable());
        // A new WeakRunnable binds to this instance's text view. The weak references let a
        // destroyed dialog and its view be collected while the runnable is still queued.
        mWeakRunnable = new WeakRunnable(this, mTimeTextView);
        sHandler.post(mWeakRunnable);
    }

    private void destroyTimer() {
        Timber.d("destroy timer");
        if (sHandler != null) {
            sHandler.removeCallbacks(null);
            sHandler.removeCallbacksAndMessages(null);
            // Setting the handler to null makes the next initTimer create a new one.
            sHandler = null;
        }
    }

    /**
     * TimerRunnable calls this when the time reaches zero, clearing the shared card.
     */
    public static void destroyGameBlockingConditions() {
        Likerro.sBlockedClicksCard = null;
    }

    public interface OnActionListener {
        void onActionClick(BottomSheetDialogFragment dialog);

        void onAllowClicks(BottomSheetDialogFragment dialog);

        void onDismiss(BottomSheetDialogFragment dialog);
    }

    private static class WeakRunnable implements Runnable {
        private WeakReference<BlockedClicksBottomSheetDialog> mWeakBottomSheetDialog;
        private WeakReference<TextView> mWeakTextView;

        WeakRunnable(BlockedClicksBottomSheetDialog dialog, TextView textView) {
            mWeakBottomSheetDialog = new WeakReference<>(dialog);
            mWeakTextView = new WeakReference<>(textView);
        }

        @Override
        public void run() {
            if (sBlockTime > 0) {
                Timber.d("WeakRunnable: sBlockTime > 0");
                TextView textView = mWeakTextView.get();
                if (textView != null) {
                    // Example: 3,725,000 ms shows "01 : 02 : 05", that is 1 hour, 62 minutes mod
                    // 60 = 2, and 3725 seconds mod 60 = 5. Hours wrap at 24, so a block of a day
                    // or more shows only the remainder.
                    textView.setText(String.format(Locale.getDefault(), DISPLAY_TIME_FORMAT,
                            TimeUnit.MILLISECONDS.toHours(sBlockTime) % 24,
                            TimeUnit.MILLISECONDS.toMinutes(sBlockTime) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(sBlockTime) % 60));
                }
                // Reschedules itself every second while any time remains.
                sHandler.postDelayed(this, TIMER_PERIOD_UPDATE_IN_MS);
            } else {
                Timber.d("WeakRunnable: sBlockTime <= 0");
                BlockedClicksBottomSheetDialog dialog = mWeakBottomSheetDialog.get();
                if (dialog != null) {
                    // Stops both runnables and drops the handler before telling the target
                    // fragment that clicks are allowed.
                    dialog.destroyTimer();
                    if (dialog.getTargetFragment() != null && dialog.getTargetFragment() instanceof OnActionListener) {
                        ((OnActionListener) dialog.getTargetFragment()).onAllowClicks(dialog);
                    }
                }
            }
        }
    }

    private static class TimerRunnable implements Runnable {
        @Override
        public void run() {
            // Example: starting from 2500 ms, the ticks give 1500, 500 and then -500, which ends
            // the countdown and clears the card.
            sBlockTime -= TIMER_PERIOD_UPDATE_IN_MS;
            Timber.d("TimerRunnable: Current block time - %d", sBlockTime);
            if (sBlockTime > 0) {
                // The null check covers a card cleared elsewhere while this timer is still posted.
                if (Likerro.sBlockedClicksCard != null) {
                    Likerro.sBlockedClicksCard.setBlockTime(sBlockTime);
                }
                sHandler.postDelayed(this, TIMER_PERIOD_UPDATE_IN_MS);
            } else {
                Timber.d("TimerRunnable: Block time expired");
                destroyGameBlockingConditions();
            }
        }
    }
}
