/*
 * Exposes whether the interests selector is enabled, as a boolean flag.
 */
package fr.m6.m6replay.component.config

interface ResourcesConfig {

    fun isInterestsSelectorEnabled(): Boolean
}
