// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videoplayer): the global player settings.
// The field name mPlayerFactory is read by reflection (utils/Utils.getCurrentPlayerFactory).
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    private final PlayerFactory mPlayerFactory;

    private VideoViewConfig(Builder builder) {
        mPlayerFactory = builder.mPlayerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private PlayerFactory mPlayerFactory;

        /** Logging is not kept: the app only turns it off. */
        public Builder setLogEnabled(boolean enableLog) {
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
