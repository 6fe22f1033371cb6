/*
 * Shows a boost illustration of hearts, an arrow and the user's avatar, and animates it once on
 * demand. The attributes from XML pick the layout, the hearts image and an optional background.
 * They must be read before init, which inflates that layout and sizes the content container from
 * one of those drawables. init then loads the avatar and sets the start state: hearts hidden,
 * avatar at 75% and the arrow turned -90 degrees. startAnimation springs all three to their end
 * values over the same duration. A flag blocks restarts until the avatar animation ends.
 */
package ru.dratatra.likerro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.utils.LikerroSpringInterpolator;

public class BoostAttentionView extends FrameLayout {

    private View mArrowView;
    private SimpleDraweeView mAvatarImageView;
    private ImageView mHeartsImageView;

    private int mLayoutId;
    private int mHeartsId;
    private int mBackgroundId;
    private View mContentContainer;
    private ImageView mBackgroundImageView;

    /**
     * Set when startAnimation begins and cleared only by the avatar animation's end listener;
     * while it is true, further calls return at once.
     */
    private boolean mIsAnimationProcess;


    public BoostAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributesFromXml(attrs);
        init();
    }

    public BoostAttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributesFromXml(attrs);
        init();
    }

    public BoostAttentionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        applyAttributesFromXml(attrs);
        init();
    }

    /**
     * Every target is absolute (alpha 1, scale 1, rotation 90). A call after the first animation
     * has finished leaves the views where they are.
     */
    public void startAnimation() {
        if (mIsAnimationProcess) {
            return;
        }

        mIsAnimationProcess = true;

        // All three animations share 1300 ms, so the avatar's end also marks the end of the hearts
        // and arrow.
        long animDuration = 1300;
        mHeartsImageView
                .animate()
                .setDuration(animDuration)
                .setInterpolator(new LikerroSpringInterpolator())
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .start();

        mArrowView.animate()
                .setDuration(animDuration)
                .setInterpolator(new LikerroSpringInterpolator())
                .rotation(90f)
                .start();

        mAvatarImageView.animate()
                .setDuration(animDuration)
                .setInterpolator(new LikerroSpringInterpolator())
                .scaleX(1f)
                .scaleY(1f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mIsAnimationProcess = false;
                    }
                })
                .start();
    }

    /**
     * Every constructor takes an AttributeSet, because the layout to inflate comes from these
     * attributes.
     */
    private void applyAttributesFromXml(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BoostAttentionView, 0, 0);

        // Indices 0, 1 and 2 are read directly as background, hearts and layout, so they must
        // match the attribute order declared for the styleable. A missing layout leaves 0, and
        // inflating resource 0 fails.
        mLayoutId = typedArray.getResourceId(2, 0);
        mHeartsId = typedArray.getResourceId(1, 0);
        mBackgroundId = typedArray.getResourceId(0, 0);

        typedArray.recycle();
    }

    private void init() {
        // Attaching to this frame makes the inflated views its children, so the findViewById calls
        // below find them.
        LayoutInflater.from(getContext()).inflate(mLayoutId, this, true);

        mContentContainer = findViewById(R.id.boost_attention_content_holder_container);
        mBackgroundImageView = findViewById(R.id.boost_attention_background_image_view);
        mHeartsImageView = findViewById(R.id.boost_attention_hearts_image_view);
        mAvatarImageView = findViewById(R.id.boost_attention_avatar_image_view);
        mArrowView = findViewById(R.id.boost_attention_arrow_view);

        // With a background, the container becomes a square of the speedometer's intrinsic width
        // plus the internal padding; for example, 200 px plus 20 px gives 220 by 220.
        if (mBackgroundId != 0) {
            int imageSize = ContextCompat.getDrawable(getContext(), R.drawable.attention_speedometer).getIntrinsicWidth() + getContext().getResources().getDimensionPixelSize(R.dimen.boost_attention_internal_padding);

            mContentContainer.getLayoutParams().width = imageSize;
            mContentContainer.getLayoutParams().height = imageSize;

            mBackgroundImageView.setImageResource(mBackgroundId);
        }
        else {
            // With no background, the hearts drawable sets the size. A 300 px wide drawable gives
            // a 300 by 270 container, since the height is 90% of the width.
            Drawable attentionBackgroundDrawable = ContextCompat.getDrawable(getContext(), mHeartsId);

            mContentContainer.getLayoutParams().width = attentionBackgroundDrawable.getIntrinsicWidth();
            mContentContainer.getLayoutParams().height = Math.round(attentionBackgroundDrawable.getIntrinsicWidth() * 0.9f);
        }

        mHeartsImageView.setImageResource(mHeartsId);

        // In the layout editor, the method stops before PhotoManager and before the hidden start
        // state, so the preview shows the hearts fully visible and the arrow unrotated.
        if (isInEditMode()) {
            return;
        }

        // A focus point of (0.5, 0) keeps the top centre of the avatar in view when the image is
        // cropped.
        if (PhotoManager.getInstance().hasAvatar()) {
            mAvatarImageView.getHierarchy()
                    .setActualImageFocusPoint(new PointF(0.5f, 0f));

            mAvatarImageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }

        setDefaultStateForViews();
    }

    private void setDefaultStateForViews() {
        mHeartsImageView.setAlpha(0f);
        mHeartsImageView.setScaleX(0f);
        mHeartsImageView.setScaleY(0f);

        mAvatarImageView.setScaleX(0.75f);
        mAvatarImageView.setScaleY(0.75f);

        // The arrow's size is unknown until layout, so the pivot is set in a global-layout
        // callback. The callback removes itself first, so it runs only once.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mArrowView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The pivot at the bottom centre makes the -90 to 90 degree rotation swing the
                // arrow around its base.
                mArrowView.setPivotY(mArrowView.getHeight());
                mArrowView.setPivotX(mArrowView.getWidth() / 2);

                mArrowView.setRotation(-90);
            }
        };

        mArrowView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
}
