/*
 * One method fills a horizontal card template on the given view from a TV program and its nullable
 * live state, using the provider's service icons and a click callback taking a String.
 */
package binder

import android.view.View
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.tornado.template.horizontalcard.HorizontalCardTemplate
import live.LiveState
import provider.ServiceIconsProvider

/**
 * Fills a live program's horizontal card.
 */
interface CardTemplateBinder {
    fun bind(
        program: TvProgram,
        liveState: LiveState?,
        view: View,
        template: HorizontalCardTemplate,
        serviceIconsProvider: ServiceIconsProvider,
        onItemClicked: (String) -> Unit
    )
}
