/*
 * Binds the description text view of the messages pager page to its field on construction, and
 * nulls it on unbind.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class ViewHolderMaximumAttention$PageMessages_ViewBinding implements Unbinder {
  private ViewHolderMaximumAttention.PageMessages target;

  public ViewHolderMaximumAttention$PageMessages_ViewBinding(
      ViewHolderMaximumAttention.PageMessages target, View source) {
    this.target = target;

    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.game_card_max_attention_page_messages_description_text_view, "field 'mDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderMaximumAttention.PageMessages target = this.target;
    // A second unbind call throws here, because the first call has already dropped the stored
    // page.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTextView = null;
  }
}
