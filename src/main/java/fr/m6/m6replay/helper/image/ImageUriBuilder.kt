/*
 * Declares no members; its recursive bound ties each implementation to itself as T.
 */
package fr.m6.m6replay.helper.image

interface ImageUriBuilder<T : ImageUriBuilder<T>>
