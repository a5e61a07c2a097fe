// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videoplayer): the kind of media player a config
// names. This stand-in renders nothing, so a factory only marks the choice.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
}
