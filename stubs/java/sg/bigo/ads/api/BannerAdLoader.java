// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): every banner ad load ends in the listener's onError
// with no fill.
package sg.bigo.ads.api;

public class BannerAdLoader {

    private final AdLoadListener<BannerAd> listener;

    private BannerAdLoader(AdLoadListener<BannerAd> listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        NoFill.post(listener);
    }

    public static class Builder {

        private AdLoadListener<BannerAd> listener;

        public Builder withAdLoadListener(AdLoadListener<BannerAd> listener) {
            this.listener = listener;
            return this;
        }

        public BannerAdLoader build() {
            return new BannerAdLoader(listener);
        }
    }
}
