/*
 * A vertical LinearLayout that builds one child view per form item through a
 * FormItemFactoryRegistry and keeps each item paired with its view. Assigning formItems clears the
 * old views and rebuilds them in list order. The pairs are stored twice: as an ordered list so
 * setItemText can find a view by position, and as a map so the button-visibility methods can
 * search by item. formItemsViewsFactory must be set before a non-null list is assigned.
 */
package com.obnomex.feature.form.presentation

import com.obnomex.feature.form.domain.model.item.field.ValueField
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.bindings.ActionClickHandler
import app.bindings.ItemClickHandler
import app.bindings.SubmitButtonLookup
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.InternalNavigationAction
import com.obnomex.feature.form.domain.model.LinearFormItemGroup
import com.obnomex.feature.form.domain.model.SubmissionAction
import com.obnomex.feature.form.domain.model.item.field.FormButton
import com.obnomex.feature.form.domain.model.item.field.SelectableValueField
import app.form.switchgroup.FormItemFactoryRegistry
import androidx.core.view.isVisible

class FormContainerView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Callbacks for the host; in this class only onItemTextChanged is called directly, from
     * setItemText.
     */
    interface OnFormItemStateChangeListener {

        fun onItemStateChanged(item: FormItem)
        fun onItemTextChanged(item: View, text: CharSequence?)
        fun onNavigationAction(action: FormAction)
        fun onSubmissionAction(action: FormAction)
    }

    init {
        orientation = VERTICAL
    }

    var formItemsViewsFactory: FormItemFactoryRegistry? = null
    var formItemViewGravity: Int = Gravity.START
    var onFormItemStateChangeListener: OnFormItemStateChangeListener? = null

    private var itemViewPairs: List<Pair<FormItem, View>> = emptyList()
    /**
     * Built with toMap, so if two items are equal only the last one's view is kept here, while
     * itemViewPairs keeps both.
     */
    private var itemViews: Map<FormItem, View> = emptyMap()

    var formItems: List<FormItem>? = null
        set(value) {
            field = value
            // Reset happens before the null check, so assigning null leaves the layout empty.
            itemViews = emptyMap()
            itemViewPairs = emptyList()
            removeAllViews()
            if (value != null) {
                // A missing factory throws IllegalStateException, but only for a non-null list.
                val factory = formItemsViewsFactory
                    ?: throw IllegalStateException("Required value was null.")
                // Only the first value field is tracked, and only when it is selectable.
                val selectedValueField = value.filterIsInstance<ValueField<*>>().firstOrNull()?.takeIf { it is SelectableValueField }
                // At most one view is editable: the first ValueField, and only when it is a
                // SelectableValueField; items are matched to it with equals.
                value.mapIndexed { index, item ->
                    val view = factory.createView(
                        parent = this,
                        formItem = item,
                        gravity = formItemViewGravity,
                        onFieldValueChangedListener = ItemClickHandler(this),
                        onFormItemClickListener = ActionClickHandler(this),
                        onEditorActionListener = SubmitButtonLookup(this, item, selectedValueField),
                        editable = item == selectedValueField
                    )
                    // Existing margin params are reused, other param types are wrapped, and a view
                    // without params gets MATCH_PARENT by WRAP_CONTENT.
                    val viewParam = view.layoutParams.run {
                        when (this) {
                            is MarginLayoutParams -> this
                            null -> LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            else -> MarginLayoutParams(this)
                        }
                    }
                    val margin = factory.measure(item, context)
                    // The margin goes only between items: with three items and margin 8, the tops
                    // are 0, 8, 8 and the bottoms are 8, 8, 0, giving gaps of 16; a single item
                    // gets none.
                    viewParam.topMargin = if (index > ZERO) margin else ZERO
                    viewParam.bottomMargin = if (index < value.size - 1) margin else ZERO

                    addView(view, viewParam)
                    item to view
                }.also { itemViewPairs = it }
                    .toMap()
                    .also { itemViews = it }
            }
        }

    fun setItemText(index: Int, text: CharSequence?) {
        // An index at or past the end is ignored.
        if (itemViewPairs.size > index) {
            val (_, view) = itemViewPairs[index]
            onFormItemStateChangeListener?.onItemTextChanged(view, text)
        }
    }

    /**
     * Two passes: a top-level NextStep button view is toggled only if it is a LinearLayout, then
     * the first group holding such a button has its child at the same index toggled.
     */
    fun setNextButtonVisible(value: Boolean) {
        itemViews.filterKeys {
            (it as? FormButton)?.action is InternalNavigationAction.NextStep
        }.values.firstOrNull()?.run { (this as? LinearLayout)?.isVisible = value }
        itemViews.mapNotNull { (item, view) ->
            (item as? LinearFormItemGroup)?.run {
                // Relies on the group view's children being in the same order as the group's
                // items.
                this.items.mapIndexed { index, item ->
                    index.takeIf { item is FormButton && item.action is InternalNavigationAction.NextStep }
                }.firstNotNullOfOrNull { it }?.let { view to it }
            }
        }.firstOrNull()?.also { (parent, childIndex) ->
            (parent as? LinearLayout)?.getChildAt(childIndex)?.isVisible = value
        }
    }

    /**
     * Same two-pass search as setNextButtonVisible, but it matches buttons whose action is a
     * SubmissionAction.
     */
    fun setSubmitButtonVisible(value: Boolean) {
        itemViews.filterKeys {
            (it as? FormButton)?.action is SubmissionAction
        }.values.firstOrNull()?.run { (this as? LinearLayout)?.isVisible = value }
        itemViews.mapNotNull { (item, view) ->
            (item as? LinearFormItemGroup)?.run {
                this.items.mapIndexed { index, item ->
                    index.takeIf { item is FormButton && item.action is SubmissionAction }
                }.firstNotNullOfOrNull { it }?.let { view to it }
            }
        }.firstOrNull()?.also { (parent, childIndex) ->
            (parent as? LinearLayout)?.getChildAt(childIndex)?.isVisible = value
        }
    }

    companion object {
        /**
         * Used as the outer margin of the first and last item views.
         */
        const val ZERO = 0
    }
}
