/*
 * Binds purpose and redirection UI models to widgets built in code, each given a fixed view id. In
 * a purpose row, switch 0 carries consent. Switch 1 carries legitimate interest and is shown only
 * for LEGITIMATE purposes. Every toggle, arrow press and redirection click goes to one of the
 * three listeners given at construction, together with the bound item. The adapter keeps no state,
 * so what it shows changes only when a new list is submitted.
 */
package fr.m6.m6replay.feature.tcf.presentation.purposes

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.consent.ui.ItemUiModel
import app.consent.ui.PurposeItemUiModel
import app.consent.ui.RedirectionItemUiModel
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.model.PurposeType
import fr.m6.tornado.molecule.DoubleExtendedSwitch
import hu.welnovik.android.rtlmost.R

/**
 * The purposes screen's list: a purpose row with its consent and legitimate-interest switches and an
 * arrow that shows its description, and a last row that leads to the vendors.
 */
class TcfPurposesAdapter(
    private val context: Context,
    private val checkedChangeListener: OnPurposeCheckedChangeListener,
    private val redirectionClickListener: OnPurposeRedirectionClickListener,
    private val arrowClickListener: OnPurposeArrowClickListener,
) : ListAdapter<ItemUiModel, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Called with the item bound when the switch changed. Consent and legitimate interest report
     * through separate methods.
     */
    interface OnPurposeCheckedChangeListener {
        fun onPurposeConsentCheckedChanged(purposeItem: PurposeItemUiModel, isChecked: Boolean)
        fun onPurposeLICheckedChanged(purposeItem: PurposeItemUiModel, isChecked: Boolean)
    }

    interface OnPurposeRedirectionClickListener {
        fun onPurposeRedirectionClicked()
    }

    /**
     * Only reports which purpose's arrow was pressed. The details shown follow the item's expanded
     * flag on the next bind.
     */
    interface OnPurposeArrowClickListener {
        fun onPurposeArrowClicked(purposeItem: PurposeItemUiModel)
    }

    /**
     * Any item that is not a PurposeItemUiModel is treated as the redirection row.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is PurposeItemUiModel) TYPE_ITEM else TYPE_REDIRECTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_ITEM) {
            // The widgets are created in code, so their ids are assigned here.
            TcfPurposesItemMainViewHolder(DoubleExtendedSwitch(context).apply { id = R.id.doubleextenededswitch_tcf_purpose })
        } else {
            TcfPurposesItemRedirectionViewHolder(TextView(context).apply { id = R.id.textview_tcf_purpose_redirection })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is PurposeItemUiModel -> with((holder as TcfPurposesItemMainViewHolder).doubleExtendedSwitch) {
                val purpose = item.purpose
                setTitle(purpose.name)
                setDetailsText(purpose.descriptionLegal, false)
                setDetailsVisibility(item.expanded)
                setSwitch0HeaderText(item.consentTitle)
                setSwitch0Checked(purpose.hasConsent)
                // For any other purpose type, the switch-1 header is set to null and the switch
                // hidden. This way a recycled row from a LEGITIMATE purpose does not keep its
                // header.
                setSwitch1HeaderText(if (purpose.type == PurposeType.LEGITIMATE) item.legitimateInterestTitle else null)
                setSwitch1Visibility(purpose.type == PurposeType.LEGITIMATE)
                setSwitch1Checked(purpose.hasLegitimateInterest)
                // Both switch listeners and the arrow listener are replaced on every bind, so a
                // recycled row reports the item now bound to it.
                onSwitch0ClickListener = android.widget.CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    checkedChangeListener.onPurposeConsentCheckedChanged(item, isChecked)
                }
                onSwitch1ClickListener = android.widget.CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    checkedChangeListener.onPurposeLICheckedChanged(item, isChecked)
                }
                onArrowClickListener = android.view.View.OnClickListener { arrowClickListener.onPurposeArrowClicked(item) }
            }
            is RedirectionItemUiModel -> with((holder as TcfPurposesItemRedirectionViewHolder).textView) {
                text = item.title
                // The click carries no item; any redirection row leads to the same place.
                setOnClickListener { redirectionClickListener.onPurposeRedirectionClicked() }
            }
        }
    }

    private companion object {
        const val TYPE_ITEM = 0
        const val TYPE_REDIRECTION = 1

        val DIFF = object : DiffUtil.ItemCallback<ItemUiModel>() {
            override fun areItemsTheSame(oldItem: ItemUiModel, newItem: ItemUiModel) =
                if (oldItem is PurposeItemUiModel && newItem is PurposeItemUiModel) {
                    // Purposes are the same row only when both id and type match. For example, the
                    // same id listed under two types gives two distinct rows.
                    oldItem.purpose.id == newItem.purpose.id && oldItem.purpose.type == newItem.purpose.type
                } else {
                    // Any two redirection items count as the same row, and a purpose never matches
                    // a redirection item.
                    oldItem is RedirectionItemUiModel && newItem is RedirectionItemUiModel
                }

            // A row is rebound whenever its old and new models are not equal.
            override fun areContentsTheSame(oldItem: ItemUiModel, newItem: ItemUiModel) = oldItem == newItem
        }
    }
}
