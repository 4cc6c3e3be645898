/*
 * Declares an injectable class with an empty constructor and no members.
 */
package fr.m6.m6replay.media.drm

import javax.inject.Inject

class LocalDrmSessionManagerFactory @Inject constructor()
