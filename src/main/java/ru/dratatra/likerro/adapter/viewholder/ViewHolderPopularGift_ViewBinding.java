/*
 * Butter Knife binding for ViewHolderPopularGift. It extends the ViewHolderUser binding, so the
 * inherited user-card views are bound first. It then fills the avatar, button, top and bottom
 * faces, gift image, arrow and two text fields from the source view by id. unbind nulls these
 * fields and then calls the superclass to clear the inherited ones.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderPopularGift_ViewBinding extends ViewHolderUser_ViewBinding {
  private ViewHolderPopularGift target;

  public ViewHolderPopularGift_ViewBinding(ViewHolderPopularGift target, View source) {
    // The superclass binds the inherited ViewHolderUser fields before this class assigns its own.
    super(target, source);

    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.game_card_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.buttonShow = Utils.findRequiredViewAsType(source, R.id.buttonShow, "field 'buttonShow'", TextView.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.giftView = Utils.findRequiredViewAsType(source, R.id.game_card_gift, "field 'giftView'", SimpleDraweeView.class);
    target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.watchVideoDesc = Utils.findRequiredViewAsType(source, R.id.watch_video_desc, "field 'watchVideoDesc'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderPopularGift target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.buttonShow = null;
    target.top = null;
    target.bottom = null;
    target.giftView = null;
    target.arrow = null;
    target.watchVideoDesc = null;
    target.description = null;

    // Inherited fields are cleared by the superclass after this class clears its own.
    super.unbind();
  }
}
