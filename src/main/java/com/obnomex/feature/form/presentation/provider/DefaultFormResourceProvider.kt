/*
 * Exposes form texts through Labeled: title reads the generic error string and description the
 * generic success string, each looked up again on every access.
 */
package com.obnomex.feature.form.presentation.provider

import android.content.Context
import hu.welnovik.android.rtlmost.R
import app.form.resources.Labeled
import javax.inject.Inject

internal class DefaultFormResourceProvider @Inject constructor (
    private val context: Context
): Labeled {
    override val title: String
        get() = context.getString(R.string.form_generic_error)

    override val description: String
        get() = context.getString(R.string.form_generic_success)
}
