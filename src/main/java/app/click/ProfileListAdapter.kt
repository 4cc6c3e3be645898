/*
 * Shows profiles in a RecyclerView, using ItemDiffCallback to compare lists when a new one is
 * submitted. Each row inflates a layout and puts a template view from the factory into the row's
 * container. Binding sets the title, loads the avatar and wires the click listeners, which report
 * the row's current position to the callback. It also adds one edit action. When a row is
 * recycled, the image load on its main image is cleared.
 */
package app.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cards.CardAction
import app.cards.ItemView
import fr.m6.m6replay.widget.ItemDiffCallback
import image.ImageLoader
import hu.welnovik.android.rtlmost.R
import ui.template.TemplateFactory

internal class ProfileListAdapter(
    private val context: Context,
    private val templateFactory: TemplateFactory<out ItemView>,
    private val callback: (Int) -> Unit
) : ListAdapter<ProfileListModel, ProfileListAdapter.ViewHolder>(
    ItemDiffCallback()
) {

    internal data class ViewHolder(
        val view: View,
        val template: ItemView
    ) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.profilelist_item,
                parent,
                false
            )
        val viewContainer = view.findViewById<LinearLayout>(R.id.container)
        val template = templateFactory.createView(viewContainer, 0)
        /**
         * Index 0 places the template before any children the layout already declares inside the
         * container.
         */
        viewContainer.addView(
            template.view,
            0
        )
        return ViewHolder(
            view,
            template
        )
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.template.mainImage?.let { ImageLoader.clear(it) }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // The position is read when the click happens, not when the row is bound, so a row that
        // moved after binding still reports its current index.
        holder.view.setOnClickListener {
            holder.bindingAdapterPosition.let {
                callback(it)
            }

        }
        // Title, image, listeners and actions are all reset on every bind, because a recycled
        // holder still carries the previous item's state.
        holder.template.apply {
            setTitleText(item.name)
            mainImage?.let { imageView ->
                ImageLoader.load(
                    imageView,
                    item.avatarImageKey,
                    item.avatarImageCaption
                )
            }
            setClickListener {
                callback(holder.bindingAdapterPosition)
            }
            setPositionListener {
                callback(holder.bindingAdapterPosition)
            }
            // This replaces the actions with one entry each time: the edit label, with its other
            // two fields null.
            setActionButtons(
                listOf<CardAction>(
                    CardAction.Simple(context.getString(R.string.profile_edit_action), null, null)
                )
            )
        }
    }
}
