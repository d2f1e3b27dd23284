package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's video options.
 */
public class VideoOptions {
    /**
     * Keeps only start-muted, unlike the SDK's fuller options.
     */
    final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
