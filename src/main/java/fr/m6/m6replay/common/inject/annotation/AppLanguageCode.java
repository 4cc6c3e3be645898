package fr.m6.m6replay.common.inject.annotation;

import javax.inject.Qualifier;

/**
 * Binding annotation for the app's language code.
 */
@Qualifier
public @interface AppLanguageCode {
}
