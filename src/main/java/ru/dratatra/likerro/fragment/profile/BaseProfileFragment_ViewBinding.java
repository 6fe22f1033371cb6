/*
 * Connects the views of BaseProfileFragment's layout to its fields by id and routes clicks on the
 * Instagram connect button to connectIg. Required lookups throw if the view is missing; optional
 * ones leave the field null. unbind clears every field and the click listener, and throws on a
 * second call.
 */
package ru.dratatra.likerro.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.likerro.R;

public class BaseProfileFragment_ViewBinding implements Unbinder {
  private BaseProfileFragment target;

  /**
   * Keeps the connect button so that unbind can remove its click listener.
   */
  private View view7f0a083f;

  public BaseProfileFragment_ViewBinding(final BaseProfileFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time when the id is missing; the optional lookups below leave
    // the field null.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.profile_images, "field 'mViewPager'", ViewPager.class);
    target.mPhotoIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.profile_pager_indicator_text_view, "field 'mPhotoIndicatorTextView'", TextView.class);
    target.mIgRootContainer = Utils.findOptionalViewAsType(source, R.id.profile_instagram_root_container, "field 'mIgRootContainer'", ViewGroup.class);
    target.mIgPhotoContainer = Utils.findOptionalViewAsType(source, R.id.profile_instagram_photo_container, "field 'mIgPhotoContainer'", ViewGroup.class);
    // Plain findViewById lookup: null when absent, with no type check.
    target.mIgPhotosPreloader = source.findViewById(R.id.profile_instagram_photo_preloader);
    target.mIgPhotosPager = Utils.findOptionalViewAsType(source, R.id.profile_instagram_photo_view_pager, "field 'mIgPhotosPager'", ViewPager.class);
    target.mIgPhotosIndicator = Utils.findOptionalViewAsType(source, R.id.profile_instagram_photo_indicator, "field 'mIgPhotosIndicator'", UnderlinePageIndicator.class);
    target.mIgConnectOfferView = source.findViewById(R.id.profile_instagram_connect_offer_container);
    view = Utils.findRequiredView(source, R.id.profile_instagram_connect_button, "method 'connectIg'");
    target.mIgConnectButton = view;
    view7f0a083f = view;
    // The debouncing listener drops extra clicks that come in quick succession before calling
    // connectIg.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectIg();
      }
    });
    target.mUserId = Utils.findOptionalViewAsType(source, R.id.profile_user_id, "field 'mUserId'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseProfileFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPhotoIndicatorTextView = null;
    target.mIgRootContainer = null;
    target.mIgPhotoContainer = null;
    target.mIgPhotosPreloader = null;
    target.mIgPhotosPager = null;
    target.mIgPhotosIndicator = null;
    target.mIgConnectOfferView = null;
    target.mIgConnectButton = null;
    target.mUserId = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    view7f0a083f.setOnClickListener(null);
    view7f0a083f = null;
  }
}
