/*
 * Shows offers from OfferApi in a list and fetches the next page when the list is scrolled to its
 * end. loadNextPage sets mIsLoading and asks OfferApi for page mPage + 1. OfferApi answers through
 * the listener methods on another thread, and each answer is moved to the UI thread and dropped if
 * the view is gone. The success answer advances mPage and uses the page count to decide whether
 * more pages exist; the offers answer adds rows and ends the loading state.
 */
package ru.dratatra.likerro.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.OfferwallAdapter;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.utils.OfferApi;

/**
 * The offerwall: offers of the offer network (OfferApi), page by page as the list scrolls to its
 * end. A tap opens the offer's link; the support line opens the chat with support.
 */
public abstract class BaseOfferwallFragment extends BaseFragment implements OfferApi.OfferApiListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * The api and the adapter are fields, so offers already loaded outlive onDestroyView and a
     * rebuilt view shows them again.
     */
    private final OfferApi mOfferApi = new OfferApi();
    private final OfferwallAdapter mAdapter = new OfferwallAdapter();
    private View mProgressView;
    /**
     * Number of pages received so far; the next request is for mPage + 1.
     */
    private int mPage = 0;
    private boolean mIsLoading = false;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_offerwall;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = view.findViewById(R.id.offerwall_list_view);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        mProgressView = view.findViewById(R.id.offerwall_progress_view);
        view.findViewById(R.id.offerwall_support_action_text_view)
                .setOnClickListener(v -> getBaseActivity().onNavDrawerItemSelected(6));

        mOfferApi.setOfferApiListener(this);
        // Only an empty adapter starts the first load, so a rebuilt view keeps the pages it
        // already had instead of fetching page one again.
        if (mAdapter.getCount() == 0) {
            loadNextPage();
        }
    }

    @Override
    public void onDestroyView() {
        mOfferApi.setOfferApiListener(null);
        // Reset so that a rebuilt view is not blocked from loading by a request that was still in
        // flight.
        mIsLoading = false;
        super.onDestroyView();
    }

    private void loadNextPage() {
        mIsLoading = true;
        mProgressView.setVisibility(View.VISIBLE);
        mOfferApi.getOffers(mPage + 1);
    }

    /** OfferApi answers on its own thread. */
    private void onUiThread(Runnable action) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (isAdded() && getView() != null) action.run();
            });
        }
    }

    @Override
    public void onOfferApiSuccess(JsonObject jsonResponse) {
        onUiThread(() -> {
            mPage++;
            // With no "pages" key the total is taken to be the current page, so hasMore turns
            // false. After page 2 of 3, for example, 2 < 3 keeps hasMore true.
            int pages = jsonResponse.has("pages") ? jsonResponse.get("pages").getAsInt() : mPage;
            mAdapter.setHasMore(mPage < pages);
        });
    }

    @Override
    public void onOffersLoaded(JsonArray offersJsonArray) {
        onUiThread(() -> {
            mAdapter.addData(offersJsonArray);
            mProgressView.setVisibility(View.GONE);
            mIsLoading = false;
        });
    }

    @Override
    public void onOffersFailed() {
        onUiThread(() -> {
            mProgressView.setVisibility(View.GONE);
            mIsLoading = false;
            Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 0: an offer row; the loader row has no offer behind it
        if (mAdapter.getItemViewType(position) == 0) {
            startActivityWithReferrer(new Intent(Intent.ACTION_VIEW, Uri.parse(mAdapter.getItem(position).link)));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads when the last visible row reaches the end of the list: 10 first plus 5 visible
        // against 15 rows triggers it. mIsLoading stops repeat requests while scroll events keep
        // arriving.
        if (!mIsLoading && mAdapter.isHasMore() && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
