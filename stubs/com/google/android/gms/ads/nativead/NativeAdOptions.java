// Stand-in for the AdMob SDK's NativeAdOptions.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    /**
     * Unlike the SDK, this stub has no getVideoOptions getter.
     */
    private VideoOptions videoOptions;

    public static final class Builder {
        private final NativeAdOptions options = new NativeAdOptions();

        public Builder setVideoOptions(VideoOptions videoOptions) {
            options.videoOptions = videoOptions;
            return this;
        }

        public NativeAdOptions build() {
            return options;
        }
    }
}
