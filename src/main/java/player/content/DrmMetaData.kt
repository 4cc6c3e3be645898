/*
 * Sealed root type; its variants carry either a DrmConfig or an identifier string.
 */
package player.content

sealed class DrmMetaData
