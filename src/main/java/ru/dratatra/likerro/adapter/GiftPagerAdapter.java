/*
 * Shows gift pictures in a ViewPager where each page takes half the pager width, with one extra
 * empty page after the last gift. instantiateItem inflates a picture page and starts a Glide load
 * for gift positions, and returns a bare View for the last position. destroyItem removes whatever
 * view was returned for that position.
 */
package ru.dratatra.likerro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftList;

public class GiftPagerAdapter extends PagerAdapter {

    private GiftList gifts;
    private LayoutInflater inflater;

    public GiftPagerAdapter(Context context, GiftList gifts) {
        inflater = LayoutInflater.from(context);
        this.gifts = gifts;
    }

    /**
     * The list is replaced only when the first gifts' ids differ; a new list with the same first
     * gift is ignored.
     */
    public void setGifts(GiftList gifts) {
        if (this.gifts.get(0).id != gifts.get(0).id) {
            this.gifts = gifts;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // The last page is an empty placeholder view
        if (position == getCount() - 1) {
            view = new View(container.getContext());
        } else {
            view = inflater.inflate(R.layout.pager_item_gift, container, false);
            container.addView(view);

            ImageView giftPicture = view.findViewById(R.id.picture);
            Glide.with(Likerro.getAppContext()).load(gifts.get(position).getUrl()).into(giftPicture);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page more than the gifts: 4 gifts give 5 pages, where positions 0–3 are gifts and 4
        // is the empty page.
        return gifts.size() + 1;
    }

    public Gift getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page is half the pager's width, so two pages are visible side by side.
        return 0.5f;
    }

    @Override
    public int getItemPosition(Object object) {
        // An object not found in gifts reports POSITION_NONE, which makes the pager recreate that
        // page after notifyDataSetChanged.
        int index = gifts.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
