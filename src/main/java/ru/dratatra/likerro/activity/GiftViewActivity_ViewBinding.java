/*
 * Binds GiftViewActivity's app bar and its action button, title and sender containers by id, on
 * top of the bindings of BaseGiftViewActivity, and clears them again in unbind. Each of these
 * views is required, so a missing id makes binding throw.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class GiftViewActivity_ViewBinding extends BaseGiftViewActivity_ViewBinding {
  private GiftViewActivity target;

  public GiftViewActivity_ViewBinding(GiftViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftViewActivity_ViewBinding(GiftViewActivity target, View source) {
    // The parent binding runs first, so the base class's views, such as the root container and the
    // gift image used in the animations, are already set.
    super(target, source);

    this.target = target;

    target.mAppBar = Utils.findRequiredView(source, R.id.app_bar, "field 'mAppBar'");
    target.mActionButtonsContainer = Utils.findRequiredViewAsType(source, R.id.gift_view_action_buttons_container, "field 'mActionButtonsContainer'", ViewGroup.class);
    target.mTitlesContainer = Utils.findRequiredViewAsType(source, R.id.gift_view_titles_container, "field 'mTitlesContainer'", ViewGroup.class);
    target.mFromUserContainer = Utils.findRequiredViewAsType(source, R.id.gift_view_user_info_container, "field 'mFromUserContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    GiftViewActivity target = this.target;
    // Guards against a second unbind; the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mActionButtonsContainer = null;
    target.mTitlesContainer = null;
    target.mFromUserContainer = null;

    // The parent's bindings are released only after this class's own fields.
    super.unbind();
  }
}
