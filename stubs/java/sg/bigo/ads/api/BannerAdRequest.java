// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): a banner ad request.
package sg.bigo.ads.api;

public class BannerAdRequest {

    private BannerAdRequest() {
    }

    public static class Builder {

        public Builder withSlotId(String slotId) {
            return this;
        }

        public Builder withAdSizes(AdSize... sizes) {
            return this;
        }

        public BannerAdRequest build() {
            return new BannerAdRequest();
        }
    }
}
