// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): every native ad load ends in the listener's onError
// with no fill.
package sg.bigo.ads.api;

public class NativeAdLoader {

    private final AdLoadListener<NativeAd> listener;

    private NativeAdLoader(AdLoadListener<NativeAd> listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        NoFill.post(listener);
    }

    public static class Builder {

        private AdLoadListener<NativeAd> listener;

        public Builder withAdLoadListener(AdLoadListener<NativeAd> listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(listener);
        }
    }
}
