/*
 * Backs a list view with offers parsed from a JSON array, optionally followed by one trailing
 * loader row. addData parses each array element into an OfferModel and appends it, and setData
 * clears the list before appending. setHasMore toggles the extra loader row, and each of these
 * changes calls notifyDataSetChanged. getView inflates either a loader layout or an offer layout,
 * chosen by the position's row type. Offer rows get a VipViewHolder, which fills in the title,
 * teaser and thumbnail and a day-count label derived from the payout.
 */
package ru.dratatra.likerro.adapter;

import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;

public class OfferwallAdapter extends BaseAdapter {

	public static class OfferModel {
		public final int offerId;
		public final String title;
		public final String teaser;
		public final int payout;
		public final String link;
		public final Thumbnail thumb;

		/**
		 * Each key is read directly. If a key is missing, Gson's get returns null and the chained
		 * getAs call throws, so a malformed entry fails the whole addData call.
		 */
		public OfferModel(JsonObject object) {
			offerId = object.get("offer_id").getAsInt();
			title = object.get("title").getAsString();
			teaser = object.get("teaser").getAsString();
			payout = object.get("payout").getAsInt();
			link = object.get("link").getAsString();
			thumb = new Thumbnail(object.getAsJsonObject("thumbnail"));
		}
	}

	/**
	 * When true, getCount reports one extra position past the offers, and that position is the
	 * loader row.
	 */
	private boolean mHasMore = false;
	private ArrayList<OfferModel> mOfferList = new ArrayList<OfferModel>();

	@Override
	public int getCount() {
		// Example: with 5 offers and mHasMore true the count is 6, and position 5 is the loader.
		return mHasMore ? (mOfferList.size() + 1) : mOfferList.size();
	}

	@Override
	public int getViewTypeCount() {
		// Two row types, REGULAR and LOADER, let the list recycle views separately per type. Their
		// ids 0 and 1 stay inside the 0..count-1 range that getItemViewType must return.
		return ItemType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return getItemViewTypeInner(position).id;
	}

	@Override
	public OfferModel getItem(int position) {
		return mOfferList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The loader row has no offer behind it, so it reports no row id instead of indexing past
		// the offer list.
		if (getItemViewTypeInner(position) == ItemType.LOADER) {
			return AdapterView.INVALID_ROW_ID;
		}
		return getItem(position).offerId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ItemType type = getItemViewTypeInner(position);
		// Stays null for the loader row, whose layout has no data to bind.
		BaseViewHolder holder = null;
		if (convertView == null) {
			switch (type) {
				case LOADER:
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader, parent, false);
					break;
				// default sits above REGULAR and falls into it, so any unlisted type inflates an
				// offer row with a holder.
				default:
				case REGULAR:
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_offerwall, parent, false);
					holder = new VipViewHolder(convertView);
					break;
			}
		} else {
			switch (type) {
				case REGULAR:
					// The BaseViewHolder constructor stored the holder as the view's tag. A
					// recycled view is handed back only for the same row type, so a REGULAR row's
					// tag is a holder.
					holder = (BaseViewHolder) convertView.getTag();
					break;
				default:
					break;
			}
		}
		if (holder != null) {
			holder.setData(getItem(position));
		}
		return convertView;
	}

	/**
	 * Appends without removing existing offers and refreshes once, after the whole array has been
	 * parsed.
	 */
	public void addData(JsonArray data) {
		for (JsonElement entry : data) {
			mOfferList.add(new OfferModel(entry.getAsJsonObject()));
		}
		notifyDataSetChanged();
	}

	public void clearData() {
		mOfferList.clear();
		notifyDataSetChanged();
	}

	/**
	 * The list is notified twice: once after clearing and once after adding.
	 */
	public void setData(JsonArray data) {
		clearData();
		addData(data);
	}

	//region type of item
	private enum ItemType {
		REGULAR(0),
		LOADER(1);
		public final int id;

		ItemType(int id) {
			this.id = id;
		}
	}

	private ItemType getItemViewTypeInner(int position) {
		// The last position is the loader only while mHasMore is set; otherwise every position is
		// an offer.
		if (mHasMore && position == getCount() - 1) {
			return ItemType.LOADER;
		}
		return ItemType.REGULAR;
	}

	public boolean isHasMore() {
		return mHasMore;
	}

	public void setHasMore(boolean hasMore) {
		mHasMore = hasMore;
		notifyDataSetChanged();
	}
	//endregion

	private static class Thumbnail {
		private final String hires;
		private final String lowres;

		public Thumbnail(JsonObject json) {
			hires = json.get("hires").getAsString();
			lowres = json.get("lowres").getAsString();
		}

		/**
		 * Picks by screen density. At DENSITY_HIGH (240 dpi) or above it returns hires, otherwise
		 * lowres; for example, a 160 dpi screen gets lowres.
		 */
		public String getUrl() {
			final DisplayMetrics metrics = Likerro.getAppContext().getResources().getDisplayMetrics();
			if (metrics.densityDpi >= DisplayMetrics.DENSITY_HIGH) {
				return hires;
			} else {
				return lowres;
			}
		}
	}

	private static class VipViewHolder extends BaseViewHolder {

		private final static int POINTS_FOR_3_DAYS_VIP = 35;
		private final static int POINTS_FOR_7_DAYS_VIP = 150;

		public VipViewHolder(View root) {
			super(root);
		}

		@Override
		public void setData(OfferModel data) {
			super.setData(data);
			final Resources res = Likerro.getAppContext().getResources();
			// Maps the payout to VIP days: below 35 gives 1, 35 to 149 gives 3, and 150 or more
			// gives 7. For example, a payout of 100 yields 3, which then selects the plural form
			// of the day_count text.
			int days = POINTS_FOR_3_DAYS_VIP > data.payout ? 1 : POINTS_FOR_7_DAYS_VIP > data.payout ? 3 : 7;
			actionView.setText(res.getQuantityString(R.plurals.day_count, days, days));
		}
	}

	private static class BoostViewHolder extends BaseViewHolder {

		public BoostViewHolder(View root) {
			super(root);
		}

		@Override
		public void setData(OfferModel data) {
			super.setData(data);
			actionView.setAllCaps(true);
		}
	}

	/**
	 * Looks up the four row views once and stores itself as the root's tag, so getView can reuse
	 * it when the view is recycled.
	 */
	private static abstract class BaseViewHolder {
		SimpleDraweeView thumbImageView;
		TextView titleTextView;
		TextView descriptionTextView;
		TextView actionView;

		protected BaseViewHolder(View root) {
			thumbImageView = (SimpleDraweeView) root.findViewById(R.id.offer_thumb_image_view);
			titleTextView = (TextView) root.findViewById(R.id.offer_title_text_view);
			descriptionTextView = (TextView) root.findViewById(R.id.offer_description_text_view);
			actionView = (TextView) root.findViewById(R.id.offer_action_tect_view);
			root.setTag(this);
		}

		public void setData(OfferModel data) {
			titleTextView.setText(data.title);
			descriptionTextView.setText(data.teaser);
			// When the chosen URL is null, no image request is made, and a recycled view keeps the
			// image it already had.
			if (data.thumb.getUrl() != null) {
				thumbImageView.setImageURI(Uri.parse(data.thumb.getUrl()));
			}
		}
	}
}
