// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): a loaded interstitial; no load succeeds here, so no
// instance is ever made.
package sg.bigo.ads.api;

public interface InterstitialAd {
    void setAdInteractionListener(AdInteractionListener listener);

    boolean isExpired();

    void show();
}
