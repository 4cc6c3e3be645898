/*
 * Supplies a footer row for HeaderAdapter: it inflates settings_list_footer and puts the
 * constructor text into its R.id.text view, which stays empty when the text is null.
 */
package fr.m6.m6replay.feature.settings.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.m6.m6replay.widget.HeaderAdapter

import hu.welnovik.android.rtlmost.R

class SettingsListFooterItemBinder(private val text: CharSequence?) : HeaderAdapter.ItemBinder<RecyclerView.ViewHolder>(R.layout.settings_list_footer) {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_list_footer, parent, false)
        return FooterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder) {
        // The cast relies on the holder having come from this binder's onCreateViewHolder.
        val viewHolder = holder as FooterViewHolder

        with(viewHolder) {
            // The qualified this reads the binder's text instead of resolving against the holder
            // receiver.
            textView.text = this@SettingsListFooterItemBinder.text
        }
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.text)
    }
}
