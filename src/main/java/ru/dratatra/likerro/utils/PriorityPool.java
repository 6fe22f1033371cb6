/*
 * Holds items ordered by descending priority and hands them out round-robin, skipping any that
 * report themselves unavailable. Sorting is lazy: add marks the list unsorted, and peek sorts
 * before scanning. currentIndex is the shared cursor: peek moves it forward to the first available
 * item and leaves it there. pop and switchToNext step past that item, so repeated pop calls cycle
 * through the available items in priority order.
 */
package ru.dratatra.likerro.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class PriorityPool<T extends PriorityPool.IPriority & PriorityPool.IAvailable> implements Comparator<T> {

    private ArrayList<T> pool;
    private boolean isSorted = false;
    /**
     * Cursor into pool, wrapped back to 0 at the end and reset to 0 by add and sort.
     */
    private int currentIndex = 0;

    public PriorityPool() {
        pool = new ArrayList<>();
    }

    public PriorityPool(int capacity) {
        pool = new ArrayList<>(capacity);
    }

    public PriorityPool(Collection<? extends T> c) {
        pool = new ArrayList<>(c);
    }

    public void add(T e) {
        pool.add(e);
        isSorted = false;
        currentIndex = 0;
    }

    /**
     * Returns null for an empty pool, or when a full lap finds no non-null available item; e.g.
     * priorities [5,3,1] with the 5 unavailable return the 3 and leave currentIndex at 1.
     */
    public T peek() {
        if (pool.size() == 0) {
            return null;
        }
        if (!isSorted) {
            sort();
        }
        int startIndex = currentIndex;
        T obtainedItem = null;
        do {
            T item = pool.get(currentIndex);
            if (item != null && item.isAvailable()) {
                obtainedItem = item;
            } else {
                currentIndex++;
                if (currentIndex >= pool.size()) {
                    currentIndex = 0;
                }
                // Stops after one full lap, so an all-unavailable pool returns null instead of
                // looping forever.
                if (currentIndex == startIndex) {
                    break;
                }
            }
        } while (obtainedItem == null);
        return obtainedItem;
    }

    /**
     * Continuing the peek example, pop returns the 3 and moves the cursor to 2, so the next pop
     * starts from the 1.
     */
    public T pop() {
        T item = peek();
        switchToNext();
        return item;
    }

    public int size() {
        return pool.size();
    }

    public void switchToNext() {
        currentIndex++;
        if (currentIndex >= pool.size()) {
            currentIndex = 0;
        }
    }

    public boolean hasAvailableItem() {
        return peek() != null;
    }

    private void sort() {
        Collections.sort(pool, this);
        isSorted = true;
        currentIndex = 0;
    }

    /**
     * Only empties the list; a later add resets the cursor and the sort flag.
     */
    public void clear() {
        pool.clear();
    }


    @Override
    public int compare(T item1, T item2) {
        // Higher priority sorts first: item2 minus item1 is positive when item2 is larger.
        return item2.getPriority() - item1.getPriority();
    }


    public interface IPriority {
        int getPriority();
    }

    public interface IAvailable {
        boolean isAvailable();
    }
}
