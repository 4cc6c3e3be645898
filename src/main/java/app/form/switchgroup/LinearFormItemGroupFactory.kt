/*
 * Builds a LinearLayout for a group and fills it with one view per child item. Each child view is
 * made through the registry, so every child uses its own factory. The group's measure is the
 * largest of its children's measures, or 0 when the group has no items.
 */
package app.form.switchgroup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.view.px
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.LinearFormItemGroup
import form.Orientation

class LinearFormItemGroupFactory : FormItemGroupFactory<LinearFormItemGroup> {

	override fun measure(factories: FormItemFactoryRegistry, group: LinearFormItemGroup, context: Context): Int {
		val marginSizes = group.items.map { factories.measure(it, context) }
		return marginSizes.maxOrNull() ?: 0
	}

	override fun createView(
		factories: FormItemFactoryRegistry,
		parent: ViewGroup,
		group: LinearFormItemGroup,
		gravity: Int,
		onFormItemValueChangedListener: (FormItem) -> Unit,
		onFormItemClickListener: (FormAction) -> Unit,
		onEditorActionListener: () -> Unit,
		editable: Boolean?
	): View {
		val view = LinearLayout(parent.context).apply {
			this.clipChildren = false
			this.layoutParams = LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
			).apply { this.gravity = gravity }
			this.orientation = when (group.formItemGroupOrientation) {
				Orientation.HORIZONTAL -> LinearLayout.HORIZONTAL
				Orientation.VERTICAL -> LinearLayout.VERTICAL
			}
		}
		group.items.forEachIndexed { index, item ->
			val itemView = factories.createView(
				parent,
				item,
				gravity,
				{ onFormItemValueChangedListener(item) },
				onFormItemClickListener,
				onEditorActionListener,
				editable
			)
			view.addView(itemView)
			// From the second child on, a horizontal group puts 8.px(resources) of start margin
			// before each item. The cast needs the child's layout params to be MarginLayoutParams.
			if (index > 0 && group.formItemGroupOrientation == Orientation.HORIZONTAL) {
				(itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 8.px(view.resources)
				// Setting the same params again makes the view request a new layout, so the
				// changed margin takes effect.
				itemView.layoutParams = itemView.layoutParams
			}
		}
		return view
	}
}
