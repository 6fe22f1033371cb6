package ru.dratatra.likerro.manager;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.models.CountersData;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Statistic;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public class CountersManager {
    public static final int TYPE_WANNAMEET = 0;
    public static final int TYPE_MESSAGES = 1;
    public static final int TYPE_FEED = 2;
    public static final int TYPE_LIKES = 3;
    public static final int TYPE_EVENTS = 4;
    private static final String KEY_BADGES_COUNT = "CountersManager.KEY_BADGES_COUNT";
    private static CountersManager sInstance;
    private BehaviorSubject<CountersData> mCountersDataSubject;

    private CountersManager() {
        mCountersDataSubject = BehaviorSubject.create(new CountersData(0, 0, 0, 0, 0));
    }

    public static synchronized CountersManager getInstance() {
        if (sInstance == null) {
            sInstance = new CountersManager();
        }

        return sInstance;
    }

    public void refresh() {
        getCountersRequestObs().subscribe(new Action1<CountersData>() {
            @Override
            public void call(CountersData counters) {
                mCountersDataSubject.onNext(counters);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    public Observable<CountersData> countersDataObs() {
        return mCountersDataSubject.asObservable();
    }

    public int getMesssagesCount() {
        return mCountersDataSubject.getValue().messages;
    }

    public int getWannaMeetCount() {
        return mCountersDataSubject.getValue().wwm;
    }

    public int getLikesCount() {
        return mCountersDataSubject.getValue().likes;
    }

    public boolean hasCounters() {
        return !mCountersDataSubject.getValue().isEmpty();
    }

    public synchronized void change(final @CounterType int type, final int value, final boolean increment) {
        Observable.create(new Observable.OnSubscribe<CountersData>() {
            @Override
            public void call(Subscriber<? super CountersData> subscriber) {
                CountersData counters = mCountersDataSubject.getValue();

                switch (type) {
                    case TYPE_WANNAMEET:
                        counters.wwm = increment ? counters.wwm + value : value;
                        break;
                    case TYPE_MESSAGES:
                        counters.messages = increment ? counters.messages + value : value;
                        break;
                    case TYPE_FEED:
                        counters.feed = increment ? counters.feed + value : value;
                        break;
                    case TYPE_LIKES:
                        counters.likes = increment ? counters.likes + value : value;
                        break;
                    case TYPE_EVENTS:
                        counters.events = increment ? counters.events + value : value;
                        break;
                }

                subscriber.onNext(counters);
                subscriber.onCompleted();

                if (type == TYPE_WANNAMEET && increment) {
                    if (!CurrentUserManager.getInstance().get().isVip()) {
                        Statistic.getInstance().increment(Statistic.FIELD_NOT_VIP_WITH_NEW_WMDAU);
                    }

                    if (Statistic.getInstance().isFirstSession()) {
                        Statistic.getInstance().increment(Statistic.FIELD_GET_WM_SIGNAL_FIRST_SESSION);
                    }
                    if (Statistic.getInstance().isFirstDay()) {
                        Statistic.getInstance().increment(Statistic.FIELD_GET_WM_SIGNAL_FIRST_DAY);
                    }
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountersData>() {
                    @Override
                    public void call(CountersData counters) {
                        mCountersDataSubject.onNext(counters);
                    }
                });
    }

    private Observable<CountersData> getCountersRequestObs() {
        return Observable.create(new Observable.OnSubscribe<CountersData>() {
            @Override
            public void call(final Subscriber<? super CountersData> subscriber) {
                new OapiRequest("meeting.getCounters").send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject meetingData) {
                        int unreadMessages = meetingData.get("messages").getAsInt();
                        int unreadWannaMeet = meetingData.get("wwm").getAsInt();

                        int unreadFeed = meetingData.has("feed") ? meetingData.get("feed").getAsInt() : 0;
                        int unreadLikes = meetingData.has("likes") ? meetingData.get("likes").getAsInt() : 0;
                        int unreadEvents = meetingData.has("events") ? meetingData.get("events").getAsInt() : 0;

                        subscriber.onNext(new CountersData(unreadMessages, unreadWannaMeet, unreadFeed, unreadLikes, unreadEvents));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        if (error != null) {
                            subscriber.onError(new RuntimeException(error.getMessage() + ", code: " + error.getCode()));
                        } else {
                            subscriber.onError(new RuntimeException());
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public void incrementBadgesCount() {
    }

    public void resetBadges() {
    }

    public @interface CounterType {
    }
}
