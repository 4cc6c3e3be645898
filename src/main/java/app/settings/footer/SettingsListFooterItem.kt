/*
 * Header/footer binder showing one fixed text in a settings list: createHolder inflates the footer
 * layout and wraps it in FooterViewHolder, and bind writes the text into its label.
 */
package app.settings.footer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.block.adapter.HeaderFooterAdapter
import app.resources4.LayoutResources
import app.resources4.ViewIds

/**
 * Footer for settings list.
 *
 * @param text footer text
 */
class SettingsListFooterItem(
    val text: CharSequence
) : HeaderFooterAdapter.HeaderBinder<RecyclerView.ViewHolder>(LayoutResources.settings_list_footer) {

    override fun createHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflating against parent without attaching lets the RecyclerView add the view itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutResources.settings_list_footer, parent, false)
        return FooterViewHolder(itemView)
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder) {
        // The cast fails for any holder not made by createHolder.
        with(viewHolder as FooterViewHolder) {
            label.text = text
        }
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(ViewIds.text)
    }
}
