/*
 * Buy button that inflates its layout into itself once XML inflation finishes, hides a free-VIP
 * label and asks VipTrial whether a trial applies. When the callback fires and the
 * shared-preferences lock named vip_trial_lock is not set, the label fades in. Clicks on the inner
 * button are forwarded as clicks on this view.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Date;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.VipTrial;

public class VipBuyButton extends FrameLayout implements View.OnClickListener {

    private View mFreeVipTextView;

    private VipTrial.VipTrialCallback mVipTrialCallback = new VipTrial.VipTrialCallback() {
        @Override
        public void call(Date date) {
            if (!SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                // Show Vip trial
                setHasFreeVip(true);
            }
        }
    };

    public VipBuyButton(Context context) {
        super(context);
    }

    public VipBuyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VipBuyButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public VipBuyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children come from this layout only in onFinishInflate, so a VipBuyButton created in
        // code gets no inner views.
        inflate(getContext(), R.layout.vip_buy_button, this);
        mFreeVipTextView = findViewById(R.id.free_label);
        findViewById(R.id.button).setOnClickListener(this);
        setHasFreeVip(false);
        VipTrial.getInstance().checkTrial(mVipTrialCallback);
    }

    private void setHasFreeVip(boolean hasTrial) {
        if (hasTrial) {
            mFreeVipTextView.animate().alpha(1);
        } else {
            mFreeVipTextView.setAlpha(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            // performClick runs the OnClickListener set on the VipBuyButton itself, so callers
            // attach their handler to this view rather than to the inner button.
            performClick();
        }
    }
}
