/*
 * Binds the card's pager, page indicator, previous and next tap areas and price text to the
 * holder's fields, and nulls them on unbind. The constructor resolves each view by id in the item
 * view. The two tap areas are taken as plain views with no type check, while the other views must
 * match their declared types. Unbind works only once: it drops the stored holder before clearing
 * the fields, so a second call throws.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.likerro.R;

public class ViewHolderMaximumAttention_ViewBinding implements Unbinder {
  private ViewHolderMaximumAttention target;

  public ViewHolderMaximumAttention_ViewBinding(ViewHolderMaximumAttention target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.game_card_max_attention_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.game_card_max_attention_page_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    target.mPreviousPageActionView = Utils.findRequiredView(source, R.id.game_card_max_attention_action_previous_page_action_view, "field 'mPreviousPageActionView'");
    target.mNextPageActionView = Utils.findRequiredView(source, R.id.game_card_max_attention_action_next_page_action_view, "field 'mNextPageActionView'");
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.game_card_max_attention_price_text_view, "field 'mPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderMaximumAttention target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mPreviousPageActionView = null;
    target.mNextPageActionView = null;
    target.mPriceTextView = null;
  }
}
