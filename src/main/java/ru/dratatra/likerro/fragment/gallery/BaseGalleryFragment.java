/*
 * Base for full-screen photo galleries built on a view pager. It tracks the current photo
 * position, restored from saved state or else from the arguments, and saves it again with the
 * instance state. It also tracks whether the overlay controls are visible. Subclasses use showView
 * and hideView to fade those controls in and out.
 */
package ru.dratatra.likerro.fragment.gallery;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.simple_classes.SimpleAnimationListener;
import ru.dratatra.likerro.widget.HackyViewPager;

public abstract class BaseGalleryFragment extends BaseFragment {

    public static final String PARAM_USER = "BaseGalleryProfileFragment.PARAM_USER";
    public static final String PARAM_PHOTO_POSITION = "BaseGalleryProfileFragment.PARAM_PHOTO_POSITION";

    @BindView(R.id.gallery_profile_photo_view_pager) protected HackyViewPager mViewPager;

    protected int mPhotoPosition;

    protected boolean mControlsVisibility;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state takes precedence, so after recreation the pager returns to the page the user
        // reached, not the initial one. The arguments must be present when there is no saved
        // state.
        if (savedInstanceState != null) {
            mPhotoPosition = savedInstanceState.getInt(PARAM_PHOTO_POSITION, 0);
        } else {
            mPhotoPosition = getArguments().getInt(PARAM_PHOTO_POSITION);
        }

        Utils.showSystemUI(getActivity().getWindow().getDecorView());
        // Controls start visible, matching the system UI just shown.
        mControlsVisibility = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(PARAM_PHOTO_POSITION, mPhotoPosition);
        super.onSaveInstanceState(outState);
    }

    protected void showView(View targetView) {
        // A hidden view is made visible at alpha 0 so it fades in from transparent. An already
        // visible view animates from its current alpha to 1.
        if (targetView.getVisibility() == View.GONE || targetView.getVisibility() == View.INVISIBLE) {
            targetView.setVisibility(View.VISIBLE);
            targetView.setAlpha(0f);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 1f);
        animator.setDuration(getResources().getInteger(R.integer.default_anim_duration));
        animator.start();
        // Enabled at the start of the fade, unlike hideView, which disables before fading out.
        targetView.setEnabled(true);
    }

    protected void hideView(final View targetView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 0f);
        animator.setDuration(getResources().getInteger(R.integer.default_anim_duration));

        animator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                targetView.setVisibility(View.GONE);
            }
        });

        // Disabled immediately so it takes no input while fading. GONE is applied only when the
        // animation ends.
        targetView.setEnabled(false);
        animator.start();
    }

}
