/*
 * Statistics singleton built on BaseStatistic that creates its own timer and work-stealing
 * executor and adds a delayed check for push clicks. startPushActiveClickTrack waits 30 seconds on
 * mPushActiveClickHandler, then increments the counter pushType + FIELD_PUSH_STATS_CLICK_ACT only
 * if the application is visible at that moment.
 */
package ru.dratatra.likerro.utils;

import java.util.Timer;
import java.util.concurrent.Executors;

public final class Statistic extends BaseStatistic {

    /**
     * Field offsets for push statistics; FIELD_PUSH_STATS_CLICK_ACT is added to a push type to
     * form a counter id.
     */
    public static final int FIELD_PUSH_STATS_RECEIVE = 5100;
    public static final int FIELD_PUSH_STATS_CLICK = 5200;
    public static final int FIELD_PUSH_STATS_CLICK_ACT = 5300;

    protected Statistic() {
        mTimer = new Timer();
        mExecutorService = Executors.newWorkStealingPool();
    }

    public static Statistic getInstance() {
        if (instance == null) {
            instance = new Statistic();
        }

        return instance;
    }

    // Отправляет статистику клика по пушу, если приложение видимо через 30 сек.
    public void startPushActiveClickTrack(int pushType) {
        mPushActiveClickHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LifecycleHandler.isApplicationVisible()) {
                    // E.g. pushType 7 increments field 5307.
                    Statistic.this.increment(pushType + Statistic.FIELD_PUSH_STATS_CLICK_ACT);
                }
            }
        }, 30000);
    }
}
