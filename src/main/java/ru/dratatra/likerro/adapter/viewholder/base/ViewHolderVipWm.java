/*
 * Fills a VIP "want to meet" card: two postprocessed face previews, a "+N" counter, a pluralized
 * headline counting all interested users, an optional weekly price and a buy button. setData runs
 * the base holder logic first, and its text resources come from the application context rather
 * than from the views. Tapping the buy area calls swipeCardRight on the model.
 */
package ru.dratatra.likerro.adapter.viewholder.base;

import android.content.res.Resources;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.gamecard.GameCardVipWm;
import ru.dratatra.likerro.utils.BluringAndPixelationPostprocessor;

public abstract class ViewHolderVipWm <T extends GameCardVipWm> extends ViewHolder<T> {
	@BindView(R.id.wwm_avatar_1) SimpleDraweeView wwmAvatar1;
	@BindView(R.id.wwm_avatar_2) SimpleDraweeView wwmAvatar2;
	@BindView(R.id.counter) TextView counter;
	@BindView(R.id.game_card_vip_buy_want_meet_with_you_text_view) TextView textWantMeetWithYou;

	@BindView(R.id.game_card_vip_buy_price_text_view)
	TextView mPriceTextView;

	@BindView(R.id.game_card_vip_buy_wm_action_view_container)
	View mVipBuyView;

	@Override
	public void setData(final T gameCard, int position) {
		super.setData(gameCard, position);

		Resources r = Likerro.getAppContext().getResources();

		// With fewer than two face URLs neither avatar is touched, so both keep their previous
		// images.
		if (gameCard.faceUrls.size() >= 2) {
			// Each avatar gets a blur/pixelation postprocessor with its own name
			ImageRequest request = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(gameCard.faceUrls.get(0).getAsString()))
					.setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar1", 5, 0.1f))
					.build();

			// The new controller reuses the view's old one through setOldController, and the
			// request carries the postprocessor, so the image is shown processed rather than as
			// fetched.
			PipelineDraweeController controller = (PipelineDraweeController)
					Fresco.newDraweeControllerBuilder()
							.setImageRequest(request)
							.setOldController(wwmAvatar1.getController())
							.build();

			wwmAvatar1.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
			wwmAvatar1.setController(controller);

			request = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(gameCard.faceUrls.get(1).getAsString()))
					.setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar2", 5, 0.1f))
					.build();

			controller = (PipelineDraweeController)
					Fresco.newDraweeControllerBuilder()
							.setImageRequest(request)
							.setOldController(wwmAvatar2.getController())
							.build();

			wwmAvatar2.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
			wwmAvatar2.setController(controller);
		}

		// The counter shows moreCount as is, so 5 gives "+5". Values of 0 or less hide it and
		// clear its text.
		if (gameCard.moreCount > 0) {
			counter.setVisibility(View.VISIBLE);
			counter.setText(String.format("+%d", gameCard.moreCount));
		} else {
			counter.setText("");
			counter.setVisibility(View.GONE);
		}

		int wantMeetResId = CurrentUserManager.getInstance().get().isFemale()
				? R.plurals.game_card_vip_trial_want_meet_you_female
				: R.plurals.game_card_vip_trial_want_meet_you_male;

		// The headline counts the two shown faces plus the hidden ones: moreCount 5 gives 7, and
		// moreCount 0 gives 2. The same number picks the plural form and fills its placeholder.
		int pureCount = gameCard.moreCount + 2;

		textWantMeetWithYou.setText(
				r.getQuantityString(
						wantMeetResId,
						pureCount,
						pureCount
				)
		);

		// With no weekProduct the price view's visibility is not changed here, so it stays as the
		// layout or an earlier bind left it.
		if (gameCard.weekProduct != null) {
			mPriceTextView.setVisibility(View.VISIBLE);
			mPriceTextView.setText(
					Likerro.getAppContext().getResources().getString(
							R.string.price_from, gameCard.weekProduct.getPriceString()));
		}

		// The listener is replaced on each bind, so it always refers to the card passed in this
		// call.
		mVipBuyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				gameCard.swipeCardRight();
			}
		});
	}
}
