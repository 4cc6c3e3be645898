/*
 * Groups search hits into four lists, namely programs, long clips, short clips and playlists, and
 * gives a count and a presence check for each. A null list counts as zero, so isEmpty is true when
 * every list is null or empty.
 */
package fr.m6.m6replay.model;

import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;

import java.util.List;

public class SearchResult {

    public List<Program> programs;

    public List<Media> longClips;

    public List<Media> shortClips;

    public List<Media> playlists;


    public boolean hasPrograms() {
        return getProgramsCount() > 0;
    }

    public boolean hasLongClips() {
        return getLongClipsCount() > 0;
    }

    public boolean hasShortClips() {
        return getShortClipsCount() > 0;
    }

    public boolean hasPlaylists() {
        return getPlaylistsCount() > 0;
    }

    public int getProgramsCount() {
        return !isEmpty(programs) ? programs.size() : 0;
    }

    public int getLongClipsCount() {
        return !isEmpty(longClips) ? longClips.size() : 0;
    }

    public int getShortClipsCount() {
        return !isEmpty(shortClips) ? shortClips.size() : 0;
    }

    public int getPlaylistsCount() {
        return !isEmpty(playlists) ? playlists.size() : 0;
    }

    public boolean isEmpty() {
        return !(hasPrograms() || hasLongClips() || hasShortClips() || hasPlaylists());
    }

    /**
     * Shared null-or-empty test behind the four counts, so a count returns 0 for an unset list
     * instead of calling size on null.
     */
    private static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
