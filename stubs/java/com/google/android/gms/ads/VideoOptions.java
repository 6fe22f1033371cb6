// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): video
// settings for native ads.
package com.google.android.gms.ads;

public class VideoOptions {

    private VideoOptions() {
    }

    public static class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
