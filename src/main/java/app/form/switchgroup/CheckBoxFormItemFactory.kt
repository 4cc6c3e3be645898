/*
 * Builds a checkbox view for a boolean form item and copies each toggle back into the item before
 * calling the value-changed listener. Its margin comes from a fixed dimension resource, and the
 * title is rendered as HTML.
 */
package app.form.switchgroup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.text.HtmlCompat
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import form.field.FormFieldValue

class CheckBoxFormItemFactory<T> :
	SimpleFormItemFactory<T> where T : FormItem, T : FormFieldValue<Boolean> {

	override fun getMargin(formItem: T, context: Context): Int {
		return context.resources.getDimensionPixelSize(R.dimen.marginVertical_formItem_checkbox)
	}

	override fun createView(
		parent: ViewGroup,
		formItem: T,
		gravity: Int,
		onFormItemValueChangedListener: (FormItem) -> Unit,
		onFormItemClickListener: (FormAction) -> Unit
	): View {
		val layoutInflater = LayoutInflater.from(parent.context)
		val view = layoutInflater.inflate(R.layout.view_profile_checkbox, parent, false)
		with(view.findViewById<CheckBox>(R.id.checkBox_profile_field)) {
			text = HtmlCompat.fromHtml(formItem.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
			// A null value falls back to defaultValue, so an unset item shows its default state.
			isChecked = formItem.value ?: formItem.defaultValue
			// The listener is attached only after isChecked is set, so setting the initial state
			// does not write to the item or notify anyone.
			setOnCheckedChangeListener { _, isChecked ->
				formItem.value = isChecked
				onFormItemValueChangedListener(formItem)
			}
		}
		return view
	}
}
