/*
 * Shows avatars grouped under header rows and reports the avatar the user taps. getItemViewType
 * maps avatar items to 0 and headers to 1. onCreateViewHolder inflates the layout for that type,
 * and onBindViewHolder casts the holder to match the item, so these three must stay in step.
 * Avatar images load on bind, and their pending loads are cancelled on recycle.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.model.AvatarDiffCallback
import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.model.AvatarListModel
import fr.m6.tornado.molecule.CoverView
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.util.image.cancelLoad
import fr.m6.m6replay.util.image.loadContent

class UpdateAvatarAdapter(private val callback: (avatar: Profile.Avatar) -> Unit) :
    ListAdapter<AvatarListModel, UpdateAvatarAdapter.ViewHolder>(AvatarDiffCallback) {

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class AvatarViewHolder(val view: View) : ViewHolder(view) {
            val avatarView: CoverView = view.findViewById(R.id.coverView_updateAvatar)
        }

        class HeaderViewHolder(val view: View) : ViewHolder(view) {
            val titleTextView: TextView = view.findViewById(R.id.textView_avatarHeader_title)
        }
    }

    // region ListAdapter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 produces a header holder.
        return when (viewType) {
            0 ->  {
                val view = inflater.inflate(R.layout.item_updateavatar_avatar, parent, false)
                ViewHolder.AvatarViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_updateavatar_header, parent, false)
                ViewHolder.HeaderViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so adding a subtype to AvatarListModel breaks compilation here
        // until it is mapped.
        return when (getItem(position)) {
            is AvatarListModel.AvatarItem -> 0
            is AvatarListModel.HeaderItem -> 1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val model = getItem(position)) {
            is AvatarListModel.AvatarItem -> {
                // Throws ClassCastException if getItemViewType and onCreateViewHolder ever
                // disagree for this position.
                with((holder as ViewHolder.AvatarViewHolder).avatarView) {
                    // The avatar's name is passed as the image caption.
                    imageView.loadContent(model.avatar.imageExternalKey, model.avatar.name)

                    // Remove image margins
                    imageView.updateLayoutParams<ViewGroup.MarginLayoutParams> { setMargins(0, 0, 0, 0) }

                    // A new listener is created on each bind and holds this model. A click
                    // therefore reports the avatar bound at that moment, without looking up its
                    // position.
                    setOnClickListener(AvatarClickListener(model))
                }
            }
            is AvatarListModel.HeaderItem -> {
                (holder as ViewHolder.HeaderViewHolder).titleTextView.setTextAndGoneIfNullOrEmpty(model.title)
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Header rows load no image, so there is nothing to cancel.
        when (holder) {
            is ViewHolder.AvatarViewHolder -> holder.avatarView.imageView.cancelLoad()
            else -> Unit
        }
    }
    // endregion

    private inner class AvatarClickListener(
        private val model: AvatarListModel.AvatarItem
    ) : View.OnClickListener {
        /**
         * Inner class, so it can reach the adapter's callback.
         */
        override fun onClick(v: View) {
            callback(model.avatar)
        }
    }
}
