/*
 * Builds a view that offers a paid boost for coins: it shows the user's avatar, fetches the price
 * from the server and tries to buy the boost on click. Only Builder creates it, and its build call
 * runs init, which inflates the layout and starts the price request. Buying first checks the
 * cached coin balance, then calls the billing method and stores the balance the server returns. On
 * success it also records a flag in shared preferences, runs the optional post-action listener and
 * opens a promo screen. Server callbacks reach the view only through weak references.
 */
package ru.dratatra.likerro.widget.motivators;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.referrer.ReferrerUtilsKt;

import timber.log.Timber;

public class BuyBoostAttentionMotivator extends FrameLayout {
	
	private View mPriceView;
	private TextView mPriceTextView;
	
	/**
	 * Set by Builder before build and run after a successful purchase.
	 */
	private Runnable mPostActionListener;
	
	private BuyBoostAttentionMotivator(Context context) {
		super(context);
	}
	
	private void init() {
		View view = LayoutInflater
				.from(getContext())
				.inflate(R.layout.buy_boost_motivator, this, true);
		
		SimpleDraweeView avatarImageView = (SimpleDraweeView) view
				.findViewById(R.id.boost_attention_avatar_image_view);
		// The avatar is optional: with no drawee in the layout or no avatar the image is left as
		// the layout sets it; the focus point keeps the top of the photo in view when cropped.
		if(avatarImageView != null && PhotoManager.getInstance().hasAvatar()) {
			avatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
			avatarImageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
		}
		
		mPriceView = view.findViewById(R.id.boost_attention_action_bottom_container);
		mPriceTextView = (TextView) view.findViewById(R.id.boost_attention_price_text_view);
		
		fetchProduct();
	}
	
	private void fetchProduct() {
		// Disabled until a price arrives, so no click can buy at an unknown price; on a request
		// error it stays disabled.
		mPriceView.setEnabled(false);

		// Weak references let the view be collected if it goes away before the response; the
		// callbacks then do nothing.
		final WeakReference<BuyBoostAttentionMotivator> ref = new WeakReference<>(this);
		final WeakReference<View> refPriceView = new WeakReference<>(mPriceView);
		final WeakReference<TextView> refPriceTextView = new WeakReference<>(mPriceTextView);

		OapiRequest.Parameters parameters = new OapiRequest.Parameters();
		parameters.put("product", 1);
		
		new OapiRequest("billing.getCoinsPrice", parameters).send(new OapiRequest.OapiCallbackObject() {

			@Override
			public void onSuccess(JsonObject object) {
				final View priceView = refPriceView.get();
				final TextView priceTextView = refPriceTextView.get();
				if(priceView != null && priceTextView != null) {
					// The server's coins field is the price; the click listener captures it and
					// passes it to buyBoostAttention.
					final int coins = object.get("coins").getAsInt();
					final String coinsString = priceView.getResources().getString(R.string.coins_price, String.valueOf(coins));
					priceTextView.setText(coinsString);
					
					priceView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							BuyBoostAttentionMotivator self = ref.get();
							if(self != null) {
								self.buyBoostAttention(coins);
							}
						}
					});
					priceView.setEnabled(true);
				}
			}

			@Override
			public void onError(OapiRequest.OapiError error) {
				Timber.e("error: " + error);
			}

		});
	}
	
	private void buyBoostAttention(int coins) {
		Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_BOOST_CLICK);
		
		// A local check against the cached balance: with 50 coins and a price of 30, 20 remains
		// and the request is sent; with 20 coins, -10 remains and the coin store opens instead.
		final int coinsAfterPurchase = CurrentUserManager.getInstance().get().getCoins() - coins;
		if(coinsAfterPurchase >= 0) {
			final WeakReference<BuyBoostAttentionMotivator> ref = new WeakReference<>(this);
			// The view's own field keeps the listener reachable while the view lives; the weak
			// reference adds no hold of its own.
			final WeakReference<Runnable> refListener = new WeakReference<>(mPostActionListener);
			
			OapiRequest.Parameters parameters = new OapiRequest.Parameters();
			parameters.put("product", 1);

			new OapiRequest("billing.coins", parameters).send(new OapiRequest.OapiCallbackObject() {
				@Override
				public void onSuccess(JsonObject object) {
					BuyBoostAttentionMotivator self = ref.get();
					
					if(self == null) {
						return;
					}
					
					final int newUserCoins = object.get("coins").getAsInt();
					final int code = object.get("code").getAsInt();

					final UserModelCurrent userModel = CurrentUserManager.getInstance().get();
					// The returned balance is stored whatever the code, so the cached coins follow
					// the server even when the purchase is refused.
					userModel.setCoins(newUserCoins);
					CurrentUserManager.getInstance().set(userModel);

					// Code -1 means the server found too few coins and 1 means success; any other
					// code only updates the balance.
					if (code == -1) {
						Toast.makeText(self.getContext(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
						self.startAddCoinsActivity();
					} else if (code == 1) {
						Toast.makeText(self.getContext(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();

						SharedPrefs.getInstance().edit().putBoolean("hasBoostAttention", true).apply();
						
						Runnable listener = refListener.get();
						if(listener != null) {
							listener.run();
						}

						TripleEffectPromoActivity.showPromo(getContext(), "buy_boost_motivator", 
								TripleEffectPromoActivity.PromoType.BOOST);
					}
				}

				@Override
				public void onError(OapiRequest.OapiError error) {
					Timber.e("error: " + error);
				}
			});
		} else {
			startAddCoinsActivity();
		}
	}
	
	/**
	 * Opens the coin store tagged with the same source string used for the promo, and counts the
	 * visit in statistics.
	 */
	private void startAddCoinsActivity() {
		final Intent intent = new Intent(getContext(), AddCoinsActivity.class);
		ReferrerUtilsKt.startActivityWithReferrer(getContext(), "buy_boost_motivator", intent);
		Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_BOOST_COINS);
	}

	/**
	 * Wraps the private constructor; build runs init, which inflates the layout and starts the
	 * price request, and returns the same view.
	 */
	public static class Builder {
		private BuyBoostAttentionMotivator mMotivatorView;
		
		public Builder(Context context) {
			mMotivatorView = new BuyBoostAttentionMotivator(context);
		}
		
		public Builder setPostActionListener(Runnable listener) {
			mMotivatorView.mPostActionListener = listener;
			return this;
		}
		
		public BuyBoostAttentionMotivator build() {
			mMotivatorView.init();
			return mMotivatorView;
		}
	}

}
