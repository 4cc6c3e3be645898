/*
 * Maps each entry of an AppManager through toLocale into an Android LocaleList, keeping their
 * order, and either wraps it in a LocaleSpan or sets it on a text paint.
 */
package app.text.span

import android.os.LocaleList
import android.text.style.LocaleSpan
import fr.m6.m6replay.manager.AppManager
import locale.toLocale
import paint.PlatformTextPaint

object LocaleSpans {
    fun toLocaleSpan(localeList: AppManager): Any {
        return LocaleSpan(LocaleList(*localeList.map { it.toLocale() }.toTypedArray()))
    }

    fun applyLocales(textPaint: PlatformTextPaint, localeList: AppManager) {
        textPaint.setTextLocales(LocaleList(*localeList.map { it.toLocale() }.toTypedArray()))
    }
}
