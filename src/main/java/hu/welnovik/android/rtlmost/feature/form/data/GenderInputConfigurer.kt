/*
 * A no-op block for the gender input of registration's second step.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.GenderProfileFieldBuilder

internal val GenderInputConfigurer: GenderProfileFieldBuilder.() -> Unit = {}
