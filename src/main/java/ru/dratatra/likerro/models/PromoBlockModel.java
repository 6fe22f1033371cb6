/*
 * Abstract base for a promo block, holding its layout resource, a sort priority and two statistics
 * field ids. Subclasses decide through isAvailable whether the block is shown. A click increments
 * the click statistic, and onViewCreated is an empty hook that subclasses can override to bind the
 * inflated view.
 */
package ru.dratatra.likerro.models;

import android.view.View;

import ru.dratatra.likerro.utils.Statistic;

abstract public class PromoBlockModel {
    /**
     * Suggested priority values; the constructor accepts any int.
     */
    public static final int PRIORITY_HIGH = 100;
    public static final int PRIORITY_NORMAL = 0;
    public static final int PRIORITY_LOW = -100;

    private int layoutResId;
    private int priority;
    private int statsFieldShow;
    private int statsFieldClick;

    public PromoBlockModel(int layoutResId, int priority, int statsFieldShow, int statsFieldClick) {
        this.layoutResId = layoutResId;
        this.priority = priority;
        this.statsFieldShow = statsFieldShow;
        this.statsFieldClick = statsFieldClick;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int getPriority() {
        return priority;
    }

    public void onClick() {
        // Counts the click under the field given at construction, so an overriding subclass must
        // call super to keep this statistic.
        Statistic.getInstance().increment(getStatsFieldClick());
    }

    public int getStatsFieldShow() {
        return statsFieldShow;
    }

    public int getStatsFieldClick() {
        return statsFieldClick;
    }

    public abstract boolean isAvailable();

    public void onViewCreated(View view) {
    }

}
