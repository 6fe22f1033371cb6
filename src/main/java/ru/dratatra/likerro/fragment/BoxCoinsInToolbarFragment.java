/*
 * Shows the current user's coin balance and daily coin progress inside a toolbar box, and opens
 * AddCoinsActivity when the box is tapped unless the plus is disabled. newInstance stores two
 * flags in the arguments, and onCreate reads them back. onViewCreated then fills the counter and
 * progress bar from CurrentUserManager and registers two non-exported receivers. Those receivers
 * keep the views current from the CHANNEL_COINS and CHANNEL_COINS_PROGRESS broadcasts.
 * onDestroyView unregisters both receivers, so each view lifetime pairs one registration with one
 * unregistration.
 */
package ru.dratatra.likerro.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class BoxCoinsInToolbarFragment extends BaseFragment
{
    /**
     * Argument keys written by newInstance and read in onCreate. The fragment expects to be
     * created through newInstance so these arguments are present.
     */
    public static final String PARAM_WITH_POINTER = "BoxCoinsInToolbarFragment.PARAM_WITH_POINTER";
    public static final String PARAM_DISABLE_PLUS = "BoxCoinsInToolbarFragment.PARAM_DISABLE_PLUS";

    /**
     * Read from the arguments in onCreate but not consulted anywhere else in this class.
     */
    private boolean mPointerIsShown = false;

    @BindView(R.id.coins_box_wrapper)
    LinearLayout mCoinsBoxWrapper;

    @BindView(R.id.coins_box_counter)
    TextView mCoinsBoxCounter;

    /**
     * Overlay that briefly grows and fades whenever the balance changes. animateIcn makes it
     * visible, and the delayed reset in animateIcn hides it again.
     */
    @BindView(R.id.coins_coin_plus)
    TextView mIcnForAnimation;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @BindView(R.id.coins_box_icn_plus)
    ImageView mIcnPlus;

    private BroadcastReceiver mCoinsReceiver;
    private BroadcastReceiver mCoinsProgressReceiver;

    /**
     * When true, the plus icon is made fully transparent and no click listener is attached to the
     * box.
     */
    private boolean mDisablePlus = false;

    // Progress values are scaled by this factor so the progress animation looks smoother
    public static final int MULTIPLE_FOR_COINS_PROGRESS = 10;

    /**
     * Both flags go into the arguments Bundle rather than fields, so they survive the fragment
     * being recreated and are restored in onCreate.
     */
    public static BoxCoinsInToolbarFragment newInstance(boolean withPointer, boolean disablePlus)
    {
        Bundle args = new Bundle();

        args.putBoolean(PARAM_WITH_POINTER, withPointer);
        args.putBoolean(PARAM_DISABLE_PLUS, disablePlus);

        BoxCoinsInToolbarFragment fragment = new BoxCoinsInToolbarFragment();
        fragment.setArguments(args);

        return  fragment;
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.fragment_coins_box_in_toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mPointerIsShown = getArguments().getBoolean(PARAM_WITH_POINTER);
        mDisablePlus = getArguments().getBoolean(PARAM_DISABLE_PLUS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // With no current user the method stops here, so the counter keeps its layout text, no
        // click handler is set and neither receiver is registered.
        if(!CurrentUserManager.getInstance().exists())
            return;

        mCoinsBoxCounter.setText(String.valueOf(CurrentUserManager.getInstance().get().getCoins()));

        if(mDisablePlus)
            mIcnPlus.setAlpha(0);
        else
        {
            mCoinsBoxWrapper.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // A tap first records the click in both statistics systems and only then opens
                    // AddCoinsActivity.
                    Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_COINS_BLOCK);

                    StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "box_click");

                    startCoinsActivity();
                }
            });
        }

        // Turning off clipping lets the overlay icon scale up to 3.5 times past the wrapper's
        // bounds during animateIcn without being cut off.
        mCoinsBoxWrapper.setClipChildren(false);
        mCoinsBoxWrapper.setClipToPadding(false);

        initReceiver();

        if(CurrentUserManager.getInstance().exists())
        {
            UserModelCurrent user = CurrentUserManager.getInstance().get();
            int coinsCurrent = user.getDailyCoinsProgressCurrent();
            int coinsMax = user.getDailyCoinsProgressMax();


            // Both server values are scaled by MULTIPLE_FOR_COINS_PROGRESS, and the progress
            // receiver uses the same scale. For example, max 5 and current 3 become 50 and 30, and
            // a later broadcast with after 4 animates the bar to 40.
            if(mProgressBar != null)
            {
                mProgressBar.setMax((coinsMax * MULTIPLE_FOR_COINS_PROGRESS));
                mProgressBar.setProgress((coinsCurrent * MULTIPLE_FOR_COINS_PROGRESS));
            }

            this.initCoinsProgressReceiver();
        }
    }

    /**
     * Does nothing when the fragment has no host activity, such as after it has been detached.
     */
    private void startCoinsActivity()
    {
        FragmentActivity activity = getActivity();

        if(activity != null)
        {
            Intent intent = new Intent(activity, AddCoinsActivity.class);
            startActivityWithReferrer(intent);
        }
    }

    /**
     * All three animators run together for 1000 ms: the icon scales to 3.5 on both axes while its
     * alpha goes from 1 to 0.
     */
    protected void animateIcn()
    {
        mIcnForAnimation.setAlpha(1f);

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mIcnForAnimation, "scaleX", 3.5f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mIcnForAnimation, "scaleY", 3.5f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(mIcnForAnimation, "alpha", 0f);

        anim1.setDuration(1000);
        anim2.setDuration(1000);
        anim3.setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim1).with(anim2);
        animatorSet.play(anim3).with(anim2);

        animatorSet.start();

        // After 1100 ms, just past the animation's end, the icon is put back to scale 1 and alpha
        // 0 so the next call starts from the same state. The field is set to null by the binding's
        // unbind, hence the null check.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if(mIcnForAnimation != null)
                {
                    mIcnForAnimation.setScaleX(1f);
                    mIcnForAnimation.setScaleY(1f);
                    mIcnForAnimation.setAlpha(0f);
                }
            }
        }, 1100);
    }

    /**
     * The receiver object is created only once and reused on later calls, but a registration with
     * the activity happens on every call that has an activity.
     */
    protected void initReceiver()
    {
        if(mCoinsReceiver == null)
        {
            mCoinsReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    Bundle extras = intent.getExtras();
                    if(extras != null)
                    {
                        // A missing key reads as 0. With both keys missing, before and after are
                        // equal, so the counter shows 0 and nothing animates. Before 10 and after
                        // 15 shows 15 and plays animateIcn.
                        int countCoinsBefore = extras.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_BEFORE");
                        int countCoinsAfter = extras.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_AFTER");

                        mCoinsBoxCounter.setText(String.valueOf(countCoinsAfter));

                        if(countCoinsBefore != countCoinsAfter)
                            animateIcn();
                    }
                }
            };
        }

        FragmentActivity activity = getActivity();
        if(activity != null)
        {
            IntentFilter intentFilter = new IntentFilter("BoxCoinsInToolbarFragment.CHANNEL_COINS");
            ContextCompat.registerReceiver(activity, mCoinsReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Same pattern as initReceiver, but this one listens on the progress channel and registers
     * with the fragment's context.
     */
    protected void initCoinsProgressReceiver()
    {
        if(mCoinsProgressReceiver == null)
        {
            mCoinsProgressReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    Bundle extras = intent.getExtras();
                    if(extras != null)
                    {
                        int countCoinsProgressBefore = extras.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_BEFORE");
                        int countCoinsProgressAfter = extras.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_AFTER");

                        CurrentUserManager.getInstance().get();

                        // Only a change in progress animates the bar, over 200 ms to the scaled
                        // after-value. Equal values leave the bar untouched.
                        if(countCoinsProgressBefore != countCoinsProgressAfter)
                        {
                            ObjectAnimator coinsAnimation = ObjectAnimator.ofInt(mProgressBar, "progress", countCoinsProgressAfter * MULTIPLE_FOR_COINS_PROGRESS);
                            coinsAnimation.setDuration(200).start();
                        }
                    }
                }
            };
        }

        if(getActivity() != null)
        {
            IntentFilter intentFilter = new IntentFilter("BoxCoinsInToolbarFragment.CHANNEL_COINS_PROGRESS");
            if(getContext() != null)
                ContextCompat.registerReceiver(getContext(), mCoinsProgressReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Unregisters both receivers from the activity, matching the registrations made in
     * onViewCreated.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        Activity activity = getActivity();

        if(activity != null && mCoinsReceiver != null)
            activity.unregisterReceiver(mCoinsReceiver);

        if(activity != null && mCoinsProgressReceiver != null)
            activity.unregisterReceiver(mCoinsProgressReceiver);
    }
}
