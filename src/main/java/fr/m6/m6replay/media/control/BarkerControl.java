/*
 * Declares a player control that takes a media unit together with its default chapter index.
 */
package fr.m6.m6replay.media.control;

import fr.m6.m6replay.model.replay.MediaUnit;

public interface BarkerControl extends PlayerControl {
    void setMediaUnit(MediaUnit mediaUnit, int defaultChapter);
}
