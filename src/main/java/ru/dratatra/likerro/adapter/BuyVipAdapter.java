/*
 * Feeds a RecyclerView with one header row followed by the VIP products, so adapter position 0 is
 * always the header and position p shows product p - 1. setData sorts the products, and each bind
 * picks a holder class through getProductType. A tap on a product stores its index in
 * mSelectedItem, informs the outside listener and redraws the product rows. Header content is kept
 * in adapter fields (trial product, discount end time, destroy flag): the setters change these
 * fields and then request a header rebind, so every rebind reapplies them.
 */
package ru.dratatra.likerro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.Date;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.buy_vip.BaseBuyVipViewHolder;
import ru.dratatra.likerro.adapter.viewholder.buy_vip.DiscountBuyVipViewHolder;
import ru.dratatra.likerro.adapter.viewholder.buy_vip.RegularBuyVipViewHolder;
import ru.dratatra.likerro.adapter.viewholder.buy_vip.TrialBuyVipViewHolder;
import ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header.HeaderViewHolder;
import ru.dratatra.likerro.models.products.ProductListVip;
import ru.dratatra.likerro.models.products.ProductVip;

public class BuyVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(ProductVip product);
    }

    public enum ProductType {
        REGULAR(1),
        TRIAL(2),
        DISCOUNT(3);

        public final int id;

        ProductType(int id) {
            this.id = id;
        }
    }

    /**
     * The header sits at adapter position 0 and uses view type 0, which is kept apart from the
     * ProductType ids 1 to 3.
     */
    private final static int HEADER_POSITION = 0;
    private final static int HEADER_VIEW_TYPE = 0;

    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * This listener is handed to trial holders only when they are created, so it must be set
     * before those holders are built to reach them.
     */
    private TrialBuyVipViewHolder.OnVipTrialListener mOnVipTrialListener;

    /**
     * This is an index into mData, not an adapter position; -1 means no product is selected, since
     * no product index is negative.
     */
    private int mSelectedItem = -1;
    private int mFromPlace = 0;

    private ProductListVip mData;

    private boolean mHeaderDestroy;
    private ProductVip mHeaderTrialProduct;
    private Date mHeaderDiscountEndTime;

    public void setFromPlace(int mFromPlace) {
        this.mFromPlace = mFromPlace;
    }

    public void setData(ProductListVip data) {
        mData = data;
        // Sorts the list in place by trial days, largest first: trial days 0, 7, 3 become 7, 3, 0.
        // This puts the longest trial at index 0, where getProductType looks for a trial.
        mData.sort(new Comparator<ProductVip>() {
            @Override
            public int compare(ProductVip o1, ProductVip o2) {
                return o2.getTrialDays() - o1.getTrialDays();
            }
        });
        customNotifyDataSetChanged();
    }

    public void setSelectedItem(int position) {
        mSelectedItem = position;
        customNotifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnVipTrialListener(TrialBuyVipViewHolder.OnVipTrialListener listener) {
        mOnVipTrialListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (ProductType.TRIAL.id == viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_buy_vip_trial, parent, false);
            holder = new TrialBuyVipViewHolder(view);

            ((TrialBuyVipViewHolder) holder).setOnVipTrialListener(mOnVipTrialListener);
        } else if (ProductType.DISCOUNT.id == viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_buy_vip_discount, parent, false);
            holder = new DiscountBuyVipViewHolder(view);
        } else if (ProductType.REGULAR.id == viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_buy_vip, parent, false);
            holder = new RegularBuyVipViewHolder(view);
        } else if (viewType == HEADER_VIEW_TYPE) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_vip_header, parent, false);
            holder = new HeaderViewHolder(view, mFromPlace);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Positions above 0 are products, and subtracting one skips the header, so position 3
        // binds mData.get(2).
        if (position > HEADER_POSITION) {
            final int trueItemPosition = position - 1;

            final ProductVip item = mData.get(trueItemPosition);
            final boolean isItemSelected = mSelectedItem == trueItemPosition;

            final BaseBuyVipViewHolder mHolder = (BaseBuyVipViewHolder) holder;
            mHolder.setData(item, isItemSelected);
            // The listener captures this bind's index, and each rebind replaces it, so the stored
            // selection matches the row that was tapped.
            mHolder.setOnProductItemSelectedListener(new BaseBuyVipViewHolder.OnProductItemSelectedListener() {
                @Override
                public void onProductItemSelected(ProductVip product) {
                    mSelectedItem = trueItemPosition;
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(product);
                    }
                    customNotifyDataSetChanged();
                }
            });
        } else {
            HeaderViewHolder holder1 = (HeaderViewHolder) holder;
            // Once destroyHeader has run, every header bind tears the header down, and the saved
            // trial and discount data are no longer applied.
            if (mHeaderDestroy) {
                holder1.onDestroyView();
                return;
            }

            if (mHeaderTrialProduct != null) {
                holder1.setTrialProduct(mHeaderTrialProduct);
            }

            if (mHeaderDiscountEndTime != null) {
                holder1.setHasDiscounts(mHeaderDiscountEndTime);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no data even the header is hidden; three products give four rows.
        return mData != null ? mData.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position > HEADER_POSITION)
            return getProductType(position - 1).id;
        else
            return HEADER_VIEW_TYPE;
    }

    public void customNotifyDataSetChanged() {
        if (mData != null && mData.size() > 0) {
            // Refreshes rows 1 through size, which are the products only, and leaves the header
            // untouched. Does nothing when the data is null or empty.
            notifyItemRangeChanged(1, mData.size());
        }
    }

    public ProductType getProductType(int position) {
        final ProductVip product = mData.get(position);

        if (product != null) {
            // The trial layout is used only for the first product. A trial product further down
            // falls through to the group check and shows as discount or regular.
            if (position == 0 && product.isTrial()) {
                return ProductType.TRIAL;
            } else if (product.getGroup().equals("vip_discount_50")) {
                return ProductType.DISCOUNT;
            }
        }

        return ProductType.REGULAR;
    }

    /**
     * Works on the same list object that was passed to setData, so the caller's list changes too.
     */
    public void removeTrialProduct() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isTrial()) {
                mData.remove(i);
            }
        }
    }

    public void setHeaderTrialProduct(ProductVip product) {
        mHeaderTrialProduct = product;
        notifyItemChanged(HEADER_POSITION);
    }

    public void setHasDiscounts(Date discountEndTime) {
        mHeaderDiscountEndTime = discountEndTime;
        notifyItemChanged(HEADER_POSITION);
    }

    public void destroyHeader() {
        mHeaderDestroy = true;
        notifyItemInserted(HEADER_POSITION);
    }
}
