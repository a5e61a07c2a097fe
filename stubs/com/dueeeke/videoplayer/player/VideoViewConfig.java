// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videoplayer): the global player settings.
// The field name mPlayerFactory is read by reflection (utils/Utils.getCurrentPlayerFactory).
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    private final boolean mIsEnableLog;
    private final PlayerFactory mPlayerFactory;

    private VideoViewConfig(Builder builder) {
        mIsEnableLog = builder.mIsEnableLog;
        mPlayerFactory = builder.mPlayerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    boolean isEnableLog() {
        return mIsEnableLog;
    }

    public static final class Builder {
        private boolean mIsEnableLog;
        private PlayerFactory mPlayerFactory;

        public Builder setLogEnabled(boolean enableLog) {
            mIsEnableLog = enableLog;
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
