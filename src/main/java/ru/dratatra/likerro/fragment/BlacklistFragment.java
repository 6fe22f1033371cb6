/*
 * Shows the user's blacklist as a paged list loaded from the server with meeting.getBlacklist.
 * Each page requests 50 entries by offset, and the reply's next flag decides whether the scroll
 * listener may fetch the following page and whether the loading footer stays. A preloader is the
 * empty view until the first page arrives, after which the blacklist-empty view takes over. Errors
 * show a retry block that reloads from the start.
 */
package ru.dratatra.likerro.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.BlacklistAdapter;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.oapi.OapiRequest;

public class BlacklistFragment extends BaseFragment implements AbsListView.OnScrollListener {

    public static BlacklistFragment newInstance() {
        BlacklistFragment fragment = new BlacklistFragment();
        return fragment;
    }

    @BindView(R.id.blacklist_list)
    ListView mListView;

    @BindView(R.id.request_error)
    View mRequestErrorBlock;


    private BlacklistAdapter mAdapter;
    /**
     * mLoading blocks overlapping page requests; mNextOffset stays 0 until a page reports more,
     * which also keeps onScroll from loading.
     */
    private boolean mHasNext;

    private View mLoadingFooter;
    private boolean mLoading = false;
    private int mNextOffset = 0;
    private final int mLimit = 50;

    public BlacklistFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(R.string.title_fragment_blacklist);

        View listEmptyView = view.findViewById(R.id.preloader);
        mListView.setEmptyView(listEmptyView);

        mAdapter = new BlacklistAdapter();

        // The footer shows loading at the end of the list and is removed once the server reports
        // no further pages.
        mLoadingFooter = View.inflate(getActivity(), R.layout.list_loader, null);
        mListView.addFooterView(mLoadingFooter);

        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads from offset 0, which replaces the adapter's data rather than
        // appending to it.
        loadList(0);
    }

    private void loadList(final int offset) {
        mLoading = true;
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("offset", offset);
        parameters.put("limit", mLimit);
        OapiRequest listRequest = new OapiRequest("meeting.getBlacklist", parameters);
        listRequest.send(new OapiRequest.OapiCallbackObject() {

            @Override
            public void onSuccess(JsonObject response) {
                // Replies that arrive after the fragment is detached are dropped.
                if (!isAdded()) return;

                mHasNext = response.has("next") ? response.get("next").getAsBoolean() : false;
                // Example: the page at offset 50 with next true sets the next offset to 100; next
                // false resets it to 0.
                mNextOffset = mHasNext ? offset + mLimit : 0;

                if (!mHasNext) {
                    mListView.removeFooterView(mLoadingFooter);
                }
                if (offset == 0) {
                    mAdapter.setData(response.getAsJsonArray("list"));
                } else {
                    mAdapter.addData(response.getAsJsonArray("list"));
                }

                // After the first page, the preloader is hidden and the empty view is switched, so
                // an empty list shows the blacklist-empty view.
                if (offset == 0) {
                    mListView.getEmptyView().setVisibility(View.GONE);
                    if (getView() != null) {
                        View emptyView = getView().findViewById(R.id.blacklist_empty);
                        mListView.setEmptyView(emptyView);
                    }
                }
                mLoading = false;
            }

            @Override
            public void onError(OapiRequest.OapiError response) {
                if (!isAdded()) return;
                mLoading = false;
                mRequestErrorBlock.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads more only when the last row, counting the footer, is visible, a next offset
        // exists, no request is running, and the server reported more.
        if (visibleItemCount > 0 && (firstVisibleItem + visibleItemCount) == totalItemCount && mNextOffset > 0) {
            if (!mLoading && mHasNext) {
                loadList(mNextOffset);
            }
        }
    }

    @OnClick(R.id.button_retry)
    public void clickRetry() {
        // Retry restarts paging from offset 0.
        loadList(0);
        mRequestErrorBlock.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_blacklist;
    }

}
