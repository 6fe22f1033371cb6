// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): a loaded banner; no load succeeds here, so no
// instance is ever made.
package sg.bigo.ads.api;

import android.view.View;

public interface BannerAd {
    void setAdInteractionListener(AdInteractionListener listener);

    View adView();

    void destroy();
}
