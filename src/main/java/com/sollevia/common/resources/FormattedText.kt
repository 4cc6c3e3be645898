/*
 * Formats a styled string resource with arguments while keeping its styling.
 */
package com.sollevia.common.resources

import android.content.res.Resources
import android.text.SpannableString
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import java.util.Locale

/**
 * The styled text goes to HTML, the args fill its placeholders, and the result is parsed back and
 * trimmed of surrounding whitespace.
 */
fun Resources.getFormattedText(@StringRes id: Int, vararg args: Any?): CharSequence =
        HtmlCompat.fromHtml(String.format(Locale.getDefault(), HtmlCompat.toHtml(SpannableString(getText(id)), HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE), *args), HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
