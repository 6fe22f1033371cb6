/*
 * Binds the activity's view fields to the views found by id under a root view, and clears them
 * again on unbind. The misclick overlay is looked up as a required view. Every other field may
 * come back null when the layout lacks that id, which is why the activity null-checks them before
 * use.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class MyTargetNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyTargetNativeAdActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public MyTargetNativeAdActivity_ViewBinding(MyTargetNativeAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTargetNativeAdActivity_ViewBinding(MyTargetNativeAdActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required: a layout without this id makes binding throw instead of leaving the field null.
    target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
    target.mAdLayoutForMyTargetCustomTplWrapper = Utils.findOptionalViewAsType(source, R.id.ad_layout_for_my_target_custom_tpl_wrapper, "field 'mAdLayoutForMyTargetCustomTplWrapper'", RelativeLayout.class);
    target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", ImageView.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    target.mAdCover = Utils.findOptionalViewAsType(source, R.id.advert_cover, "field 'mAdCover'", RelativeLayout.class);
    target.mCustomAdTitle = Utils.findOptionalViewAsType(source, R.id.my_target_ad_title, "field 'mCustomAdTitle'", TextView.class);
    target.mCustomAdIcn = Utils.findOptionalViewAsType(source, R.id.my_target_ad_icon, "field 'mCustomAdIcn'", ImageView.class);
    target.mMainImg = Utils.findOptionalViewAsType(source, R.id.my_target_ad_main_img, "field 'mMainImg'", ImageView.class);
    target.mCustomAdDomain = Utils.findOptionalViewAsType(source, R.id.my_target_ad_domain, "field 'mCustomAdDomain'", TextView.class);
    target.mCustomAdDesc = Utils.findOptionalViewAsType(source, R.id.my_target_ad_desc, "field 'mCustomAdDesc'", TextView.class);
    target.mCustomAdMainButton = Utils.findOptionalViewAsType(source, R.id.my_target_ad_main_btn, "field 'mCustomAdMainButton'", Button.class);
  }

  /**
   * Nulls every bound field so the activity stops holding the views, then releases the parent's
   * bindings last. A second call throws, because target is cleared on the first.
   */
  @Override
  public void unbind() {
    MyTargetNativeAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMisclickOverlay = null;
    target.mAdLayoutForMyTargetCustomTplWrapper = null;
    target.mAdCloser = null;
    target.mRefuseCloser = null;
    target.mAdCover = null;
    target.mCustomAdTitle = null;
    target.mCustomAdIcn = null;
    target.mMainImg = null;
    target.mCustomAdDomain = null;
    target.mCustomAdDesc = null;
    target.mCustomAdMainButton = null;

    super.unbind();
  }
}
