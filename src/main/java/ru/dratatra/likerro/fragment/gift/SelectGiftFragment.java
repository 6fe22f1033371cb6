/*
 * Loads the gift groups from the server and shows them in a grid, passing gift taps to the hosting
 * GiftActivity. onViewCreated sets up a grid with a resource-defined column count, creates the
 * adapter and starts loadGifts. Each load replaces mGiftGroupList and pushes it to the adapter
 * and, if the host implements OnGiftListLoadListener, to the host. updateGiftGroup puts a
 * refreshed group back, expecting the cheap group at index 0 and the expensive one at index 1.
 */
package ru.dratatra.likerro.fragment.gift;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.GiftActivity;
import ru.dratatra.likerro.adapter.GiftGroupAdapter;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.gift.GiftGroupList;
import ru.dratatra.likerro.oapi.OapiRequest;

public class SelectGiftFragment extends BaseFragment implements GiftGroupAdapter.OnGiftClickListener {
    private static final int ACTIVITY_RESULT_CODE_PURCHASE = 1001;
    private static final String PARAM_GIFT_SELECTED_POSITION = "SelectGiftFragment.PARAM_GIFT_SELECTED_POSITION";
    private RecyclerView mRecyclerView;
    private GiftGroupAdapter mAdapter;
    /**
     * A value of -1 means no pending selection; loadGifts applies a non-negative value once and
     * then resets it.
     */
    private int mGiftSelectedPosition = -1;
    /**
     * Starts empty rather than null, so updateGiftGroup called before any load sees size 0 and
     * does nothing.
     */
    private GiftGroupList mGiftGroupList = new GiftGroupList();

    public static SelectGiftFragment newInstance() {
        SelectGiftFragment fragment = new SelectGiftFragment();
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_select_gift;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.gift_groups);
        final int columnCount = getActivity().getResources().getInteger(R.integer.giftroom_col_num);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columnCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 spans the full row
                return mAdapter.getItemViewType(position) == 1 ? columnCount : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new GiftGroupAdapter(getActivity());
        // Items are highlighted as selected only when the host shows two panes.
        mAdapter.setNeedSelectItems(getBaseActivity().isDualPane());
        mAdapter.setOnGiftClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        loadGifts();
    }

    /**
     * The host must be a GiftActivity, or this cast throws ClassCastException.
     */
    @Override
    public GiftActivity getBaseActivity() {
        return (GiftActivity)super.getBaseActivity();
    }

    @Override
    public void onGiftClick(GiftGroup giftGroup, Gift gift) {
        getBaseActivity().onGiftClick(giftGroup, gift);
    }

    public void setSelectedGift(GiftGroup giftGroup, Gift gift) {
        mAdapter.setSelection(giftGroup, gift);
    }

    public void updateGiftGroup(GiftGroup giftGroup, Gift gift) {
        // Nothing changes until at least one group has loaded.
        if (mGiftGroupList != null && mGiftGroupList.size() > 0) {
            // An expensive group replaces index 1 only if that entry exists and is also expensive.
            // A cheap group always replaces index 0, unchecked.
            if (giftGroup.isExpensive) {
                if (mGiftGroupList.size() > 1 && mGiftGroupList.get(1).isExpensive) {
                    mGiftGroupList.set(1, giftGroup);
                }
            } else {
                mGiftGroupList.set(0, giftGroup);
            }

            // The whole list is pushed again, then the given gift is marked selected.
            mAdapter.setData(mGiftGroupList);
            mAdapter.setSelection(giftGroup, gift);
        }
    }

    public void loadGifts() {
        OapiRequest request = new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2);
        request.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(JsonArray array) {
                if (!isAdded()) {
                    return;
                }

                final JsonArray giftGroups = array.getAsJsonArray();

                // Clearing first makes a reload replace the groups rather than append to them;
                // non-object array elements are skipped.
                mGiftGroupList.clear();
                for (JsonElement giftGroup : giftGroups) {
                    if (giftGroup.isJsonObject()) {
                        GiftGroup group = new GiftGroup(giftGroup.getAsJsonObject());
                        mGiftGroupList.add(group);
                    }
                }

                // The pending position is handed to the adapter before the new data arrives.
                if (mGiftSelectedPosition > -1) {
                    mAdapter.setSelectedPos(mGiftSelectedPosition);
                    mGiftSelectedPosition = -1;
                }

                mAdapter.setData(mGiftGroupList);
                if (getBaseActivity() instanceof OnGiftListLoadListener) {
                    ((OnGiftListLoadListener) getBaseActivity()).onGiftListLoaded(mGiftGroupList);
                }
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {
                // A failed load is only forwarded to a host that implements the listener; the grid
                // keeps whatever it showed before.
                if (!isAdded()) {
                    return;
                }

                if (getBaseActivity() instanceof OnGiftListLoadListener) {
                    ((OnGiftListLoadListener) getBaseActivity()).onGiftListLoadError();
                }
            }
        });
    }

    /**
     * A host implements this to learn the load result; without it, results only reach the grid.
     */
    public static interface OnGiftListLoadListener {
        void onGiftListLoaded(GiftGroupList giftGroupList);
        void onGiftListLoadError();
    }
}
