// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videoplayer.exo): the ExoPlayer-backed factory.
package com.dueeeke.videoplayer.exo;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }
}
