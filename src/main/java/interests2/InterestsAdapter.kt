/*
 * Binds one section's interests, held in a SparseArrayCompat and read by index, to checkable
 * cards. Full binds load the background image and the state. StatePayload binds touch only the
 * card status and its accessibility description. Clicks go to InterestCallbacks with the interest
 * last bound to the holder.
 */
package interests2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import hu.welnovik.android.rtlmost.R
import app.widget2.CellState
import attribution.util.ThemeUtils
import com.obnomex.tornado.molecule.CheckableCardView
import image.ImageLoader
import java.util.Locale

class InterestsAdapter(context: Context, private val callbacks: InterestCallbacks) : RecyclerView.Adapter<InterestsAdapter.InterestViewHolder>() {

    interface InterestCallbacks {
        fun onInterestClick(interest: InterestUi)
    }

    class StatePayload(val state: CellState)

    /**
     * Content-description strings are read once from the Context; the add and remove strings are
     * format patterns that take the interest title.
     */
    private val addDescription = context.getString(R.string.interests_add_cd)
    private val removeDescription = context.getString(R.string.interests_remove_cd)
    private val loadingDescription = context.getString(R.string.interests_loading_cd)

    var interests = SparseArrayCompat<InterestUi>()

    override fun getItemCount(): Int {
        return interests.size()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rootView = layoutInflater.inflate(R.layout.item_interest, parent, false)
        return InterestViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
        if (position < 0 || position >= itemCount) return

        // valueAt reads by array index, so cards appear in the key order of the SparseArrayCompat.
        // A null value leaves the holder as it was.
        val interest = interests.valueAt(position) ?: return

        val backgroundImage = holder.card.backgroundImage
        holder.interest = interest

        // Cards with an image key load it over a placeholder in the theme's primary color. Cards
        // without one clear any pending load and drop the old drawable, so a recycled card shows
        // no stale picture.
        if (!interest.imageKey.isNullOrEmpty()) {
            val theme = holder.card.context.theme
            val launcherColor = ThemeUtils.getColorPrimary(theme)
            ImageLoader.load(backgroundImage, interest.imageKey, placeholdInColor = ColorDrawable(launcherColor))
        } else {
            ImageLoader.clear(backgroundImage)
            backgroundImage.setImageDrawable(null)
        }

        holder.bindState(interest.state)
    }

    override fun onBindViewHolder(holder: InterestViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (payload in payloads) {
                if (payload is StatePayload) {
                    holder.bindState(payload.state)
                }
            }
        }
    }

    override fun onViewRecycled(holder: InterestViewHolder) {
        super.onViewRecycled(holder)
        // Stops image loading for the card when its holder goes back to the pool for reuse.
        ImageLoader.clear(holder.card.backgroundImage)
    }

    inner class InterestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val card: CheckableCardView = itemView.findViewById(R.id.card_interest)

        var interest: InterestUi? = null

        init {
            card.setOnClickListener {
                // A click before the first bind has no interest and does nothing.
                val interest = interest ?: return@setOnClickListener
                callbacks.onInterestClick(interest)
            }
        }

        fun bindState(state: CellState) {
            card.status = state
            // The title falls back to empty, so the descriptions still get formatted when no
            // interest is bound.
            val title = interest?.title ?: ""
            val description = when (state) {
                CellState.CHECKED -> String.format(Locale.getDefault(), removeDescription, title)
                CellState.UNCHECKED -> String.format(Locale.getDefault(), addDescription, title)
                CellState.LOADING -> loadingDescription
            }
            card.contentDescription = description
        }
    }
}
