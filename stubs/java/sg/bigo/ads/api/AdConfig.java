// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): the SDK's settings.
package sg.bigo.ads.api;

public class AdConfig {

    private AdConfig() {
    }

    public static class Builder {

        public Builder setAppId(String appId) {
            return this;
        }

        public AdConfig build() {
            return new AdConfig();
        }
    }
}
