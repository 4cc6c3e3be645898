/*
 * Binds a stored Program2 onto an ItemView. A null item empties the view. Otherwise the title,
 * extra title and description are set, along with the icons stored at indexes 1 and 2 and the
 * first image. The icon drawables are loaded through IconsHelper using the service icon type
 * configured for that view.
 */
package fr.m6.m6replay.feature.offline.programs.presentation

import fr.m6.tornado.template.binder.TemplateBinder
import app.cards.ItemView
import app.content3.IconEntry
import app.content3.Program2
import com.obnomex.component.layout.domain.core.model.IconType
import com.obnomex.component.layout.model.Icon
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig
import image.ImageLoader
import javax.inject.Inject

/**
 * Fills an ItemView from a stored program. Only the item click is bound, and payload updates
 * are ignored.
 */
class LocalProgramTemplateBinder @Inject constructor(
    private val templateServiceIconTypeConfig: TemplateServiceIconTypeConfig,
    private val iconsHelper: IconsHelper
) : TemplateBinder<Program2> {

    override fun bind(
        item: Program2?,
        index: Int?,
        itemView: ItemView,
        viewClickListener: (() -> Unit)?,
        positionListener: ((Int) -> Unit)?,
        indexChangedListener: ((Int) -> Unit)?,
        detailsClickListener: (() -> Unit)?,
        infoClickListener: (() -> Unit)?,
        longClickListener: (() -> Unit)?,
        retryClickListener: (() -> Unit)?
    ) {
        // An empty slot clears the view and loads a null image into the main image, so a recycled
        // view keeps no old picture. It then returns before any program field is read.
        val program = item ?: itemView.let { view ->
            view.clear()
            view.mainImage?.let { ImageLoader.load(it, null as String?) }
            return
        }

        val serviceIconType = templateServiceIconTypeConfig.serviceIconTypeFor(itemView)

        with(itemView) {
            setTitleText(program.title)
            setExtraTitleText(program.extraTitle)
            setDescriptionText(program.programDescription)

            // Only icon slots 1 and 2 are shown. A missing or unknown icon passes null to
            // loadDrawable and gives a null caption.
            program.icons.iconAt(1).let { icon ->
                setIcon1Image(iconsHelper.loadDrawable(view.context, icon, serviceIconType), icon?.caption)
            }

            program.icons.iconAt(2).let { icon ->
                setIcon2Image(iconsHelper.loadDrawable(view.context, icon, serviceIconType), icon?.caption)
            }

            // Only the first stored image is used. With no images, both id and caption are null.
            mainImage?.let { target ->
                val image = program.images.firstOrNull()
                ImageLoader.load(target, image?.id, image?.caption)
            }
            // viewClickListener may be null.
            setClickListener(viewClickListener)
        }
    }

    /**
     * Payload updates change nothing, so a partial rebind leaves the view as it was last bound.
     */
    override fun bindPayloads(view: ItemView, payloads: List<Any>) = Unit

    /**
     * The stored icon at this index, or null when there is none or its type is unknown.
     */
    private fun List<IconEntry>.iconAt(index: Int): Icon? =
        firstOrNull { it.index == index }?.icon?.let { icon ->
            IconType.values().firstOrNull { it.name == icon.type }?.let { Icon(icon.caption, icon.name, it) }
        }
}
