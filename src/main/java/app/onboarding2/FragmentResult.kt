/*
 * Wraps the request code that a fragment result answers to.
 */
package app.onboarding2

data class FragmentResult(val requestCode: Int)
