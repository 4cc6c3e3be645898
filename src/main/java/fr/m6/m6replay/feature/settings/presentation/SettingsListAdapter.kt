/*
 * Shows settings items as rows of titles in a RecyclerView and passes row clicks to Callbacks.
 * selectedItem is compared by equality with each bound item to set the row's activated state. A
 * bind carrying SELECTION_PAYLOAD refreshes only that state and leaves the title alone. Each
 * ViewHolder builds a tinted background, layered over any existing one, so the activated state is
 * visible.
 */
package fr.m6.m6replay.feature.settings.presentation

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import fr.m6.m6replay.feature.settings.model.SettingsListItem
import fr.m6.m6replay.widget.ImmutableDiffUtilItemCallback

import hu.welnovik.android.rtlmost.R

class SettingsListAdapter(val callbacks: Callbacks?) :
    ListAdapter<SettingsListItem, SettingsListAdapter.ViewHolder>(ImmutableDiffUtilItemCallback()) {

    /**
     * Setting this does not redraw rows by itself; rows change on their next bind, such as a
     * partial bind with SELECTION_PAYLOAD.
     */
    var selectedItem: SettingsListItem? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_list_item, parent, false)
        return ViewHolder(view, callbacks)
    }

    /**
     * Clears the item so a recycled row's click cannot report the item it showed before.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.settingsListItem = null
        holder.textView.text = null
        holder.itemView.isActivated = false
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full bind, which is delegated to the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads.contains(SELECTION_PAYLOAD)) {
            val item = getItem(position)
            val isSelected = item == selectedItem
            holder.itemView.isActivated = isSelected
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Stored for the click listener set up in ViewHolder's init.
        holder.settingsListItem = item

        holder.textView.apply {
            text = item.getTitle(context)
        }

        val isSelected = item == selectedItem
        holder.itemView.isActivated = isSelected
    }

    interface Callbacks {
        fun onSettingsListItemSelected(item: SettingsListItem)
    }

    class ViewHolder(
        view: View,
        val callbacks: Callbacks?
    ) : RecyclerView.ViewHolder(view) {
        var settingsListItem: SettingsListItem? = null
        val textView: TextView = view.findViewById(R.id.text)

        init {
            // Tinted selection background, layered on top of the existing background if any
            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.white_background)
                ?.let { DrawableCompat.wrap(it) }
                ?.mutate()
                ?.also {
                    // The color state list resolves the tint from the view's current state, which
                    // is how the activated flag changes the color.
                    DrawableCompat.setTintList(
                        it,
                        AppCompatResources.getColorStateList(itemView.context, R.color.settings_list_item_background)
                    )
                }
                .let { selectionBackground ->
                    itemView.background
                        ?.let {
                            // Detaches the current drawable from the view before it becomes a
                            // layer of the new background.
                            itemView.background = null
                            // Layers the old background under the selection background. If there
                            // was no old background, selectionBackground is used alone.
                            object : LayerDrawable(arrayOf(it, selectionBackground)) {
                                /**
                                 * Reports stateful if either layer is, so state changes such as
                                 * activated reach the layers.
                                 */
                                override fun isStateful(): Boolean =
                                    it.isStateful || selectionBackground?.isStateful == true
                            }
                        }
                        ?: selectionBackground
                }
            // Clicks do nothing while no item is bound or callbacks is null.
            itemView.setOnClickListener {
                settingsListItem?.let { callbacks?.onSettingsListItemSelected(it) }
            }
        }
    }

    companion object {
        /**
         * A plain object, so contains matches only this exact instance.
         */
        val SELECTION_PAYLOAD = Any()
    }
}
