// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served):
package sg.bigo.ads.api;

public interface AdInteractionListener {
    void onAdError(AdError error);

    void onAdImpression();

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}
