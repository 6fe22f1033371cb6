/*
 * Butter Knife binding for ViewHolderPopularGiftAnim. The constructor first binds the inherited
 * ViewHolderUser fields through the superclass, then looks up each view field of this card in the
 * source view by id and type. unbind reverses this: it nulls this card's fields, then lets the
 * superclass clear the inherited ones.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderPopularGiftAnim_ViewBinding extends ViewHolderUser_ViewBinding {
  private ViewHolderPopularGiftAnim target;

  public ViewHolderPopularGiftAnim_ViewBinding(ViewHolderPopularGiftAnim target, View source) {
    // The superclass binds the inherited fields before this card's own fields are bound.
    super(target, source);

    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.game_card_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mCardBackground = Utils.findRequiredViewAsType(source, R.id.card_background, "field 'mCardBackground'", SimpleDraweeView.class);
    target.mShowActionTextView = Utils.findRequiredViewAsType(source, R.id.game_card_popular_gift_anim_show_action_view, "field 'mShowActionTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.game_card_popular_gift_anim_description_text_view, "field 'mDescriptionTextView'", TextView.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.mSubDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.game_card_popular_gift_anim_watch_video_text_view, "field 'mSubDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderPopularGiftAnim target = this.target;
    // Clearing target before nulling the fields means a second unbind call is caught here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mCardBackground = null;
    target.mShowActionTextView = null;
    target.mDescriptionTextView = null;
    target.top = null;
    target.bottom = null;
    target.mSubDescriptionTextView = null;

    // The superclass unbind runs last, after this subclass's own fields are cleared.
    super.unbind();
  }
}
