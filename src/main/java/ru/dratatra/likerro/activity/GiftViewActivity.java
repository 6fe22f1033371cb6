/*
 * Adds an entry animation to the gift view screen. After layout, the app bar is moved up out of
 * view, the action buttons down, the titles and the sender block are made transparent and the gift
 * image is shrunk to nothing. Once the gift data has loaded, or straight away when the activity is
 * recreated, showContent animates everything back into place.
 */
package ru.dratatra.likerro.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.gift.GiftShort;

public class GiftViewActivity extends BaseGiftViewActivity {

    @BindView(R.id.app_bar)
    View mAppBar;

    @BindView(R.id.gift_view_action_buttons_container)
    ViewGroup mActionButtonsContainer;

    @BindView(R.id.gift_view_titles_container)
    ViewGroup mTitlesContainer;

    @BindView(R.id.gift_view_user_info_container)
    ViewGroup mFromUserContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recreated from saved state, the content is revealed without waiting for the data load.
        if(savedInstanceState != null) {
            showContent();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Posted, so it runs after layout, when getHeight() returns real sizes; before layout the
        // heights would be 0 and nothing would move.
        mAppBar.post(new Runnable() {
            @Override
            public void run() {
                // Each view is shifted by exactly its own height, so the translationYBy calls in
                // showContent bring it back to 0. For example, an app bar 56 px high goes from -56
                // to 0.
                mAppBar.setTranslationY(-mAppBar.getHeight());
                mActionButtonsContainer.setTranslationY(mActionButtonsContainer.getHeight());
                mTitlesContainer.setAlpha(0);
                mFromUserContainer.setAlpha(0);
                mGiftImageView.setScaleX(0);
                mGiftImageView.setScaleY(0);
            }
        });
    }


    @Override
    protected void onGiftDataLoaded(GiftShort giftData) {
        super.onGiftDataLoaded(giftData);
        showContent();
    }

    private void showContent() {
        // Starts after a 250 ms delay, which also lets the hiding step posted in onPostCreate run
        // first.
        mRootContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The relative translationYBy undoes the earlier offset. If showContent ran twice,
                // the views would move by a further full height.
                mAppBar.animate()
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .setDuration(250L)
                        .translationYBy(mAppBar.getHeight());
                mActionButtonsContainer.animate()
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .setDuration(250L)
                        .translationYBy(-mActionButtonsContainer.getHeight());
                mTitlesContainer.animate()
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .setDuration(250L)
                        .alpha(1);
                mFromUserContainer.animate()
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .setDuration(250L)
                        .alpha(1);
                mGiftImageView.animate()
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .setDuration(250L)
                        .scaleY(1)
                        .scaleX(1);
            }
        }, 250L);
    }
}
