/*
 * Grid adapter for Program items that shows at most one screen's worth of cards and forwards card
 * clicks. Each ProgramViewHolder reports clicks back to this adapter, which passes them on to the
 * optional OnProgramSelectedListener.
 */
package app.search.ui

import app.block.adapter.SpanProvider
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obnomex.component.layout.model.Icon
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.widget.ListDiffAdapter
import kotlin.math.min
import app.policy.DeviceConfig
import ui.template.TemplateFactory

class ProgramAdapter(
    private val templateFactory: TemplateFactory<*>,
    private val columnCount: Int,
    private val listener: OnProgramSelectedListener?,
    private val serviceIconHelper: (Context, Icon) -> Drawable?
) : ListDiffAdapter<Program, RecyclerView.ViewHolder>(), SpanProvider, ProgramViewHolder.ProgramClickListener {

    /**
     * Tablets get one row and other devices two; with submitList this caps the item count.
     */
    private val rowCount = if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
        1
    } else {
        2
    }

    override fun submitList(programs: List<Program>?) {
        // Keeps only the first rowCount * columnCount items, for example 6 of 10 on a phone with 3
        // columns; a null list stays null.
        super.submitList(programs?.subList(0, min(programs.size, rowCount * columnCount)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProgramViewHolder).bindProgram(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProgramViewHolder(templateFactory.createView(parent, 0), this, serviceIconHelper)

    /**
     * Each card takes one of columnCount spans.
     */
    override fun getSpanSize(position: Int): Int = 1

    override val spanCount: Int get() = columnCount

    override fun onProgramClick(program: Program) {
        listener?.onProgramSelected(program)
    }

    interface OnProgramSelectedListener {

        fun onProgramSelected(program: Program)
    }
}
