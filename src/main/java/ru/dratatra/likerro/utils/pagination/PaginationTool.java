/*
 * Turns scrolling of a RecyclerView into a stream of pages. Each subscription adds a scroll
 * listener and asks for the first page right away. The listener asks for another page when the
 * last row is visible and the layout manager's item count differs from the count recorded at the
 * last request. Each page comes from the PagingListener's observable, and its subscription is
 * added to the outer subscriber. Unsubscribing, completion and errors all remove the scroll
 * listener.
 */
package ru.dratatra.likerro.utils.pagination;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Loads pages of a list as it is scrolled: the first page on subscription, the next one when the
 * last row comes into view with a row count not asked at before. Page n is asked for at offset
 * n * limit. Paging ends when a page observable completes; an error from one ends it with that
 * error.
 */
public class PaginationTool<T> {

    private final RecyclerView mRecyclerView;
    private final PagingListener<List<T>> mPagingListener;
    private final int mLimit;

    private PaginationTool(RecyclerView recyclerView, PagingListener<List<T>> pagingListener, int limit) {
        mRecyclerView = recyclerView;
        mPagingListener = pagingListener;
        mLimit = limit;
    }

    public static <T> Builder<T> buildPagingObservable(RecyclerView recyclerView, PagingListener<List<T>> pagingListener) {
        return new Builder<>(recyclerView, pagingListener);
    }

    public Observable<List<T>> getPagingObservable() {
        return Observable.create(new Observable.OnSubscribe<List<T>>() {
            // These counters live in the OnSubscribe, so every subscriber to one observable from
            // getPagingObservable shares them.
            private int mPages;
            // -1 never equals a real item count, so the first scroll check is not blocked before
            // any request.
            private int mRequestedCount = -1;

            @Override
            public void call(final Subscriber<? super List<T>> subscriber) {
                final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // The cast requires a LinearLayoutManager (or subclass); any other layout
                        // manager throws ClassCastException here.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // The count check stops repeat requests while a page is loading or after
                        // an empty page. With a limit of 50, the first request records 0 items.
                        // Once 50 rows arrive and row 49 shows, 50 differs from 0, so offset 50 is
                        // asked for and 50 is recorded. Further scrolls at 50 rows ask for
                        // nothing.
                        if (layoutManager != null && layoutManager.getItemCount() != mRequestedCount
                                && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                            loadPage(subscriber, this);
                        }
                    }
                };
                mRecyclerView.addOnScrollListener(scrollListener);
                // Unsubscribing from paging removes the scroll listener, so the RecyclerView stops
                // holding this subscriber.
                subscriber.add(Subscriptions.create(() -> mRecyclerView.removeOnScrollListener(scrollListener)));
                loadPage(subscriber, scrollListener);
            }

            private void loadPage(final Subscriber<? super List<T>> subscriber, final RecyclerView.OnScrollListener scrollListener) {
                RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                // Records the adapter's count at request time. The scroll check compares this with
                // the layout manager's count.
                mRequestedCount = adapter != null ? adapter.getItemCount() : 0;
                // The offset comes from pages received, not rows shown: after two emissions with a
                // limit of 50 it is 100.
                subscriber.add(mPagingListener.onNextPage(mPages * mLimit).subscribe(new Subscriber<List<T>>() {
                    @Override
                    public void onNext(List<T> items) {
                        // Counts every emission, so a page observable that emits twice moves the
                        // offset forward twice.
                        mPages++;
                        subscriber.onNext(items);
                    }

                    @Override
                    public void onCompleted() {
                        mRecyclerView.removeOnScrollListener(scrollListener);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRecyclerView.removeOnScrollListener(scrollListener);
                        subscriber.onError(e);
                    }
                }));
            }
        });
    }

    public static class Builder<T> {
        private final RecyclerView mRecyclerView;
        private final PagingListener<List<T>> mPagingListener;
        /**
         * Used when setLimit is never called.
         */
        private int mLimit = 50;

        private Builder(RecyclerView recyclerView, PagingListener<List<T>> pagingListener) {
            mRecyclerView = recyclerView;
            mPagingListener = pagingListener;
        }

        public Builder<T> setLimit(int limit) {
            mLimit = limit;
            return this;
        }

        public PaginationTool<T> build() {
            return new PaginationTool<>(mRecyclerView, mPagingListener, mLimit);
        }
    }
}
