/*
 * Binds the extra views of the gift view holder to its fields, on top of the base gift binding.
 * The superclass constructor binds the inherited fields first, and then this class looks up its
 * own views by id in the same source view. Unbind nulls these fields and then delegates to the
 * base unbind.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolderGift_ViewBinding;

public class ViewHolderGiftNoMutual_ViewBinding extends ViewHolderGift_ViewBinding {
  private ViewHolderGiftNoMutual target;

  public ViewHolderGiftNoMutual_ViewBinding(ViewHolderGiftNoMutual target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails and names the quoted field if the id is missing from the layout or the
    // view has a different type.
    target.giftView = Utils.findRequiredViewAsType(source, R.id.game_card_gift, "field 'giftView'", SimpleDraweeView.class);
    target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", TextView.class);
    target.watchVideoDesc = Utils.findRequiredViewAsType(source, R.id.watch_video_desc, "field 'watchVideoDesc'", TextView.class);
    target.buttonShow = Utils.findRequiredViewAsType(source, R.id.buttonShow, "field 'buttonShow'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderGiftNoMutual target = this.target;
    // The stored target is cleared before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftView = null;
    target.arrow = null;
    target.mDescriptionTextView = null;
    target.watchVideoDesc = null;
    target.buttonShow = null;

    super.unbind();
  }
}
