/*
 * Maps the privacy screen's content items to widgets built in code, with no layout inflation.
 * onCreateViewHolder creates a bare widget for each view type, and onBindViewHolder fills it from
 * the item's title, description and consent or expansion flag. The adapter keeps no state of its
 * own. What a row shows comes only from the current item, and every user action goes straight to
 * the two callbacks. Rows are matched across list updates by class and id.
 */
package fr.m6.m6replay.feature.tcf.presentation

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfPrivacyViewModel.ContentItem
import fr.m6.tornado.molecule.DoubleExtendedSwitch
import fr.m6.tornado.molecule.ExtendedSwitch

/**
 * The privacy screen's list: a title row (view type 4), a consent switch for each option item (5) and
 * an expandable text for each feature and special purpose (6), the types TcfPrivacyItemDecoration reads.
 * A switch change goes to [onConsentChanged], an expand click to [onItemChanged].
 */
class TcfPrivacyAdapter(
    private val context: Context,
    private val onItemChanged: (ContentItem) -> Unit,
    private val onConsentChanged: (ContentItem.OptionItem, Boolean) -> Unit,
) : ListAdapter<ContentItem, RecyclerView.ViewHolder>(DIFF) {

    /**
     * The when has no else branch, so it compiles only while it covers every ContentItem subtype;
     * a new subtype needs a view type here.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ContentItem.TitleItem -> TYPE_TITLE
        is ContentItem.OptionItem -> TYPE_OPTION
        is ContentItem.ExpandableItem -> TYPE_EXPANDABLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            // A title row is a vertical layout with two text views. onBindViewHolder relies on
            // child 0 being the title and child 1 the description.
            TYPE_TITLE -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context))
                addView(TextView(context))
            }
            TYPE_OPTION -> ExtendedSwitch(context)
            else -> DoubleExtendedSwitch(context).apply {
                setSwitch0Visibility(false)
                setSwitch1Visibility(false)
            }
        }
        // The holder is an anonymous subclass with no fields. Binding reaches the widget by
        // casting itemView to the type created here.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ContentItem.TitleItem -> with(holder.itemView as LinearLayout) {
                (getChildAt(0) as TextView).text = item.title
                (getChildAt(1) as TextView).text = item.description
            }
            is ContentItem.OptionItem -> with(holder.itemView as ExtendedSwitch) {
                // Each option subtype has its own title, description and hasConsent, so they are
                // picked out per subtype into one Triple.
                val (title, description, consent) = when (item) {
                    is ContentItem.OptionItem.StackItem -> Triple(item.title, item.description, item.hasConsent)
                    is ContentItem.OptionItem.SpecialFeatureItem -> Triple(item.title, item.description, item.hasConsent)
                    is ContentItem.OptionItem.MandatoryPurposeItem -> Triple(item.title, item.description, item.hasConsent)
                    is ContentItem.OptionItem.ConsentItem -> Triple(item.title, item.description, item.hasConsent)
                }
                setTitle(title)
                setDescription(description)
                setChecked(consent)
                // The listener is replaced on every bind, so a recycled view reports the item that
                // is bound to it now, not an earlier one.
                onSwitchClickListener = android.widget.CompoundButton.OnCheckedChangeListener { _, isChecked -> onConsentChanged(item, isChecked) }
            }
            is ContentItem.ExpandableItem -> with(holder.itemView as DoubleExtendedSwitch) {
                val (title, description, expanded) = when (item) {
                    is ContentItem.ExpandableItem.FeatureItem -> Triple(item.title, item.description, item.isExpanded)
                    is ContentItem.ExpandableItem.SpecialPurposeItem -> Triple(item.title, item.description, item.isExpanded)
                }
                setTitle(title)
                setDetailsText(description, false)
                // Details are shown only when the item says it is expanded. The arrow listener
                // below only reports the item to onItemChanged.
                setDetailsVisibility(expanded)
                onArrowClickListener = android.view.View.OnClickListener { onItemChanged(item) }
            }
        }
    }

    private companion object {
        const val TYPE_TITLE = 4
        const val TYPE_OPTION = 5
        const val TYPE_EXPANDABLE = 6

        val DIFF = object : DiffUtil.ItemCallback<ContentItem>() {
            // Two items are the same row only when both class and id match. A title and an option
            // with equal ids therefore stay separate rows.
            override fun areItemsTheSame(oldItem: ContentItem, newItem: ContentItem) =
                oldItem::class == newItem::class && oldItem.id == newItem.id

            // A row is rebound whenever its old and new items are not equal.
            override fun areContentsTheSame(oldItem: ContentItem, newItem: ContentItem) = oldItem == newItem
        }
    }
}
