/*
 * Supplies BaseLoginSliderAdapter with its page layouts through getViewResIds: three slider
 * layouts listed in a fixed order.
 */
package ru.dratatra.likerro.adapter;

import android.content.Context;

import ru.dratatra.likerro.R;

public class LoginSliderAdapter extends BaseLoginSliderAdapter {

    int[] viewsResIds = new int[] {
            R.layout.slider_item_1,
            R.layout.slider_item_2,
            R.layout.slider_item_3
    };

    public LoginSliderAdapter(Context context) {
        super(context);
    }

    @Override
    protected int[] getViewResIds() {
        return viewsResIds;
    }
}
