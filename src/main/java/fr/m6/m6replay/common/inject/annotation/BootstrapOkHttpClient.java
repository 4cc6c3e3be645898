package fr.m6.m6replay.common.inject.annotation;

import javax.inject.Qualifier;

/**
 * Binding annotation for the OkHttpClient that the servers called before the configuration is
 * loaded (time, geolocation) use.
 */
@Qualifier
public @interface BootstrapOkHttpClient {
}
