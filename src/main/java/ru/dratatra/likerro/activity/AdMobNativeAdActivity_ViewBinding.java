/*
 * Binds the native-ad screen's views to fields of an AdMobNativeAdActivity and clears them again
 * on unbind. The constructor first lets the base binding bind its own fields. It then looks up
 * each view by resource id under the given root and stores it on the target, cast to the expected
 * widget type. Every lookup is optional, so a layout that lacks an id leaves that field null.
 * unbind reverses this: it refuses a second call, drops its reference to the target, nulls every
 * field and only then lets the base binding clear its own.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class AdMobNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs; a null value marks the bindings as already
   * cleared.
   */
  private AdMobNativeAdActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole hierarchy
   * can be found.
   */
  public AdMobNativeAdActivity_ViewBinding(AdMobNativeAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdMobNativeAdActivity_ViewBinding(AdMobNativeAdActivity target, View source) {
    // The superclass binds its fields against the same root before the ad-specific fields below
    // are looked up.
    super(target, source);

    this.target = target;

    // findOptionalViewAsType returns null when the id is absent under source, so code using these
    // fields must tolerate null. The quoted field name only appears in the error raised when a
    // found view is not of the requested class.
    target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", CardView.class);
    target.mAdDisableView = Utils.findOptionalViewAsType(source, R.id.ad_overlay_disable, "field 'mAdDisableView'", RelativeLayout.class);
    target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", FrameLayout.class);
    target.mAdCloserImage = Utils.findOptionalViewAsType(source, R.id.ad_closer_image, "field 'mAdCloserImage'", ImageView.class);
    target.mAdControlWrapperAlt = Utils.findOptionalViewAsType(source, R.id.ad_alternative_wrapper, "field 'mAdControlWrapperAlt'", LinearLayout.class);
    target.mAdCloserImageAlt = Utils.findOptionalViewAsType(source, R.id.ad_closer_image_alt, "field 'mAdCloserImageAlt'", ImageView.class);
    target.mRefuseCloserAlt = Utils.findOptionalViewAsType(source, R.id.refuse_advert_alt, "field 'mRefuseCloserAlt'", TextView.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    // Both the app-ad and content-ad containers are looked up alongside the NativeAdView. Because
    // each lookup is optional, a layout can supply only some of them.
    target.mAppAdView = Utils.findOptionalViewAsType(source, R.id.native_app_ad_container, "field 'mAppAdView'", RelativeLayout.class);
    target.mContentAdView = Utils.findOptionalViewAsType(source, R.id.native_content_ad_container, "field 'mContentAdView'", RelativeLayout.class);
    target.mNativeAdView = Utils.findOptionalViewAsType(source, R.id.native_ad_view, "field 'mNativeAdView'", NativeAdView.class);
    target.mContentAdMedia = Utils.findOptionalViewAsType(source, R.id.content_ad_media, "field 'mContentAdMedia'", MediaView.class);
    target.mContentAdTextLayout = Utils.findOptionalViewAsType(source, R.id.content_ad_text_container, "field 'mContentAdTextLayout'", LinearLayout.class);
    target.mContentAdMediaContainer = Utils.findOptionalViewAsType(source, R.id.content_ad_media_container, "field 'mContentAdMediaContainer'", RelativeLayout.class);
    target.mContentClickToAction = Utils.findOptionalViewAsType(source, R.id.content_call_to_action, "field 'mContentClickToAction'", Button.class);
    target.mContentFavicon = Utils.findOptionalViewAsType(source, R.id.content_favicon, "field 'mContentFavicon'", ImageView.class);
    target.mContentFaviconWrapper = Utils.findOptionalViewAsType(source, R.id.content_favicon_wrapper, "field 'mContentFaviconWrapper'", LinearLayout.class);
    target.mContentBody = Utils.findOptionalViewAsType(source, R.id.content_body, "field 'mContentBody'", TextView.class);
    target.mContentDomain = Utils.findOptionalViewAsType(source, R.id.content_domain, "field 'mContentDomain'", TextView.class);
    target.mContentTitle = Utils.findOptionalViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    target.mAppClickToAction = Utils.findOptionalViewAsType(source, R.id.app_call_to_action, "field 'mAppClickToAction'", Button.class);
    target.mAppAdMedia = Utils.findOptionalViewAsType(source, R.id.app_image, "field 'mAppAdMedia'", MediaView.class);
    target.mAppAdMediaContainer = Utils.findOptionalViewAsType(source, R.id.app_ad_media_container, "field 'mAppAdMediaContainer'", RelativeLayout.class);
    target.mAppAdIcon = Utils.findOptionalViewAsType(source, R.id.app_icon, "field 'mAppAdIcon'", ImageView.class);
    target.mAppIconWrapper = Utils.findOptionalViewAsType(source, R.id.app_icon_wrapper, "field 'mAppIconWrapper'", LinearLayout.class);
    target.mAppBody = Utils.findOptionalViewAsType(source, R.id.app_body, "field 'mAppBody'", TextView.class);
    target.mAppStore = Utils.findOptionalViewAsType(source, R.id.app_store, "field 'mAppStore'", TextView.class);
    target.mAppRating = Utils.findOptionalViewAsType(source, R.id.app_rating, "field 'mAppRating'", RatingBar.class);
    target.mAppAdTitle = Utils.findOptionalViewAsType(source, R.id.app_title, "field 'mAppAdTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AdMobNativeAdActivity target = this.target;
    // A second call fails loudly with IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else is what lets the check above catch every later
    // call.
    this.target = null;

    // Nulling each view field keeps the views from staying reachable through the activity after
    // unbinding.
    target.mAdControlWrapper = null;
    target.mAdDisableView = null;
    target.mAdCloser = null;
    target.mAdCloserImage = null;
    target.mAdControlWrapperAlt = null;
    target.mAdCloserImageAlt = null;
    target.mRefuseCloserAlt = null;
    target.mRefuseCloser = null;
    target.mAppAdView = null;
    target.mContentAdView = null;
    target.mNativeAdView = null;
    target.mContentAdMedia = null;
    target.mContentAdTextLayout = null;
    target.mContentAdMediaContainer = null;
    target.mContentClickToAction = null;
    target.mContentFavicon = null;
    target.mContentFaviconWrapper = null;
    target.mContentBody = null;
    target.mContentDomain = null;
    target.mContentTitle = null;
    target.mAppClickToAction = null;
    target.mAppAdMedia = null;
    target.mAppAdMediaContainer = null;
    target.mAppAdIcon = null;
    target.mAppIconWrapper = null;
    target.mAppBody = null;
    target.mAppStore = null;
    target.mAppRating = null;
    target.mAppAdTitle = null;

    // The base binding is cleared last, the reverse of the constructor, which bound the base
    // fields first.
    super.unbind();
  }
}
