/*
 * Carries one setting: whether multiple profiles are enabled.
 */
package fr.m6.m6replay.feature.profiles

data class ProfileFeatureConfig(
        val isMultiProfileEnabled: Boolean
)
