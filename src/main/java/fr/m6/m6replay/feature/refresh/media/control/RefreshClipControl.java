/*
 * Player control that also accepts a media unit together with a TagFolder passed as its scroll
 * folder.
 */
package fr.m6.m6replay.feature.refresh.media.control;

import fr.m6.m6replay.media.control.PlayerControl;
import fr.m6.m6replay.model.folder.TagFolder;
import fr.m6.m6replay.model.replay.MediaUnit;

public interface RefreshClipControl extends PlayerControl {
    void setMediaUnit(MediaUnit mediaUnit, TagFolder scrollFolder);
}
