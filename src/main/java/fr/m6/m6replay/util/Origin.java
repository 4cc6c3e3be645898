package fr.m6.m6replay.util;

/**
 * Tags the place an action came from with a fixed string; fromValue maps a string back to its
 * constant.
 */
public enum Origin {
    DEEPLINK("deeplink"),
    HP_6PLAY("hp_6play"),
    HP_OTHERS("hp_chaine"),
    PROGRAM_PAGE("programme"),
    LIVE("live"),
    SEARCH("recherche"),
    HISTORY("historique"),
    SETTINGS("settings"),
    SPONSOR("bouton_parrain"),
    PLAYER("player");

    private String mValue;

    Origin(String value) {
        mValue = value;
    }

    public final String getValue() {
        return mValue;
    }

    public static Origin fromValue(String value) {
        for (Origin origin : values()) {
            if (origin.mValue.equals(value)) {
                return origin;
            }
        }
        // Unknown or null strings fall back to DEEPLINK, so "xyz" gives DEEPLINK.
        return DEEPLINK;
    }
}
