package fr.m6.m6replay.media.ad;

/**
 * A factory of ad handlers, registered by ad server name in AdHandlerFactoryLocator. Its callers
 * only store and look it up.
 */
public interface AdHandlerFactory {
}
