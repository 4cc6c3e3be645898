package fr.m6.m6replay.media.control;

import fr.m6.m6replay.model.replay.PlayableLiveUnit;

/**
 * Control shown for a live channel. It is given the live unit whose program it displays.
 */
public interface LiveControl extends Control {
    void setLiveUnit(PlayableLiveUnit liveUnit);
}
