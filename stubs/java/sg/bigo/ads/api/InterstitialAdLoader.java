// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): every interstitial ad load ends in the listener's
// onError with no fill.
package sg.bigo.ads.api;

public class InterstitialAdLoader {

    private final AdLoadListener<InterstitialAd> listener;

    private InterstitialAdLoader(AdLoadListener<InterstitialAd> listener) {
        this.listener = listener;
    }

    public void loadAd(InterstitialAdRequest request) {
        NoFill.post(listener);
    }

    public static class Builder {

        private AdLoadListener<InterstitialAd> listener;

        public Builder withAdLoadListener(AdLoadListener<InterstitialAd> listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoader build() {
            return new InterstitialAdLoader(listener);
        }
    }
}
