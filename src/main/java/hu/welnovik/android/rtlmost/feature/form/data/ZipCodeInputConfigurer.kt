/*
 * A no-op block for the zip code input of registration's second step.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.TextInputProfileFieldBuilder

internal val ZipCodeInputConfigurer: TextInputProfileFieldBuilder.() -> Unit = {}
