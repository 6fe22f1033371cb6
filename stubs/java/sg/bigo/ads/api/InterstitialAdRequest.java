// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): a interstitial ad request.
package sg.bigo.ads.api;

public class InterstitialAdRequest {

    private InterstitialAdRequest() {
    }

    public static class Builder {

        public Builder withSlotId(String slotId) {
            return this;
        }

        public InterstitialAdRequest build() {
            return new InterstitialAdRequest();
        }
    }
}
