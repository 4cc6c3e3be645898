/*
 * Builds a vertical LinearLayout with a header switch view followed by one view per switch item,
 * each made by the factory registry and tagged with its form item. Subclasses supply the change
 * listeners: the header's gets the container and all items, and each item's also gets the header.
 * Rows are spaced by margins equal to their own measured value, with none above the header or
 * below the last item.
 */
package app.form.switchgroup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.SwitchFormItemGroup
import com.obnomex.feature.form.domain.model.item.field.SwitchFormItem

abstract class AbstractSwitchFormItemGroupRenderer : FormItemGroupFactory<SwitchFormItemGroup> {
    // Largest value measured among the group's items, or 0 when it has none
    override fun measure(factories: FormItemFactoryRegistry, formItem: SwitchFormItemGroup, context: Context): Int {
        formItem as SwitchFormItemGroup
        return formItem.items.map { item -> factories.measure(item, context) }.maxOrNull() ?: 0
    }

    override fun createView(
        factories: FormItemFactoryRegistry,
        parent: ViewGroup,
        formItem: SwitchFormItemGroup,
        gravity: Int,
        onFormItemValueChangedListener: (FormItem) -> Unit,
        onFormItemClickListener: (FormAction) -> Unit,
        onEditorActionListener: () -> Unit,
        editable: Boolean?,
    ): View {
        formItem as SwitchFormItemGroup

        val context = parent.context

        // Create container
        val container = LinearLayout(context)
        // Width and height come from the group; gravity here sets the container's layout gravity
        // inside a LinearLayout parent.
        container.layoutParams = LinearLayout.LayoutParams(formItem.formItemGroupWidth, formItem.formItemGroupHeight)
            .apply {
                this.gravity = gravity
            }
        container.orientation = LinearLayout.VERTICAL

        // Create header
        val groupChangeListener = createGroupChangeListener(container, formItem.items, onFormItemValueChangedListener)
        val headerView = factories.createView(
            parent = parent,
            formItem = formItem.headerItem,
            gravity = gravity,
            onFieldValueChangedListener = groupChangeListener,
            onFormItemClickListener = onFormItemClickListener,
            onEditorActionListener = onEditorActionListener,
            editable = editable,
        )
        headerView.tag = formItem.headerItem

        // The header is position 0 of items.size + 1 rows, so it gets no top margin.
        headerView.applyMargins(
            parent.context,
            factories,
            formItem.headerItem,
            0,
            formItem.items.size + 1
        )
        container.addView(headerView)

        // Create items
        formItem.items.forEachIndexed { index, item ->
            val contentView = factories.createView(
                parent = parent,
                formItem = item,
                gravity = gravity,
                onFieldValueChangedListener = createItemChangeListener(
                    container,
                    formItem.headerItem,
                    formItem.items,
                    onFormItemValueChangedListener
                ),
                onFormItemClickListener = onFormItemClickListener,
                onEditorActionListener = onEditorActionListener,
                editable = editable,
            )
            contentView.tag = item

            // Items take positions 1..items.size; with two items the size is 3, so only the second
            // item drops its bottom margin.
            contentView.applyMargins(
                parent.context,
                factories,
                item,
                index + 1,
                formItem.items.size + 1
            )
            container.addView(contentView)
        }

        return container
    }

    /**
     * Sets top and bottom margins to the item's measured value, except no top margin at position 0
     * and no bottom margin at size - 1.
     */
    fun View.applyMargins(
        context: Context,
        factories: FormItemFactoryRegistry,
        item: FormItem,
        position: Int,
        size: Int
    ) {
        val layoutParams = this.layoutParams
        // Existing margin params are reused in place; null gets new match-parent width,
        // wrap-content height params; other params are copied into MarginLayoutParams with their
        // width and height.
        val marginLayoutParams = when (layoutParams) {
            is ViewGroup.MarginLayoutParams -> layoutParams
            null -> LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            else -> ViewGroup.MarginLayoutParams(layoutParams)
        }
        val verticalSpace = factories.measure(
            item,
            context
        )

        marginLayoutParams.topMargin = if (position > 0) verticalSpace else 0
        marginLayoutParams.bottomMargin = if (position < size - 1) verticalSpace else 0
        // Reassigning layoutParams makes new or copied params take effect and has the view request
        // a layout.
        this.layoutParams = marginLayoutParams
    }

    /**
     * Listener for the header's value changes, given the container and all items.
     */
    abstract fun createGroupChangeListener(
        parent: ViewGroup,
        items: List<SwitchFormItem>,
        onFormItemValueChangedListener: (FormItem) -> Unit
    ): (FormItem) -> Unit

    /**
     * Listener for one item's value changes, given the container, the header and all items.
     */
    abstract fun createItemChangeListener(
        parent: ViewGroup,
        headerItem: SwitchFormItem,
        items: List<SwitchFormItem>,
        listener: (FormItem) -> Unit
    ): (FormItem) -> Unit
}
