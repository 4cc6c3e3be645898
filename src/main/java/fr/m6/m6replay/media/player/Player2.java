/*
 * Joins the playback control and state contracts and adds a lookup of attached plugins by type.
 */
package fr.m6.m6replay.media.player;

import app.resource.MediaSourceItem;

public interface Player2<ResourceType extends MediaSourceItem>
        extends
        PlaybackControls<ResourceType>,
        PlayerState
{
    <T extends PlayerPlugin> T findPlugin(Class<T> pluginClass);

    interface PlayerPlugin {}
}
