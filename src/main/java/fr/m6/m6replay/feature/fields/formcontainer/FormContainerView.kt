/*
 * Vertical LinearLayout that builds one child view per form item through formFactory, keeps a map
 * from item to view and forwards events to a listener. formFactory must be set before formItems is
 * assigned. notifyFormItemsChanged then passes a value to the listener for each view whose item is
 * of a given class.
 */
package fr.m6.m6replay.feature.fields.formcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import bootstrap.FormFactory

import fr.m6.m6replay.feature.fields.domain.model.FormItem

class FormContainerView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    interface OnFormItemValueChangedListener {
        fun onFormItemValueChanged(view: View, value: CharSequence)
        fun onFormItemSelected(formItem: FormItem)
    }

    var onFormItemValueChangedListener: OnFormItemValueChangedListener? = null

    var formFactory: FormFactory? = null

    private var viewsByItem = mapOf<FormItem, View>()

    var formItems: List<FormItem>? = null
        set(formItems) {
            field = formItems
            viewsByItem = emptyMap()
            removeAllViews()
            if (formItems != null) {
                // By the time this throws IllegalStateException for an unset formFactory, the old
                // views have already been removed. Equal items each get a view, but toMap keeps
                // only the last of them.
                val formFactory = checkNotNull(this.formFactory)
                viewsByItem = formItems.map { item ->
                    val formItemView = formFactory(
                        parent = this,
                        formItem = item
                    ) {
                        onFormItemValueChangedListener?.onFormItemSelected(item)
                    }
                    addView(formItemView)
                    item to formItemView
                }.toMap()
            }
        }

    init {
        orientation = VERTICAL
    }

    /**
     * isInstance also matches subclasses of clazz; if no listener is set, nothing happens.
     */
    fun <T : FormItem> notifyFormItemsChanged(clazz: Class<T>, value: CharSequence) {
        viewsByItem.filterKeys {
            clazz.isInstance(it)
        }.forEach { (_, view) ->
            onFormItemValueChangedListener?.onFormItemValueChanged(view, value)
        }
    }

}
