/*
 * Shows gift groups in a RecyclerView as one flat list in which each group is a header row
 * followed by one row per gift. setData flattens the groups into Item objects: ItemHeader holds
 * the header text and price, and ItemGift holds a gift and its group. getItemViewType picks the
 * layout from the item's class. Gift rows load their picture through Glide. When selection is
 * enabled, taps and setSelection move a single selectedPos kept by the adapter, and
 * onBindViewHolder marks the row at that position as selected.
 */
package ru.dratatra.likerro.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;

public class GiftGroupAdapter extends RecyclerView.Adapter<GiftGroupAdapter.ViewHolder> {

    public interface OnGiftClickListener {
        public void onGiftClick(GiftGroup group, Gift gift);
    }

    private OnGiftClickListener onGiftClickListener = null;
    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_GIFT = 0;
    private List<Item> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private int colNum;
    private boolean mNeedSelectItems = false;
    /**
     * Index into items, not a gift index; it starts at 0, which after setData is the first group's
     * header row.
     */
    private int selectedPos = 0;

    public GiftGroupAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resources resources = context.getResources();
        colNum = resources.getInteger(R.integer.giftroom_col_num);
    }

    /**
     * Only later binds and taps read this flag; rows already on screen are not refreshed here.
     */
    public void setNeedSelectItems(boolean needSelectItems) {
        mNeedSelectItems = needSelectItems;
    }

    /**
     * Positions are assigned in list order. For example, groups with 2 and 3 gifts give [header,
     * gift, gift, header, gift, gift, gift], and every item of the second group records
     * sectionFirstPosition 3. selectedPos is left as it was.
     */
    public void setData(List<GiftGroup> groups) {
        items.clear();

        for (GiftGroup gg : groups) {
            int sectionFirstPosition = items.size();

            HashMap<String, String> headerData = new HashMap<String, String>();

            headerData.put("header", getHeader(gg));
            headerData.put("price", getPriceGroup(gg));

            items.add(new ItemHeader(headerData, sectionFirstPosition));

            for (Gift g : gg.gifts) {
                items.add(new ItemGift(g, gg, sectionFirstPosition));
            }
        }
        // A full refresh is used because every row's position may have changed.
        notifyDataSetChanged();
    }

    private String getHeader(GiftGroup data) {
        if (data.isExpensive) {
            return context.getResources().getString(R.string.gift_group_expensive);
        } else {
            return context.getResources().getString(R.string.gift_group_usual);
        }
    }

    /**
     * A coinsPrice of 0 counts as unset and is replaced by a fixed string that depends on
     * isExpensive; any other value is shown as its decimal text.
     */
    private String getPriceGroup(GiftGroup data) {
        if (data.isExpensive) {
            return data.coinsPrice != 0 ? String.valueOf(data.coinsPrice) : "25";
        } else {
            return data.coinsPrice != 0 ? String.valueOf(data.coinsPrice) : "10";
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        View view;

        // The layout is inflated with attachToRoot false because RecyclerView adds the item view
        // itself.
        switch (viewType) {
            case ITEM_TYPE_GIFT:
                view = inflater.inflate(R.layout.list_item_gift, parent, false);
                holder = new ViewHolderGift(view);
                break;
            case ITEM_TYPE_HEADER:
                view = inflater.inflate(R.layout.list_item_gift_header, parent, false);
                holder = new ViewHolderHeader(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(getItem(position), position);
        // The selected flag is set on every bind because holders are recycled, and a reused view
        // would otherwise keep the flag from its previous position.
        if (mNeedSelectItems) {
            holder.itemView.setSelected(selectedPos == position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        if (item instanceof ItemHeader) {
            return ITEM_TYPE_HEADER;
        } else if (item instanceof ItemGift) {
            return ITEM_TYPE_GIFT;
        }
        // An item of any other class falls back to the gift layout.
        return ITEM_TYPE_GIFT;
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
        this.onGiftClickListener = onGiftClickListener;
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public abstract void bindItem(Item item, int position);
    }

    /**
     * An inner (non-static) class, because onClick reads the adapter's listener, mNeedSelectItems
     * and selectedPos.
     */
    public class ViewHolderGift extends ViewHolder implements View.OnClickListener {
        private ItemGift item = null;
        private int mPosition;

        @BindView(R.id.picture)
        ImageView image;
        @BindView(R.id.preloader)
        ProgressBar preloader;

        public ViewHolderGift(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindItem(Item item, int position) {
            if (item instanceof ItemGift) {
                this.item = (ItemGift) item;
                // The position is remembered at bind time so that onClick can update selectedPos.
                mPosition = position;

                setData();
            }
        }

        /**
         * The preloader is shown before the request, and both listener callbacks hide it.
         * Returning false lets Glide go on with its normal handling, so the image or error result
         * still reaches the ImageView.
         */
        public void setData() {
            showPreloader();

            Gift gift = item.data;

            // The application context ties the request to the application's lifecycle rather than
            // to an activity's.
            Glide.with(Likerro.getAppContext())
                    .load(gift.getUrl())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            hidePreloader();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            hidePreloader();
                            return false;
                        }
                    })
                    .into(image);
        }

        private void hidePreloader() {
            preloader.setVisibility(View.GONE);
        }

        private void showPreloader() {
            preloader.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            if (onGiftClickListener != null) {
                onGiftClickListener.onGiftClick(item.giftGroup, item.data);
            }

            // Only the previously selected row is rebound through notifyItemChanged; this row's
            // view is marked directly. For example, with selectedPos 3, a tap at position 5 sets
            // selectedPos to 5, rebinds row 3 as unselected, and selects this view.
            if (mNeedSelectItems && selectedPos != mPosition) {
                int lastSelectedPos = selectedPos;
                selectedPos = mPosition;
                notifyItemChanged(lastSelectedPos);

                itemView.setSelected(true);
            }
        }
    }


    /**
     * Static, because a header needs no adapter state.
     */
    public static class ViewHolderHeader extends ViewHolder {
        @BindView(R.id.gift_group_header_text)
        TextView text;
        @BindView(R.id.gift_group_header_price)
        TextView price;

        public ViewHolderHeader(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(Item item, int position) {
            if (item instanceof ItemHeader) {
                ItemHeader ih = (ItemHeader) item;
                HashMap<String, String> headerData = ih.data;
                setData(headerData);
            }
        }

        public void setData(HashMap<String, String> data) {
            text.setText(data.get("header"));
            // The stored price string is passed as the format argument of the gift_group_cost
            // resource.
            price.setText(Likerro.getAppContext().getResources().getString(R.string.gift_group_cost, data.get("price")));
        }
    }

    /**
     * Common row model; sectionFirstPosition is the index of the header row of the group the item
     * belongs to.
     */
    private static abstract class Item<E> {
        public final E data;
        public final int sectionFirstPosition;

        public Item(E data, int sectionFirstPosition) {
            this.data = data;
            this.sectionFirstPosition = sectionFirstPosition;
        }
    }

    public static class ItemHeader extends Item<HashMap<String, String>> {

        public ItemHeader(HashMap<String, String> data, int sectionFirstPosition) {
            super(data, sectionFirstPosition);
        }
    }

    public static class ItemGift extends Item<Gift> {

        public final GiftGroup giftGroup;
        public boolean selected = false;

        public ItemGift(Gift data, GiftGroup giftGroup, int sectionFirstPosition) {
            super(data, sectionFirstPosition);
            this.giftGroup = giftGroup;
        }
    }

    /**
     * Selects the first gift row whose group has the same isExpensive flag and whose gift has the
     * same id. If nothing matches, position stays 0, the first row. Both the old and the new row
     * are rebound.
     */
    public void setSelection(GiftGroup group, Gift gift) {
        if (!mNeedSelectItems) {
            return;
        }

        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (item instanceof ItemGift) {
                ItemGift giftItem = (ItemGift) item;
                // Groups are compared only by isExpensive, so the first match in any group with
                // the same flag is taken.
                if (giftItem.giftGroup.isExpensive == group.isExpensive) {
                    if (giftItem.data.id == gift.id) {
                        position = i;
                        break;
                    }
                }
            }
        }

        int lastSelectedPos = selectedPos;
        selectedPos = position;
        notifyItemChanged(lastSelectedPos);
        notifyItemChanged(selectedPos);

    }

    /**
     * Sets the position without notifying; rows show the change only when they are next bound.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public int getSelectedItem() {
        return selectedPos;
    }
}
