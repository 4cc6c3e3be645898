/*
 * Shows one Program in an ItemView template, loading its main image and service icon, and reports
 * clicks on the row to a ProgramClickListener given at construction.
 */
package app.search.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemView
import com.obnomex.component.layout.model.Icon
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Program
import com.obnomex.component.layout.domain.core.model.IconType
import image.ImageLoader

class ProgramViewHolder(
    private val template: ItemView,
    listener: ProgramClickListener? = null,
    private val serviceIconHelper: (Context, Icon) -> Drawable?
) : RecyclerView.ViewHolder(template.view) {

    private var program: Program? = null

    init {
        // The click handler exists only if a listener was given here; it reads program at click
        // time, so a holder with no bound program ignores clicks.
        listener?.let { clickListener ->
            itemView.setOnClickListener {
                program?.let(clickListener::onProgramClick)
            }
        }
    }

    fun bindProgram(program: Program?) {
        if (program != null) {
            this.program = program

            template.mainImage?.let { imageView ->
                ImageLoader.load(view = imageView, url = program.mainImage?.url)
            }

            // Only the second icon is set, from the program's service code.
            val serviceCode = Service.getCode(program.service)

            template.setIcon2Image(
                serviceIconHelper(itemView.context, Icon(serviceCode, serviceCode, IconType.SERVICE_ICON)),
                serviceCode
            )
        } else {
            // Clearing the image and template keeps a recycled row from showing the previous
            // program.
            template.mainImage?.let(ImageLoader::clear)

            template.clear()

            this.program = null
        }
    }

    interface ProgramClickListener {

        fun onProgramClick(program: Program)
    }
}
