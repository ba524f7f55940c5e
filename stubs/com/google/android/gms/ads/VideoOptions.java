// Stand-in for the AdMob SDK's VideoOptions.
package com.google.android.gms.ads;

public final class VideoOptions {
    /**
     * Unlike the SDK, this stub has no getStartMuted getter.
     */
    private boolean startMuted;

    public static final class Builder {
        private final VideoOptions options = new VideoOptions();

        public Builder setStartMuted(boolean startMuted) {
            options.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return options;
        }
    }
}
