/*
 * Fills a horizontal card template with one TV program and wires its click. It sets the title,
 * main image, progress, brand logo, service icon, a start–end time range, a live badge and a play
 * button. Progress is computed against the time repository's current time. The click reports the
 * code of the service matching the program's channel. A single time formatter is kept on the
 * binder and reused by every bind call.
 */
package fr.m6.m6replay.media.control.widget.tornado.live.adapter

import android.view.View

import binder.CardTemplateBinder

import fr.m6.tornado.view.setDrawable

import fr.m6.m6replay.media.resolveFloatAttribute

import image.load

import fr.m6.m6replay.drawable.BundleDrawable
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

class DefaultHorizontalCardTemplateBinder(
    private val timeRepository: ProfileFieldsService
) : CardTemplateBinder {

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

            // With no program image, the image view gets a null drawable instead of loading a
            // URL.
            program.mainImage?.let { image ->
                mainImage?.load(image.url)
            } ?: mainImage?.setDrawable(null, null)

            // The calculator's result is passed as the value against a fixed maximum of 100.
            setProgress(ProgressCalculator.compute(program, timeRepository.currentTimeMillis()), 100)

            // The brand logo is a centered BundleDrawable built from the brand's logo URL.
            setLogo(
                BundleDrawable.produce(
                    view.context,
                    program.brand.logoUrl,
                    BundleDrawable.ScaleMode.CENTER
                ),
                null
            )

            // The icon is looked up by the program's service code. When the provider returns no
            // drawable, the template receives null. The inset fraction comes from the current
            // theme.
            setServiceIcon(
                serviceIconsProvider.getIcon(view.context, Service.getCode(program.service), false)?.let { drawable ->
                    ServiceIcon(
                        drawable = drawable,
                        fractionalHeightInset = resolveFloatAttribute(
                            view.context.theme,
                            R.attr.serviceIconFractionalHeightInset
                        )
                    )
                },
                null
            )

            extraTitleText =
                "${timeFormat.format(Date(program.startTime))} - ${timeFormat.format(Date(program.endTime))}"

            // The badge is only set when the live state has a current program. It shows the "live
            // ongoing" text if that program equals this one, and null otherwise. With no live
            // state or current program, setBadgeText is not called, so the template keeps its
            // previous badge.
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

        // The service is resolved from the channel id when the card is clicked. An unknown id
        // produces no callback.
        template.setOnItemClick {
            Service.findById(program.channel.id)?.let { service ->
                onItemClicked(service.code)
            }
        }
    }
}
