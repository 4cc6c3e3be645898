/*
 * Holds one flag saying whether multiple profiles are enabled.
 */
package app.profile.feature

data class ProfileFeatureConfig(val isMultiProfileEnabled: Boolean)
