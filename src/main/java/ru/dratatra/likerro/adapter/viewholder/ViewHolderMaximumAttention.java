/*
 * Renders a game card built around a two-page swipeable pager, with tap areas for the previous and
 * next page, a page indicator and an optional price line. Each bind builds a new pager adapter
 * with two pages. One page holds three post-processed avatar images. The other holds a description
 * whose text depends on the current user's gender. Both pages read the current user from
 * CurrentUserManager when they prepare their views, so a current user must be available before the
 * pager lays them out. The price line is filled only when the card carries a weekly product.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.VipPagerAdapter;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.gamecard.GameCardMaximumAttention;
import ru.dratatra.likerro.utils.BluringAndPixelationPostprocessor;

public class ViewHolderMaximumAttention extends ViewHolder<GameCardMaximumAttention> {

    @BindView(R.id.game_card_max_attention_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.game_card_max_attention_page_indicator)
    CirclePageIndicator mPageIndicator;

    @BindView(R.id.game_card_max_attention_action_previous_page_action_view)
    View mPreviousPageActionView;

    @BindView(R.id.game_card_max_attention_action_next_page_action_view)
    View mNextPageActionView;

    @BindView(R.id.game_card_max_attention_price_text_view)
    TextView mPriceTextView;

    @Override
    public void setData(GameCardMaximumAttention gameCard, int position) {
        super.setData(gameCard, position);

        Context context = itemView.getContext();

        // A fresh adapter is created on every bind, so the page objects are recreated each time
        // the holder is reused.
        VipPagerAdapter pagerAdapter = new VipPagerAdapter(context);

        pagerAdapter.addPage(new BuyVipStatusPage(context, R.layout.page_game_card_max_attention_buy_vip_status));
        pagerAdapter.addPage(new PageMessages(context, R.layout.page_game_card_max_attention_messages));

        // There are only two pages, so an offscreen limit of 3 keeps both alive at once, and
        // swiping does not tear either page down.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        // The adapter is set before the indicator is attached, so the indicator finds the pages it
        // draws dots for.
        mPageIndicator.setViewPager(mViewPager);

        // Steps back one page unless the pager is already on index 0.
        mPreviousPageActionView.setOnClickListener(view -> {
            int position1 = mViewPager.getCurrentItem();
            if (position1 > 0) {
                mViewPager.setCurrentItem(position1 - 1);
            }
        });

        // Steps forward one page while the current index is below the page count. With two pages,
        // a tap on index 0 moves to index 1.
        mNextPageActionView.setOnClickListener(view -> {
            int position1 = mViewPager.getCurrentItem();
            if (position1 < pagerAdapter.getCount()) {
                mViewPager.setCurrentItem(position1 + 1);
            }
        });

        // The price line is filled from the weekly product's price string through a format
        // resource, and it is made visible only in this branch.
        if (gameCard.weekProduct != null) {
            mPriceTextView.setVisibility(View.VISIBLE);
            mPriceTextView.setText(Likerro
            .getAppContext().getResources().getString(R.string.game_card_max_attention_price_from, gameCard.weekProduct.getPriceString()));
        }
    }

            @Override
    public int getLayoutResId(Context context) {
        return R.layout.new_game_card_maximum_attention;
    }

    /**
     * Pager page with three avatar images. Each image is loaded from a local drawable and passed
     * through BluringAndPixelationPostprocessor.
     */
    protected static class BuyVipStatusPage extends VipPagerAdapter.Page {

        @BindView(R.id.wwm_avatar_1)
        SimpleDraweeView wwmAvatar1;

        @BindView(R.id.wwm_avatar_2)
        SimpleDraweeView wwmAvatar2;

        @BindView(R.id.wwm_avatar_3)
        SimpleDraweeView wwmAvatar3;

        public BuyVipStatusPage(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        protected void prepareView(View view) {
            super.prepareView(view);

            int d1, d2, d3;

            // A female current user gets the fake_m drawables and every other user gets the fake_w
            // ones. get() must return a user here, or the isFemale call fails.
            if (CurrentUserManager.getInstance().get().isFemale()) {
                d1 = R.drawable.fake_m_1;
                d2 = R.drawable.fake_m_2;
                d3 = R.drawable.fake_m_3;
            } else {
                d1 = R.drawable.fake_w_1;
                d2 = R.drawable.fake_w_2;
                d3 = R.drawable.fake_w_3;
            }

            // Each avatar gets its own postprocessor instance keyed by the avatar's name, with the
            // same arguments 5 and 0.1f for all three.
            ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(d1)
                .setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar1", 5, 0.1f))
                .build();
            // Passing the view's current controller as the old one lets Fresco reuse it when the
            // page is prepared again.
            PipelineDraweeController controller = (PipelineDraweeController)Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(wwmAvatar1.getController())
                .build();
            // A focus point of (0.5, 0) anchors the crop at the centre of the top edge, so the
            // upper part of the image stays in view.
            wwmAvatar1.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
            wwmAvatar1.setController(controller);

            // These are the same steps as for the first avatar. The request and controller
            // variables are reused for the second and third images.
            request = ImageRequestBuilder.newBuilderWithResourceId(d2)
                .setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar2", 5, 0.1f))
                .build();
            controller = (PipelineDraweeController)Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(wwmAvatar2.getController())
                .build();
            wwmAvatar2.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
            wwmAvatar2.setController(controller);

            request = ImageRequestBuilder.newBuilderWithResourceId(d3)
                .setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar3", 5, 0.1f))
                .build();
            controller = (PipelineDraweeController)Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(wwmAvatar3.getController())
                .build();
            wwmAvatar3.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
            wwmAvatar3.setController(controller);
        }
    }

    /**
     * Pager page whose only content is a description text chosen by the current user's gender.
     */
    protected static class PageMessages extends VipPagerAdapter.Page {

        @BindView(R.id.game_card_max_attention_page_messages_description_text_view)
        TextView mDescriptionTextView;

        public PageMessages(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        protected void prepareView(View view) {
            super.prepareView(view);

            boolean isFemale = CurrentUserManager.getInstance().get().isFemale();

            // Female users get the for_woman string and all other users get the for_men string.
            mDescriptionTextView.setText(
                isFemale
                    ? R.string.game_card_max_attention_page_messages_for_woman_description
                    : R.string.game_card_max_attention_page_messages_for_men_description);
        }
    }
}
