package fr.m6.m6replay.common.inject.annotation;

import javax.inject.Qualifier;

/**
 * Binding annotation for Android OS version.
 */
@Qualifier
public @interface OSVersion {
}
