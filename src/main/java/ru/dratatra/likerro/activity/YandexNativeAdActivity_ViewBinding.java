/*
 * Assigns the activity's five view fields. The constructor looks each view up by id under a source
 * view (the window's decor view by default) and fails if any is missing or of the wrong type.
 * unbind clears the fields and the target.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class YandexNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {

    private YandexNativeAdActivity target;

    public YandexNativeAdActivity_ViewBinding(YandexNativeAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The base binding is built first, then the fields declared in YandexNativeAdActivity are
     * filled.
     */
    public YandexNativeAdActivity_ViewBinding(YandexNativeAdActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
        target.mAdCloser = Utils.findRequiredViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", ImageView.class);
        target.mRefuseCloser = Utils.findRequiredViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
        target.mContentAdView = Utils.findRequiredViewAsType(source, R.id.native_content_ad_container, "field 'mContentAdView'", NativeAdView.class);
        target.lMain = Utils.findRequiredView(source, R.id.lMain, "field 'lMain'");
    }

    @Override
    public void unbind() {
        YandexNativeAdActivity target = this.target;
        // Because target is nulled below, a second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mMisclickOverlay = null;
        target.mAdCloser = null;
        target.mRefuseCloser = null;
        target.mContentAdView = null;
        target.lMain = null;

        super.unbind();
    }
}
