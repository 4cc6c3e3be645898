/*
 * Wraps a single request code as a value with data-class equality.
 */
package fr.m6.m6replay.feature.onboarding

data class FragmentResult(val requestCode: Int)
