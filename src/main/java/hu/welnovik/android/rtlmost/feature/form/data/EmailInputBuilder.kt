/*
 * A no-op block that load passes to the optional email input.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.TextInputProfileFieldBuilder

internal val EmailInputBuilder: TextInputProfileFieldBuilder.() -> Unit = {}
