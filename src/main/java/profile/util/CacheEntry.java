package profile.util;

/**
 * What the app knows of the user's viewing of one clip: its id, its duration and the position
 * reached (both in milliseconds). ProgramCache keeps one per clip id.
 */
public class CacheEntry {
    public long id;
    public long duration;
    public long position;

    public CacheEntry() {
    }

    public CacheEntry(long id, long duration) {
        this.id = id;
        this.duration = duration;
    }
}
