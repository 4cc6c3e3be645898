package fr.m6.m6replay.common.inject.annotation;

import javax.inject.Qualifier;

/**
 * Binding annotation for the version name of the platform the app is built on.
 */
@Qualifier
public @interface BedrockVersionName {
}
