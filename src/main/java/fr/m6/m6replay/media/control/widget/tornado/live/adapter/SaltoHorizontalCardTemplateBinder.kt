/*
 * Binds a TV program to a horizontal card template in a layout that differs from the default
 * binder. The subtitle becomes the extra title, the service icon is used as the logo, and start
 * and end times are set as separate fields. Progress is measured against the time repository's
 * current time. The card click reports the service code of the program's channel.
 */
package fr.m6.m6replay.media.control.widget.tornado.live.adapter

import android.view.View

import binder.CardTemplateBinder

import fr.m6.tornado.view.setDrawable

import fr.m6.m6replay.media.resolveFloatAttribute

import image.load

import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram

import live.LiveState

import hu.welnovik.android.rtlmost.R

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import fr.m6.m6replay.feature.time.api.TimeRepository as ProfileFieldsService

import provider.ServiceIconsProvider

import button.ButtonModel

import icon.ServiceIcon

import fr.m6.tornado.template.horizontalcard.HorizontalCardTemplate

import progress.ProgressCalculator

class SaltoHorizontalCardTemplateBinder(
    private val timeRepository: ProfileFieldsService
) : CardTemplateBinder {

    /**
     * Shared "HH:mm" formatter in the default locale, used for both the start and end time fields.
     */
    private val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun bind(
        program: TvProgram,
        liveState: LiveState?,
        view: View,
        template: HorizontalCardTemplate,
        serviceIconsProvider: ServiceIconsProvider,
        onItemClicked: (String) -> Unit
    ) {
        template.apply {
            titleText = program.title

            // Without a program image, the image view gets a null drawable instead of loading a
            // URL.
            program.mainImage?.let { image ->
                mainImage?.load(image.url)
            } ?: mainImage?.setDrawable(null, null)
            extraTitleText = program.subtitle

            // The calculator's result is passed against a fixed maximum of 100.
            setProgress(ProgressCalculator.compute(program, timeRepository.currentTimeMillis()), 100)

            // The logo slot shows the service icon, looked up by service code with the theme's
            // inset fraction. A missing icon gives a null logo.
            setLogo(
                serviceIconsProvider.getIcon(view.context, Service.getCode(program.service), false)?.let { drawable ->
                    ServiceIcon(
                        drawable = drawable,
                        fractionalHeightInset = resolveFloatAttribute(view.context.theme, R.attr.serviceIconFractionalHeightInset)
                    )
                },
                null
            )

            // Start and end are each formatted separately; for example, 20:50 and 22:35 produce
            // "20:50" and "22:35".
            setStartTime(timeFormat.format(Date(program.startTime)))
            setEndTime(timeFormat.format(Date(program.endTime)))

            // The badge is set only when a current program is known: the live text if it equals
            // this program, null otherwise. It is left untouched when there is no live state.
            liveState?.currentProgram?.let {
                setBadgeText(
                    if (program == it) {
                        template.view.context.getString(R.string.player_liveOngoing_text)
                    } else {
                        null
                    }
                )
            }

            setPlayButton(
                ButtonModel(
                    label = null,
                    icon = attribution.util.ThemeUtils.getThemeDrawable(view.context, R.attr.ic_play),
                    contentDescription = view.context.getString(R.string.tornadoPlayer_play_cd)
                )
            )
        }

        // The channel id is resolved to a service on click. Nothing is reported when no service
        // matches.
        template.setOnItemClick {
            Service.findById(program.channel.id)?.let { service ->
                onItemClicked(service.code)
            }
        }
    }
}
