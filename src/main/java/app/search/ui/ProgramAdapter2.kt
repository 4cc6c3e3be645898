/*
 * Shows a diffed list of Program items, one grid column per cell, using views built by
 * templateFactory. Each ProgramViewHolder gets this adapter as its click target when it is
 * created, so binding only passes the item. Clicks are forwarded to the optional programListener.
 */
package app.search.ui

import app.block.adapter.SpanProvider
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obnomex.component.layout.model.Icon
import fr.m6.m6replay.model.replay.Program
import ui.template.TemplateFactory

class ProgramAdapter2(
    config: AsyncDifferConfig<Program>,
    private val templateFactory: TemplateFactory<*>,
    private val iconProvider: Function2<Context, Icon, Drawable>,
    override val spanCount: Int,
    private val programListener: ProgramClickListener? = null
) : ListAdapter<Program, RecyclerView.ViewHolder>(config),
    SpanProvider, ProgramViewHolder.ProgramClickListener {

    /**
     * viewType is ignored, and template type 0 is used for every cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        templateFactory.createView(parent, 0).let { view ->
            ProgramViewHolder(view, this, iconProvider)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProgramViewHolder).bindProgram(getItem(position))
    }

    override fun getSpanSize(position: Int) = 1

    /**
     * With no programListener the click is dropped.
     */
    override fun onProgramClick(program: Program) {
        programListener?.onProgramClick(program)
    }
}
