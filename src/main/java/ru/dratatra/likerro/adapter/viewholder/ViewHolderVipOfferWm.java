/*
 * Fills a VIP offer card like the one without avatars, and when the card has at least two face
 * URLs it also loads the first two into two avatar views. Each avatar request carries a
 * BluringAndPixelationPostprocessor and is shown through Fresco. The price text and the try button
 * do not depend on the avatar step.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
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

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.models.gamecard.GameCardVipOfferWm;
import ru.dratatra.likerro.utils.BluringAndPixelationPostprocessor;

public class ViewHolderVipOfferWm extends ViewHolder<GameCardVipOfferWm> {

	@BindView(R.id.dayPrice)
	TextView dayPrice;

	@BindView(R.id.button_try)
	TextView buttonTry;

	@BindView(R.id.wwm_avatar_1)
	SimpleDraweeView wwmAvatar1;

	@BindView(R.id.wwm_avatar_2)
	SimpleDraweeView wwmAvatar2;

	@Override
	public void setData(final GameCardVipOfferWm gameCard, int position) {
		super.setData(gameCard, position);

		if (gameCard.weekProduct != null) {
			// Per-day price is the weekly price divided by 7, then rounded. For example, 70 with
			// code USD gives "10 USD".
			String dayPriceString = Math.round(gameCard.weekProduct.getPrice() / 7) + " " + gameCard.weekProduct.getCurrencyCode();
			dayPrice.setText(dayPriceString);
		}

		buttonTry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gameCard.handleCardClick();
			}
		});

		// With fewer than two URLs neither avatar is touched, and any URLs after the second are
		// ignored.
		if (gameCard.faceUrls.size() >= 2) {

			// The first face URL is parsed into a request whose decoded bitmap passes through the
			// blur/pixelation postprocessor before display.
			ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(gameCard.faceUrls.get(0).getAsString()))
					.setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar1", 5, 0.1f))
					.build();

			// Passing the view's current controller lets Fresco reuse it instead of building a
			// fresh one on each bind.
			PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(wwmAvatar1.getController())
					.build();
			// A focus point of (0.5, 0.0) keeps the horizontal centre and the top edge when the
			// image is focus-cropped.
			wwmAvatar1.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
			wwmAvatar1.setController(controller);

			// The second avatar repeats the same steps with the URL at index 1 and its own
			// postprocessor instance.
			imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(gameCard.faceUrls.get(1).getAsString()))
					.setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar2", 5, 0.1f))
					.build();
			controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest).setOldController(wwmAvatar2.getController()).build();
			wwmAvatar2.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
			wwmAvatar2.setController(controller);

		}

	}

	@Override
	public int getLayoutResId(Context context) {
		return R.layout.new_game_card_vip_offer_wm;
	}
}
