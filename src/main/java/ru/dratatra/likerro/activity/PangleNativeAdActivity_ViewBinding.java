/*
 * Binds the activity's view fields to views found under a given root, which defaults to the
 * window's decor view, and clears them again on unbind. Only mMisclickOverlay and mAdLogo are
 * looked up as required. Every other field is optional and stays null when the layout lacks its
 * id, so the activity must check those before use.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class PangleNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PangleNativeAdActivity target;

  public PangleNativeAdActivity_ViewBinding(PangleNativeAdActivity target) {
    // This form searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PangleNativeAdActivity_ViewBinding(PangleNativeAdActivity target, View source) {
    super(target, source);

    // Kept so that unbind can reach the activity and detect a second call.
    this.target = target;

    // A required lookup fails when the id is missing or the view has a different type; optional
    // lookups return null for a missing id.
    target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
    target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", FrameLayout.class);
    target.mAdLayoutForPangle = Utils.findOptionalViewAsType(source, R.id.ad_layout_for_pangle_custom_tpl_wrapper, "field 'mAdLayoutForPangle'", RelativeLayout.class);
    target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", ImageView.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    target.mAdCover = Utils.findOptionalViewAsType(source, R.id.advert_cover, "field 'mAdCover'", RelativeLayout.class);
    target.mAdTitle = Utils.findOptionalViewAsType(source, R.id.pangle_ad_title, "field 'mAdTitle'", TextView.class);
    target.mAdIcn = Utils.findOptionalViewAsType(source, R.id.pangle_ad_icon, "field 'mAdIcn'", ImageView.class);
    target.mAdDomain = Utils.findOptionalViewAsType(source, R.id.pangle_ad_domain, "field 'mAdDomain'", TextView.class);
    target.mAdDesc = Utils.findOptionalViewAsType(source, R.id.pangle_ad_desc, "field 'mAdDesc'", TextView.class);
    target.mAdMainButton = Utils.findOptionalViewAsType(source, R.id.pangle_ad_main_btn, "field 'mAdMainButton'", Button.class);
    target.mAdMainImg = Utils.findOptionalViewAsType(source, R.id.pangle_ad_main_img, "field 'mAdMainImg'", ImageView.class);
    target.mAdVideoView = Utils.findOptionalViewAsType(source, R.id.pangle_ad_video_view, "field 'mAdVideoView'", PAGMediaView.class);
    target.mAdLogo = Utils.findRequiredViewAsType(source, R.id.pangle_ad_logo, "field 'mAdLogo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PangleNativeAdActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMisclickOverlay = null;
    target.mAdControlWrapper = null;
    target.mAdLayoutForPangle = null;
    target.mAdCloser = null;
    target.mRefuseCloser = null;
    target.mAdCover = null;
    target.mAdTitle = null;
    target.mAdIcn = null;
    target.mAdDomain = null;
    target.mAdDesc = null;
    target.mAdMainButton = null;
    target.mAdMainImg = null;
    target.mAdVideoView = null;
    target.mAdLogo = null;

    // The activity's fields are cleared before the base binding releases its own.
    super.unbind();
  }
}
