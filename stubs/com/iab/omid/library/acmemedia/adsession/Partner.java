// Stand-in for the IAB Open Measurement SDK (partner build com.iab.omid.library.acmemedia), which no
// registry here serves. Plain: it keeps the session state and logs events; it runs no script and
// sends nothing.
package com.iab.omid.library.acmemedia.adsession;

public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (version == null || version.isEmpty()) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        return new Partner(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
