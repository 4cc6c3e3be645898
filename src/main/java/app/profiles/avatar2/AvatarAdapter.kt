/*
 * Displays avatar images, titles and placeholders through a ListAdapter that diffs items with
 * ProfileDiffCallback. getItemViewType maps each item kind to a number, onCreateViewHolder
 * inflates the matching layout for that number, and onBindViewHolder fills the holder. Avatar
 * holders load their image by external key and call the callback on click, while title items set
 * text on the header holder. onViewRecycled clears the loaded image of avatar holders before
 * reuse.
 */
package app.profiles.avatar2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.profiles.avatar2.AvatarAdapter.AvatarViewHolder.AvatarHeaderViewHolder
import app.profiles.avatar2.AvatarAdapter.AvatarViewHolder.AvatarImageViewHolder
import app.profiles.avatar2.AvatarAdapter.AvatarViewHolder.AvatarTitleViewHolder
import app.resources4.LayoutResources
import app.resources4.ViewIds
import com.obnomex.tornado.molecule.CoverView
import fr.m6.m6replay.feature.profiles.data.model.Profile
import image.ImageLoader
import profile.diff.ProfileDiffCallback
import profile.diff.ProfileItem
import profile.diff.ProfileItem.AvatarItem
import profile.diff.ProfileItem.PlaceholderItem
import profile.diff.ProfileItem.TitleItem
import app.ui2.TextViewUtils

class AvatarAdapter(
    private val callback: (Profile.Avatar) -> Unit
) : ListAdapter<ProfileItem, RecyclerView.ViewHolder>(ProfileDiffCallback.instance) {

    /**
     * The when is an expression, so it must cover every ProfileItem subtype; the numbers chosen
     * here are the ones onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is AvatarItem -> 0
        is TitleItem -> 1
        is PlaceholderItem -> 2
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The subtype casts below hold because onCreateViewHolder always builds the holder that
        // matches the view type of the same position.
        viewHolder as AvatarViewHolder
        when (val item = getItem(position)) {
            is AvatarItem -> (viewHolder as AvatarImageViewHolder).apply {
                with(coverView.imageView) {
                    ImageLoader.load(this, item.avatar.imageExternalKey, item.avatar.name)
                    updateLayoutParams<MarginLayoutParams> {
                        // Margins are reset to zero on every bind, overriding whatever the
                        // inflated layout set.
                        setMargins(0, 0, 0, 0)
                    }
                }
                // The listener is replaced on each bind, so a reused holder reports the avatar of
                // the item it currently shows.
                coverView.setOnClickListener { callback(item.avatar) }
            }
            is TitleItem -> {
                // A TitleItem has view type 1, which always creates an AvatarHeaderViewHolder, so
                // this cast holds.
                TextViewUtils.setTextOrHide((viewHolder as AvatarHeaderViewHolder).titleView, item.title)
            }
            is PlaceholderItem -> {
                // Placeholder without any configuration
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Type 0 gets the avatar layout and type 1 gets the header layout. Any other value, in
        // practice 2 for PlaceholderItem, gets the title layout in an AvatarTitleViewHolder, which
        // binding leaves untouched. Inflating with the parent and false gives the view proper
        // layout params and leaves attaching to RecyclerView.
        return when (viewType) {
            0 -> AvatarImageViewHolder(inflater.inflate(LayoutResources.item_updateavatar_avatar, viewGroup, false))
            1 -> AvatarHeaderViewHolder(inflater.inflate(LayoutResources.item_updateavatar_header, viewGroup, false))
            else -> AvatarTitleViewHolder(inflater.inflate(LayoutResources.item_updateavatar_title, viewGroup, false))
        }
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        viewHolder as AvatarViewHolder
        if (viewHolder is AvatarImageViewHolder) {
            // Only avatar holders load images, so only their image view is cleared before the
            // holder is reused.
            ImageLoader.clear(viewHolder.coverView.imageView)
        }
        super.onViewRecycled(viewHolder)
    }

    /**
     * Being sealed limits the holders the adapter casts to these three kinds; each keeps its
     * inflated item view as rootView.
     */
    sealed class AvatarViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class AvatarHeaderViewHolder(view: View) : AvatarViewHolder(view) {

            val rootView = view
            val titleView: TextView = view.findViewById(ViewIds.textView_avatarHeader_title)
        }

        class AvatarImageViewHolder(view: View) : AvatarViewHolder(view) {

            val rootView = view

            val coverView: CoverView = view.findViewById(ViewIds.coverView_updateAvatar)
        }

        class AvatarTitleViewHolder(view: View) : AvatarViewHolder(view) {

            val rootView = view

            val titleView: TextView = view.findViewById(ViewIds.textView_updateAvatar_title)
        }
    }
}
