/*
 * Connects GuestsViewHolder's three fields to a row's views. All three are required, so
 * construction fails if the row lacks the card, the inner list or the title. unbind nulls the
 * fields and throws if it is called a second time.
 */
package ru.dratatra.likerro.adapter.activityfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class GuestsViewHolder_ViewBinding implements Unbinder {
  private GuestsViewHolder target;

  public GuestsViewHolder_ViewBinding(GuestsViewHolder target, View source) {
    this.target = target;

    target.mGuestsListWrapper = Utils.findRequiredViewAsType(source, R.id.guests_feed_wrapper, "field 'mGuestsListWrapper'", CardView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.guests_inner_list, "field 'mList'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GuestsViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuestsListWrapper = null;
    target.mList = null;
    target.mTitle = null;
  }
}
