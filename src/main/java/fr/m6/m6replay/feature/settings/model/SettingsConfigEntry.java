package fr.m6.m6replay.feature.settings.model;

/**
 * One entry of the "myProfileMenu" config JSON array, read by Moshi's reflective adapter.
 */
public class SettingsConfigEntry {
    public int position;
    public String type;
    public String label;
    public Link link;

    public static class Link {
        public String url;
        public boolean openInApp;
    }
}
