/*
 * Generated binder that copies views from a root view into FacebookNativeAdActivity's bound fields
 * and clears them again. The one-argument constructor uses the window's decor view as the root.
 * The two-argument constructor first runs the parent binder, then looks up each view by id. Most
 * lookups are optional and leave the field null when the id is absent, which is why the activity
 * null-checks its views. The ad options container and the sponsored label are required lookups, so
 * binding fails when either id is missing from the layout.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class FacebookNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are written. unbind sets it to null to mark the binding as cleared.
   */
  private FacebookNativeAdActivity target;

  /**
   * Suited to binding after the content view is set, since lookups search the whole decor view.
   */
  public FacebookNativeAdActivity_ViewBinding(FacebookNativeAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FacebookNativeAdActivity_ViewBinding(FacebookNativeAdActivity target, View source) {
    // The parent binder runs before the activity's own fields are filled.
    super(target, source);

    this.target = target;

    target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", CardView.class);
    target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", FrameLayout.class);
    target.mAdCloserImage = Utils.findOptionalViewAsType(source, R.id.ad_closer_image, "field 'mAdCloserImage'", ImageView.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    target.mNativeAdView = Utils.findOptionalViewAsType(source, R.id.native_ad_view, "field 'mNativeAdView'", NativeAdLayout.class);
    target.mContentAdMedia = Utils.findOptionalViewAsType(source, R.id.content_ad_media, "field 'mContentAdMedia'", MediaView.class);
    target.mContentAdTextLayout = Utils.findOptionalViewAsType(source, R.id.content_ad_text_container, "field 'mContentAdTextLayout'", LinearLayout.class);
    target.mContentAdMediaContainer = Utils.findOptionalViewAsType(source, R.id.content_ad_media_container, "field 'mContentAdMediaContainer'", RelativeLayout.class);
    target.mContentClickToAction = Utils.findOptionalViewAsType(source, R.id.content_call_to_action, "field 'mContentClickToAction'", TextView.class);
    target.mContentFavicon = Utils.findOptionalViewAsType(source, R.id.content_favicon, "field 'mContentFavicon'", MediaView.class);
    target.mContentBody = Utils.findOptionalViewAsType(source, R.id.content_body, "field 'mContentBody'", TextView.class);
    target.mContentDomain = Utils.findOptionalViewAsType(source, R.id.content_domain, "field 'mContentDomain'", TextView.class);
    target.mContentTitle = Utils.findOptionalViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    // Required lookups throw when the id is absent, unlike the optional ones above, which yield
    // null.
    target.mAdChoices = Utils.findRequiredViewAsType(source, R.id.ad_choices_container, "field 'mAdChoices'", LinearLayout.class);
    target.mContentSponsored = Utils.findRequiredViewAsType(source, R.id.content_ad_sponsor, "field 'mContentSponsored'", TextView.class);
  }

  @Override
  public void unbind() {
    FacebookNativeAdActivity target = this.target;
    // A second call throws, so unbind may run at most once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is reset to null, so views are not held after unbinding. Any later use must go
    // through the activity's null checks.
    target.mAdControlWrapper = null;
    target.mAdCloser = null;
    target.mAdCloserImage = null;
    target.mRefuseCloser = null;
    target.mNativeAdView = null;
    target.mContentAdMedia = null;
    target.mContentAdTextLayout = null;
    target.mContentAdMediaContainer = null;
    target.mContentClickToAction = null;
    target.mContentFavicon = null;
    target.mContentBody = null;
    target.mContentDomain = null;
    target.mContentTitle = null;
    target.mAdChoices = null;
    target.mContentSponsored = null;

    // The parent is unbound last, after this subclass's fields are cleared.
    super.unbind();
  }
}
