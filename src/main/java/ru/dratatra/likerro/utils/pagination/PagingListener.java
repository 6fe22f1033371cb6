/*
 * Callback that takes a page number and returns an RxJava Observable emitting that page's data.
 */
package ru.dratatra.likerro.utils.pagination;

import rx.Observable;

public interface PagingListener<T> {
    Observable<T> onNextPage(int nextPage);
}
