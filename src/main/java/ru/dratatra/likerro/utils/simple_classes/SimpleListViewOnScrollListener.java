/*
 * No-op AbsListView.OnScrollListener, so a subclass overrides only the callback it needs.
 */
package ru.dratatra.likerro.utils.simple_classes;

import android.widget.AbsListView;

public class SimpleListViewOnScrollListener implements AbsListView.OnScrollListener {
   @Override
   public void onScrollStateChanged(AbsListView absListView, int i) {

   }

   @Override
   public void onScroll(AbsListView absListView, int i, int i1, int i2) {

   }
}
