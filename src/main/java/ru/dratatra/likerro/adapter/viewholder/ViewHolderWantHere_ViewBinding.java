/*
 * Connects a ViewHolderWantHere to the views of its layout and later disconnects them. The
 * constructor looks up six ids under source, checks the class where a specific widget is needed,
 * and stores each view in the holder's package-visible field; unbind reverses this.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderWantHere_ViewBinding implements Unbinder {
  private ViewHolderWantHere target;

  public ViewHolderWantHere_ViewBinding(ViewHolderWantHere target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or, for the typed lookups, when the view has
    // another class, naming the field in the message.
    target.mMainAvatarImageView = Utils.findRequiredViewAsType(source, R.id.want_here_card_main_avatar_image_view, "field 'mMainAvatarImageView'", SimpleDraweeView.class);
    target.mSmallFirstAvatarImageView = Utils.findRequiredViewAsType(source, R.id.want_here_card_first_avatar_image_view, "field 'mSmallFirstAvatarImageView'", SimpleDraweeView.class);
    target.mSmallSecondAvatarImageView = Utils.findRequiredViewAsType(source, R.id.want_here_card_second_avatar_image_view, "field 'mSmallSecondAvatarImageView'", SimpleDraweeView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.want_here_card_description_text_view, "field 'mDescriptionTextView'", TextView.class);
    target.mPriceView = Utils.findRequiredView(source, R.id.want_here_card_action_bottom_container, "field 'mPriceView'");
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.want_here_card_coast_text_view, "field 'mPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderWantHere target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainAvatarImageView = null;
    target.mSmallFirstAvatarImageView = null;
    target.mSmallSecondAvatarImageView = null;
    target.mDescriptionTextView = null;
    target.mPriceView = null;
    target.mPriceTextView = null;
  }
}
