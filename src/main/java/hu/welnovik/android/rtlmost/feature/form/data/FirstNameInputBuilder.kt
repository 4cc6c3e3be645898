/*
 * A no-op block that load passes to FirstNameProfileField.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.TextInputProfileFieldBuilder

internal val FirstNameInputBuilder: TextInputProfileFieldBuilder.() -> Unit = {}
