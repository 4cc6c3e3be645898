/*
 * Builds a dropdown view for an enum-valued form field. EnumPresenter holds the field and its
 * options, and each option's label comes from a string resource id looked up through the
 * EnumIndexer. Picking an item writes the chosen constant into the field, and the change listener
 * fires only when the value actually differs. The companion create function builds the Class and
 * the indexer from a reified type and an EnumIndexBinding.
 */
package app.form.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.resources4.StringResources as StringIds
import app.form.field.EnumPresenter
import app.form.resources.EnumIndexBinding
import app.form.resources.EnumIndexer
import app.form.switchgroup.SimpleFormItemFactory
import app.resources4.DimenResources as DimenIds
import app.resources4.LayoutResources as LayoutIds
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.tornado.molecule.DropdownSelectorView

internal class DropdownFormItemFactory<T : Enum<T>, F : ValueField<T?>>(
    private val enumClass: Class<T>,
    private val enumResourceProvider: EnumIndexer<T>,
    private val defaultValue: T
) : SimpleFormItemFactory<F> {

    override fun getMargin(formItem: F, context: Context): Int {
        // The vertical margin uses the same text-input dimension as the password item, so the
        // dropdown lines up with text fields.
        return context.resources.getDimensionPixelSize(DimenIds.marginVertical_formItem_textInputLayout)
    }

    override fun createView(
        parent: ViewGroup,
        formItem: F,
        marginEnd: Int,
        onFormItemValueChangedListener: (FormItem) -> Unit,
        onFormItemClickListener: (FormAction) -> Unit
    ): View {
        val presenter = EnumPresenter(
            context = parent.context,
            field = formItem,
            enumResourceProvider = enumResourceProvider,
            enumClass = enumClass,
            default = defaultValue,
            onFieldValueChanged = { onFormItemValueChangedListener(it) }
        )
        val context = parent.context
        val dropdownSelectorView = DropdownSelectorView(context)
        // A mandatory field shows its bare title. An optional one formats its title into
        // form_optional_hint.
        dropdownSelectorView.hint = if (presenter.field.isMandatory) {
            presenter.field.title
        } else {
            presenter.context.getString(StringIds.form_optional_hint, presenter.field.title)
        }
        dropdownSelectorView.setErrorEnabled(true)

        // Labels are built in the same order as presenter.options, so an adapter position indexes
        // options directly.
        dropdownSelectorView.setAdapter(
            ArrayAdapter(
                /* context = */ dropdownSelectorView.context,
                /* resource = */ LayoutIds.dropdown_menu_popup_item,
                /* objects = */ presenter.options.map { presenter.enumResourceProvider.indexOf(it).let(presenter.context::getString) }
            )
        )
        dropdownSelectorView.setOnItemClickListener { _, _, position, _ ->
            val newValue = presenter.options.getOrNull(position)
            // The old value is compared before being overwritten, so reselecting the current item
            // writes it again but sends no notification.
            val isChanged = presenter.field.value != newValue
            presenter.field.value = newValue
            if (isChanged) {
                presenter.onFieldValueChanged(presenter.field)
            }
        }
        val index = presenter.options.indexOf(presenter.field.value)
        // indexOf returns -1 when the value is not among the options, and both -1 and 0 select
        // position 0. For example, with options [A, B, C], value C selects 2, while an unknown
        // value selects A.
        dropdownSelectorView.setSelectedPosition(if (index > 0) index else 0)
        return dropdownSelectorView
    }

    companion object {
        // A dropdown over every constant of T, labelled by the form's enum resource binding.
        inline fun <reified T : Enum<T>> create(enumResourceProvider: EnumIndexBinding, defaultValue: T) =
            DropdownFormItemFactory<T, ValueField<T?>>(
                T::class.java,
                object : EnumIndexer<T> {
                    // Each constant is forwarded to getResourceId, and the adapter above resolves
                    // the returned id with getString.
                    override fun indexOf(value: T) = enumResourceProvider.getResourceId(value)
                },
                defaultValue
            )
    }
}
