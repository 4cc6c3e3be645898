/*
 * A no-op block that load passes to LastNameProfileField.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.TextInputProfileFieldBuilder

internal val LastNameInputBuilder: TextInputProfileFieldBuilder.() -> Unit = {}
