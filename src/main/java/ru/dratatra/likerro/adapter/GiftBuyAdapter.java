/*
 * Lists the purchase options for a gift as one or two radio rows: an optional free row, taken by
 * watching a video, at position 0, followed by a row paid in coins. freeAvailable sets the row
 * count and which row sits at each position, and mCoinsPrice, set through setData, supplies the
 * price text. A click on a row or its radio button calls selectItem. selectItem records the
 * checked position and tells ItemChangedListener the button text and whether the choice is free,
 * then re-binds the rows so only that position shows checked.
 */
package ru.dratatra.likerro.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.gift.ProductGiftPack;
import ru.dratatra.likerro.utils.Statistic;

public class GiftBuyAdapter extends BaseAdapter{

    public static final String PRODUCT_ID_FREE = "free";
    private LayoutInflater mLayoutInflater;
    private boolean freeAvailable = false;

    public class ViewHolderFree extends ViewHolder {

        public ViewHolderFree(final View view) {
            super(view);
        }
    }

    public class ViewHolderRegular extends ViewHolder {
        @BindView(R.id.economy)
        TextView labelEconomy;

        @BindView(R.id.textPrice)
        TextView textPrice;

        @BindView(R.id.itemText)
        TextView itemText;

        public ViewHolderRegular(final View view) {
            super(view);
        }

        @Override
        public void setData(final int position, final ProductGiftPack item) {
            super.setData(position, item);

            Resources res = Likerro.getAppContext().getResources();

            // Price text comes from the adapter's mCoinsPrice, not from the bound product, with
            // the gift count fixed at one.
            itemText.setText(res.getString(R.string.item_gift_item_text, mCoinsPrice));
            textPrice.setText(
                    res.getString(
                            R.string.gift_price_total,
                            res.getQuantityString(R.plurals.gifts_count, 1, 1),
                            mCoinsPrice)
            );

            // пока всегда скрываем
            labelEconomy.setVisibility(View.GONE);
        }
    }

    public enum ItemType {
        FREE(0),
        REGULAR(1);

        public final int id;

        ItemType(int id) {
            this.id = id;
        }
    }

    public abstract class ViewHolder implements View.OnClickListener {
        @BindView(R.id.radioButton)
        RadioButton mRadioBtn;

        private int mPosition;
        protected ProductGiftPack mProduct;

        public ViewHolder(final View view) {
            // The tag lets getView recover this holder when the row view is recycled;
            // ButterKnife.bind must run before mRadioBtn is used below.
            view.setTag(this);
            ButterKnife.bind(this, view);
            mRadioBtn.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the position from the latest setData, so a recycled view selects the row it
            // currently shows.
            selectItem(mPosition);
        }

        public void setData(int position, ProductGiftPack item) {
            mPosition = position;
            mProduct = item;
            // mCheckedItem starts at -1, so no row is checked until selectItem runs.
            mRadioBtn.setChecked(mCheckedItem == position);
        }
    }

    private int mCoinsPrice;

    /**
     * Two view types, FREE id 0 and REGULAR id 1, so a free row's view is never reused for a paid
     * row or the reverse.
     */
    private static final int viewTypeCount = ItemType.values().length;

    private int mCheckedItem = -1;

    public interface ItemChangedListener {
        void setItemText(String text);
        void setItemFree(boolean isFree);
    }

    private ItemChangedListener itemChangedListener;

    public void setOnItemChangedListener(ItemChangedListener listener){
        itemChangedListener = listener;
    }

    private ItemType getItemViewTypeInner(final int position) {
        // Only position 0 can be the free row, and only while freeAvailable is set.
        if (position == 0 && freeAvailable) {
            return ItemType.FREE;
        }
        return ItemType.REGULAR;
    }

    public GiftBuyAdapter(Context context) {
        mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private ViewHolder makeViewHolder(final ItemType itemType, final View view) {
        switch (itemType) {
            case FREE:
                return new ViewHolderFree(view);
            case REGULAR:
            default:
                return new ViewHolderRegular(view);

        }
    }

    private int getLayoutResId(final ItemType itemType) {
        switch (itemType) {
            case FREE:
                return R.layout.list_item_buy_gift_free;
            case REGULAR:
            default:
                return R.layout.list_item_buy_gift;
        }
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(final int position) {
        return getItemViewTypeInner(position).id;
    }

    @Override
    public int getCount() {
        if (freeAvailable) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public ProductGiftPack getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final ItemType itemType = getItemViewTypeInner(position);

        ViewHolder viewHolder;
        if (view == null) {
            // новый елемент создаем
            view = mLayoutInflater.inflate(getLayoutResId(itemType), parent, false);
            viewHolder = makeViewHolder(itemType, view);
        } else {
            // The holder is in the tag set by the ViewHolder constructor; view-type separation
            // ensures its class fits this position.
            viewHolder = (ViewHolder)view.getTag();
        }

        viewHolder.setData(position, getItem(position));

        return view;
    }

    public void setData(int coinsPrice) {
        mCoinsPrice = coinsPrice;

        notifyDataSetChanged();
    }

    public void setFreeAvailable(final boolean available) {
        freeAvailable = available;
        if (available) {
            // Counted each time availability is set on, including repeated calls with true.
            Statistic.getInstance().increment(Statistic.FIELD_UNITY_VIDEO_DAU_PAGE_BUY);
        }

        notifyDataSetChanged();
    }

    public boolean isFreeAvailable() {
        return freeAvailable;
    }

    public void selectItem(final int position) {
        mCheckedItem = position;

        if (itemChangedListener != null) {
            // The paid row is index 1 when the free row exists and index 0 otherwise, e.g.
            // freeAvailable true with position 1 gives the coin price text and setItemFree(false);
            // anything else counts as the video option. The stored index is not remapped when
            // setFreeAvailable later shifts rows.
            if (freeAvailable && mCheckedItem == 1 || !freeAvailable && mCheckedItem == 0) {
                itemChangedListener.setItemText(Likerro.getAppContext().getResources().getString(R.string.item_buy_gift_btn, String.valueOf(mCoinsPrice)));
                itemChangedListener.setItemFree(false);
            } else {
                itemChangedListener.setItemText(Likerro.getAppContext().getResources().getString(R.string.btn_watch_video));
                itemChangedListener.setItemFree(true);
            }
        }

        // Re-binding every row updates each radio button against the new mCheckedItem.
        notifyDataSetChanged();
    }
}
