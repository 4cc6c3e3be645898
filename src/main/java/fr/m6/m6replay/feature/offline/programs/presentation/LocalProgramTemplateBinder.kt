package fr.m6.m6replay.feature.offline.programs.presentation

import fr.m6.tornado.template.binder.TemplateBinder
import com.google.gson.internal.n_2
import extensions.findIcon
import extensions.loadImage
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig
import images.clearImage
import javax.inject.Inject
import fr.m6.m6replay.feature.offline.model.LocalProgram
import fr.m6.tornado.template.TornadoTemplate

/**
 * Fills a TornadoTemplate from a LocalProgram. Only the item click is bound, and payload updates
 * are ignored.
 */
class LocalProgramTemplateBinder @Inject constructor(
    private val templateServiceIconTypeConfig: TemplateServiceIconTypeConfig,
    private val iconsHelper: IconsHelper
) : TemplateBinder {

    override fun bind(
        item: Any?,
        position: Int?,
        tornadoTemplate: TornadoTemplate,
        onItemClick: (() -> Unit)?,
        onPrimaryActionClick: ((Any?) -> Unit)?,
        onSecondaryActionClick: ((Any?) -> Unit)?,
        onIcon1Click: (() -> Unit)?,
        onIcon2Click: (() -> Unit)?,
        onLongClick: (() -> Unit)?,
        onMoreClick: (() -> Unit)?
    ) {
        // A null item clears the template and its image, so a recycled view does not keep showing
        // the previous program.
        val program = item as LocalProgram? ?: tornadoTemplate.let { view ->
            view.clear()
            view.mainImage?.clearImage()
            return
        }

        // Computed once and shared by both icon slots.
        val serviceIconType = templateServiceIconTypeConfig.serviceIconTypeFor(tornadoTemplate)

        with(tornadoTemplate) {
            titleText = program.title
            extraTitleText = program.extraTitle
            descriptionText = program.description

            // If the program has no icon in a slot, loadDrawable gets null and the caption is
            // null.
            program.icons.findIcon(1).let { tornadoIconInfo ->
                setIcon1Image(
                    iconsHelper.loadDrawable(
                        view.context,
                        tornadoIconInfo?.let { n_2.m(it) },
                        serviceIconType
                    ),
                    tornadoIconInfo?.caption
                )
            }

            program.icons.findIcon(2).let { tornadoIconInfo ->
                setIcon2Image(
                    iconsHelper.loadDrawable(
                        view.context,
                        tornadoIconInfo?.let { n_2.m(it) },
                        serviceIconType
                    ),
                    tornadoIconInfo?.caption
                )
            }

            mainImage?.loadImage(program.images.firstOrNull())
            // onItemClick may be null.
            setClickListener(onItemClick)
        }
    }

    override fun bindPayloads(tornadoTemplate: TornadoTemplate, payloads: List<Any?>) = Unit
}
