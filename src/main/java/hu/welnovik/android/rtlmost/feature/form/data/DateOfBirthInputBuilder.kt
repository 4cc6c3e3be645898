/*
 * A no-op block; load passes it so the date-of-birth input keeps its defaults.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.DateOfBirthProfileFieldBuilder

internal val DateOfBirthInputBuilder: DateOfBirthProfileFieldBuilder.() -> Unit = {}
