/*
 * Provides a Titled title and subtitle by reading two string resources from the injected Context
 * each time a property is read, so no text is cached here.
 */
package fr.m6.m6replay.feature.zaltebex.presentation

import android.content.Context
import app.resources4.StringResources
import content.label.Titled
import javax.inject.Inject

class DefaultZalteBexResourceProvider @Inject constructor(
    private val context: Context
) : Titled {

    override val title: String
        get() = context.getString(StringResources.zalteBex_limitExceeded_title)

    override val subtitle: String
        get() = context.getString(StringResources.zalteBex_limitExceeded_message)
}
