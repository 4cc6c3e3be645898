package fr.m6.m6replay.push;

/**
 * Holds the device's push token and tells whether push can be used.
 */
public interface PushManager {
    boolean hasPushSolution();

    void setLocked(boolean locked);

    void setPushToken(String token);

    boolean hasToken();
}
