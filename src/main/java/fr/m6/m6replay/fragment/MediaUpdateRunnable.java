/*
 * Deferred playback task: when run, it attaches the fragment's current program to the media, if a
 * program is loaded, and then plays the media through ProgramFragment.playMedia.
 */
package fr.m6.m6replay.fragment;

import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;

public final class MediaUpdateRunnable implements Runnable {
    public final ProgramFragment fragment;
    public final Media media;

    public MediaUpdateRunnable(ProgramFragment fragment, Media media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public final void run() {
        Program program = fragment.program;
        if (program != null) {
            media.program = program;
        }
        ProgramFragment.playMedia(fragment, media);
    }
}
