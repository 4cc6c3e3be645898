package fr.m6.m6replay.common.inject.annotation;

import javax.inject.Qualifier;

/**
 * Binding annotation for the customer parameter sent with server requests.
 */
@Qualifier
public @interface CustomerParameter {
}
