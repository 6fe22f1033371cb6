/*
 * Binds fragment_inline_ad_yandex_native, pairing its LinearLayout root with a required
 * NativeAdView child from the Yandex Mobile Ads library. inflate creates the hierarchy detached,
 * attaches it to parent only on request, and delegates to bind. bind searches the root's children
 * for the ad view and throws if it is absent.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.likerro.R;

public final class FragmentInlineAdYandexNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once the binding exists, since bind throws before the constructor runs if the view
   * is not found.
   */
  @NonNull
  public final NativeAdView adInlineContentAdView;

  private FragmentInlineAdYandexNativeBinding(@NonNull LinearLayout rootView,
      @NonNull NativeAdView adInlineContentAdView) {
    this.rootView = rootView;
    this.adInlineContentAdView = adInlineContentAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInlineAdYandexNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInlineAdYandexNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inline_ad_yandex_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInlineAdYandexNativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only one lookup can fail, so whenever the block is left by break, id holds
    // ad_inline_content_ad_view and the message names that resource.
    missingId: {
      id = R.id.ad_inline_content_ad_view;
      NativeAdView adInlineContentAdView = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentAdView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentInlineAdYandexNativeBinding((LinearLayout) rootView,
          adInlineContentAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
