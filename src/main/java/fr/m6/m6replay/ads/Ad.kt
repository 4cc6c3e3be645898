package fr.m6.m6replay.ads

/**
 * An ad that holds resources until released.
 */
interface Ad {

    fun release()
}
