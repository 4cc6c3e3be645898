package fr.m6.m6replay.common.inject.annotation;

import javax.inject.Qualifier;

/**
 * Binding annotation for app version code.
 */
@Qualifier
public @interface VersionCode {
}
