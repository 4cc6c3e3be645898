/*
 * Maps each form item class to the factory that renders it, and sends view creation and measuring
 * to the factory according to its kind. Group factories are given the registry itself, so nested
 * groups recurse back through it for their children. A registry can only be made with Builder,
 * because the constructor is private.
 */
package app.form.switchgroup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.FormItemGroup
import com.obnomex.feature.form.presentation.factory.NoFactoryFoundException

class FormItemFactoryRegistry private constructor(private val factories: Map<Class<out FormItem>, FormItemFactory<*>>) {

	fun <T : FormItem> createView(
		parent: ViewGroup,
		formItem: T,
		gravity: Int = Gravity.START,
		onFieldValueChangedListener: (FormItem) -> Unit = IgnoreFormItemListener,
		onFormItemClickListener: (FormAction) -> Unit,
		onEditorActionListener: () -> Unit = NoOpFormItemAction,
		editable: Boolean? = null
	): View {
		// The lookup uses the item's exact runtime class, so a subclass of a registered class
		// finds no factory. A missing entry throws with the simple class name, or with an empty
		// name when the class has none.
		val factory = factories[formItem.javaClass] ?: throw NoFactoryFoundException(formItem::class.simpleName ?: "")
		// Only group factories receive the editable flag. Simple factories get no editor-action
		// listener, and editor factories get no gravity.
		return when (factory) {
			is FormItemGroupFactory<*> -> @Suppress("UNCHECKED_CAST")
			(factory as FormItemGroupFactory<FormItemGroup<*>>).createView(
				this,
				parent,
				formItem as FormItemGroup<*>,
				gravity,
				onFieldValueChangedListener,
				onFormItemClickListener,
				onEditorActionListener,
				editable
			)

			is SimpleFormItemFactory<*> -> @Suppress("UNCHECKED_CAST")
			(factory as SimpleFormItemFactory<FormItem>).createView(
				parent,
				formItem,
				gravity,
				onFieldValueChangedListener,
				onFormItemClickListener
			)

			is EditorFormItemFactory<*> -> @Suppress("UNCHECKED_CAST")
			(factory as EditorFormItemFactory<FormItem>).createView(
				parent,
				formItem,
				onFieldValueChangedListener,
				onFormItemClickListener,
				onEditorActionListener
			)
		}
	}

	fun <T : FormItem> measure(formItem: T, context: Context): Int {
		// Unlike createView, an item with no registered factory measures as 0 instead of throwing.
		val factory = factories[formItem.javaClass] ?: return 0
		return when (factory) {
			is FormItemGroupFactory<*> ->
					@Suppress("UNCHECKED_CAST")
					(factory as FormItemGroupFactory<FormItemGroup<*>>).measure(this, formItem as FormItemGroup<*>, context)

			is SimpleFormItemFactory<*> ->
					@Suppress("UNCHECKED_CAST")
					(factory as SimpleFormItemFactory<FormItem>).getMargin(formItem, context)

			is EditorFormItemFactory<*> ->
					@Suppress("UNCHECKED_CAST")
					(factory as EditorFormItemFactory<FormItem>).getMargin(formItem, context)
		}
	}

	companion object {
		// Creates a view with start gravity and the default value-changed and editor-action listeners.
		fun createViewAtStart(factories: FormItemFactoryRegistry,
		                      group: ViewGroup,
		                      item: FormItem,
		                      onFormItemClickListener: (FormAction) -> Unit): View {
			return factories.createView(group, item, Gravity.START, onFormItemClickListener = onFormItemClickListener)
		}
	}

	class Builder {
		/**
		 * Registering the same class again replaces the earlier factory. build passes this map to
		 * the registry without copying it, so a register call made after build also changes that
		 * registry.
		 */
		val map = mutableMapOf<Class<out FormItem>, FormItemFactory<in FormItem>>()

		@Suppress("UNCHECKED_CAST")
		fun <T : FormItem> register(formItemClass: Class<T>, factory: FormItemFactory<T>): Builder =
			apply { map[formItemClass] = factory as FormItemFactory<in FormItem> }

		fun build(): FormItemFactoryRegistry = FormItemFactoryRegistry(map)
	}
}
