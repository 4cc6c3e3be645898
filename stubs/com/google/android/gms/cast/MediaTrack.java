// Stand-in for MediaTrack of the Google Cast SDK (com.google.android.gms:play-services-cast), which
// no registry here serves: one audio, text or video track of a media item.
package com.google.android.gms.cast;

import java.util.List;

public final class MediaTrack {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int SUBTYPE_NONE = 0;
    public static final int SUBTYPE_SUBTITLES = 1;
    public static final int SUBTYPE_CAPTIONS = 2;
    public static final String ROLE_ALTERNATE = "alternate";
    public static final String ROLE_CAPTION = "caption";
    public static final String ROLE_FORCED_SUBTITLE = "forced_subtitle";
    public static final String ROLE_MAIN = "main";
    public static final String ROLE_SUBTITLE = "subtitle";

    private final long id;
    private final int type;
    private int subtype = SUBTYPE_NONE;
    private String name;
    private String language;
    private List<String> roles;

    MediaTrack(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() { return id; }
    public int getType() { return type; }
    public int getSubtype() { return subtype; }
    public String getName() { return name; }
    public String getLanguage() { return language; }
    public List<String> getRoles() { return roles; }

    public static class Builder {
        private final MediaTrack track;

        /**
         * Unlike the SDK's builder, which throws IllegalArgumentException for a type other than
         * text, audio or video, this stub accepts any type, TYPE_UNKNOWN included.
         */
        public Builder(long trackId, int trackType) {
            track = new MediaTrack(trackId, trackType);
        }

        public Builder setSubtype(int subtype) { track.subtype = subtype; return this; }
        public Builder setName(String name) { track.name = name; return this; }
        public Builder setLanguage(String language) { track.language = language; return this; }
        public Builder setRoles(List<String> roles) { track.roles = roles; return this; }
        public MediaTrack build() { return track; }
    }
}
