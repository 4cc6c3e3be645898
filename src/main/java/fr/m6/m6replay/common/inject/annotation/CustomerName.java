package fr.m6.m6replay.common.inject.annotation;

import javax.inject.Qualifier;

/**
 * Binding annotation for the String bound under this name from the app resources (see
 * ApplicationModule).
 */
@Qualifier
public @interface CustomerName {
}
