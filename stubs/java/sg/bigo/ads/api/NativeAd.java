// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): a loaded native ad; no load succeeds here, so no
// instance is ever made.
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public interface NativeAd {
    String getTitle();

    String getDescription();

    String getAdvertiser();

    String getCallToAction();

    String getWarning();

    void registerViewForInteraction(ViewGroup container, MediaView mediaView, ImageView adIconView, AdOptionsView adOptionsView,
                                    List<View> clickableViews);

    void setAdInteractionListener(AdInteractionListener listener);

    void destroy();
}
