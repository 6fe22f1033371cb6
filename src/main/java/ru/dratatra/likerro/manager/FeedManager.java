package ru.dratatra.likerro.manager;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class FeedManager {

    private static FeedManager sInstance;

    private PublishSubject<Integer> mNewItemsAvailableSubj;

    public FeedManager() {
        mNewItemsAvailableSubj = PublishSubject.create();
    }

    public static synchronized FeedManager getInstance() {
        if (sInstance == null) {
            sInstance = new FeedManager();
        }

        return sInstance;
    }

    public void gotNewItem() {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                mNewItemsAvailableSubj.onNext(1);
                return null;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public Observable<Integer> newItemsObs() {
        return mNewItemsAvailableSubj.asObservable();
    }

}
