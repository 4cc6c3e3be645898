/*
 * Binds a list of profiles to rows built by a template factory, showing each profile's name,
 * avatar and an edit icon. Rows are created by the factory and filled in onBindViewHolder. When a
 * row is recycled, its pending image load is cancelled. A tap on a row's primary action reports
 * the row's current adapter position through the callback.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.m6replay.widget.ImmutableDiffUtilItemCallback
import fr.m6.tornado.template.TornadoTemplate
import ui.template.TemplateFactory
import kotlin.LazyThreadSafetyMode
import fr.m6.m6replay.util.image.cancelLoad
import fr.m6.m6replay.util.image.loadContent

/**
 * Profiles list
 *
 */
class ProfileListAdapter(
    private val context: Context,
    private val templateFactory: TemplateFactory<out TornadoTemplate>,
    private val callback: (index: Int) -> Unit
) : ListAdapter<ProfileListModel, RecyclerView.ViewHolder>(ImmutableDiffUtilItemCallback()) {

    /**
     * Resolved once, on first bind, and shared by every row. With LazyThreadSafetyMode.NONE there
     * is no locking, so it relies on binding happening on a single thread.
     */
    private val editDrawable: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        context.resolveDrawableAttribute(R.attr.ic_edit)
    }

    // region ListAdapter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is ignored, so every row uses the same template.
        val tornadoTemplate = templateFactory.create(parent, 0)
        return ViewHolder(tornadoTemplate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException if the holder was not created by onCreateViewHolder.
        holder as ViewHolder

        val profile = getItem(position)
        with(holder.template) {
            titleText = profile.name
            // Skipped when the template has no main image.
            mainImage?.run { loadContent(profile.avatarImageKey, profile.avatarImageCaption) }
            setIcon1Drawable(editDrawable, context.getString(hu.welnovik.android.rtlmost.R.string.profileList_edit_cd))
            setPrimaryActionClickListener {
                // The position is read at click time rather than captured at bind, so later list
                // changes still report the current index. It may be RecyclerView.NO_POSITION while
                // the row is being removed.
                callback(holder.adapterPosition)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as ViewHolder

        // Stops a late image load from landing on a row that is reused for another profile.
        holder.template.mainImage?.cancelLoad()
    }
    // endregion

    data class ViewHolder(val template: TornadoTemplate) : RecyclerView.ViewHolder(template.view)
}
