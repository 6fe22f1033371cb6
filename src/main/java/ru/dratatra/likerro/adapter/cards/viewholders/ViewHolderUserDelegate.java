/*
 * Shows one user as a feed card. The delegate inflates one of two photo layouts, picked by the
 * feed's new-cards flag, and its ViewHolder looks up the child views once and fills them from a
 * GameCardUser on each bind. The avatar loads through Fresco, and a listener reports a render-ok
 * or render-bad event, keyed by a CRC32 of the avatar URL, to the Statistic singleton. Bind reads
 * the same flag again to choose the photo-count format and the VIP marker. Views that the chosen
 * layout may lack are null-checked, and bind falls back when they are missing.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.HashMap;
import java.util.Locale;
import java.util.zip.CRC32;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.cards.OnGameCardItemListener;
import ru.dratatra.likerro.models.gamecard.GameCardUser;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.providers.FeedConfigProvider;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.ShowDistanceManager;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.tests.TrustedOnlineTest;
import ru.dratatra.sweetmeet.widget.TrustedOnlineView;

public class ViewHolderUserDelegate implements IGameCardViewHolderDelegate
{
	private OnGameCardItemListener gameCardItemListener;

	public ViewHolderUserDelegate(OnGameCardItemListener listener)
	{
		this.gameCardItemListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// The layout chosen here decides which optional children exist; findViewById returns null
		// for ids that are missing, which is why bind checks vipIcon, city and the trusted-online
		// view before using them.
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(FeedConfigProvider.getInstance().isNewCardsInFeedEnabled()
				? R.layout.game_new_card_photo : R.layout.game_card_photo, parent, false), gameCardItemListener);
	}

	@Override
	public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, Object item)
	{
		((ViewHolder) holder).bind((GameCardUser) item);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		SimpleDraweeView photo;
		ImageView onlineIcon;
		TextView userInfo;
		ImageView vipIcon;
		TextView photoCount;
		View progress;
		TextView city;
		OnGameCardItemListener listener;

		public ViewHolder(View itemView, OnGameCardItemListener listener)
		{
			super(itemView);

			photo = itemView.findViewById(R.id.photo);
			onlineIcon = itemView.findViewById(R.id.ic_online);
			userInfo = itemView.findViewById(R.id.user_info);
			vipIcon = itemView.findViewById(R.id.ic_vip);
			photoCount = itemView.findViewById(R.id.photo_count);
			progress = itemView.findViewById(R.id.progress);
			city = itemView.findViewById(R.id.user_city);
			this.listener = listener;
		}

		public void bind(GameCardUser gameCard)
		{
			if (listener != null)
			{
				// The lambda captures this bind's card, so a recycled holder reports the item it
				// currently shows rather than an earlier one.
				itemView.setOnClickListener((v) -> listener.onItemClicked(gameCard));
			}

			final UserModel user = gameCard.getUser();
			// true is passed as the fallback value for this key.
			boolean isCityFeatureOn = SharedPrefs.getInstance().getBoolean("showUserCityInUserCards", true);

			progress.setVisibility(View.GONE);

			// The point (0.5, 0) is the horizontal centre and the top edge, so a focus crop keeps
			// the top of the photo in view.
			photo.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));

			BaseControllerListener controllerListener = new BaseControllerListener()
			{
				@Override
				public void onFinalImageSet(String id, Object imageInfo, Animatable animatable)
				{
					// The spinner is hidden at the start of bind and again here once the final
					// image is in place.
					progress.setVisibility(View.GONE);

					// The event carries the CRC32 of the URL's bytes in the default charset, not
					// the URL itself; getValue is unsigned, so the string ranges from 0 to
					// 4294967295.
					CRC32 crc = new CRC32();
					crc.update(user.getAvatar().getMedium().getBytes());
					HashMap<String, String> map = new HashMap<>();
					map.put("name", "photo_feed_render_ok");
					map.put("crc32", String.valueOf(crc.getValue()));
					Statistic.getInstance().incrementEvent(map);
				}

				@Override
				public void onFailure(String id, Throwable throwable)
				{
					super.onFailure(id, throwable);

					CRC32 crc = new CRC32();
					crc.update(user.getAvatar().getMedium().getBytes());
					HashMap<String, String> map = new HashMap<>();
					map.put("name", "photo_feed_render_bad");
					map.put("crc32", String.valueOf(crc.getValue()));
					Statistic.getInstance().incrementEvent(map);
				}
			};

			// Passing the old controller lets Fresco reuse it when the recycled view gets a new
			// request.
			AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
					.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(user.getAvatar().getMedium())).build())
					.setCallerContext(user.getAvatar().getMedium())
					.setOldController(photo.getController())
					.setControllerListener(controllerListener)
					.build();

			photo.setController(controller);

			// A name with age 25 becomes "Name, 25"; an age of 0 leaves only the name, with no
			// trailing comma.
			userInfo.setText(String.format("%s%s", user.getName(), user.getAge() == 0 ? "" : ", " + user.getAge()));
			// With 7 photos, the new cards show "7" and the old ones show "1 / 7".
			String photoCountText = String.format(Locale.getDefault(),
					FeedConfigProvider.getInstance().isNewCardsInFeedEnabled()
							? "%d"
							: "1 / %d",
					user.getPhotosCount()
			);
			photoCount.setText(photoCountText);

			// When the flag is off, neither VIP marker is touched, so both keep their layout
			// defaults.
			if (FeedConfigProvider.getInstance().isNewCardsInFeedEnabled())
			{
				if (vipIcon != null)
				{
					vipIcon.setVisibility(user.isVip() ? View.VISIBLE : View.GONE);
				}
				else
				{
					// The VIP drawable goes on the right of the text; passing 0 clears it, so a
					// recycled holder does not keep a previous user's marker.
					userInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.isVip() ? R.drawable.ic_vip_feed : 0, 0);
				}
			}

			// This view is looked up on every bind instead of in the constructor.
			TrustedOnlineView trustedOnlineView = itemView.findViewById(R.id.trusted_online_view);

			// Without this view, the online icon is set from the user's online flag alone.
			if (trustedOnlineView != null)
			{
				// The view is hidden first, and only the "recently" and "online" states show it
				// again; any other state leaves it and the online icon hidden.
				trustedOnlineView.setVisibility(View.GONE);

				if (TrustedOnlineTest.Companion.isActive())
				{
					onlineIcon.setVisibility(View.INVISIBLE);

					switch (user.getOnlineStatusModel().getState())
					{
						case "recently":
							trustedOnlineView.setVisibility(View.VISIBLE);
							trustedOnlineView.setRecently();
							break;

						case "online":
							trustedOnlineView.setVisibility(View.VISIBLE);
							trustedOnlineView.setOnline();
							break;

					}
				}

				else onlineIcon.setVisibility(user.isOnline() ? View.VISIBLE : View.INVISIBLE);
			}
			else onlineIcon.setVisibility(user.isOnline() ? View.VISIBLE : View.INVISIBLE);

			if (city != null)
			{
				// Visibility follows the preference, but the text below is set either way.
				city.setVisibility(isCityFeatureOn ? View.VISIBLE : View.GONE);

				// A distance of -1 or less counts as unknown, and so does a hidden-distance
				// setting; in both cases only the city is shown. 850 uses the metre string, while
				// 1000 and above are divided by 1000 for the kilometre string.
				if (user.getDistance() > -1 && !ShowDistanceManager.Companion.getHideDistance())
				{
					if (user.getDistance() < 1000)
						city.setText(Likerro.getAppContext().getResources().getString(R.string.game_card_user_city_distance_m, user.getCity(), user.getDistance()));
					else
						city.setText(Likerro.getAppContext().getResources().getString(R.string.game_card_user_city_distance_km, user.getCity(), user.getDistance() / 1000));
				}
				else
					city.setText(user.getCity());
			}
		}
	}
}
