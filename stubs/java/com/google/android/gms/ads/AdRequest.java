// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): the request;
// its settings are kept by nobody, since no ad is served.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.List;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public Builder setNeighboringContentUrls(List<String> urls) {
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
