/*
 * Marker interface that declares no methods.
 */
package fr.m6.m6replay.media;

public interface MediaPlayerLifeCycle {

}
