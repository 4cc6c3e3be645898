package fr.m6.m6replay.model.premium;

import fr.m6.m6replay.model.Theme;

/**
 * The configuration of a pack that its subscription page shows: its theme, and the bundle paths of its logo and devices image.
 */
public interface PackConfig {
    Theme getTheme();

    String getLogoBundlePath();

    String getDevicesImageBundlePath();
}
