package fr.m6.m6replay.callback;

/**
 * Strictly for view which should be anchored with snackbar.
 *
 */
public interface AnchorViewCallbacks {
}
