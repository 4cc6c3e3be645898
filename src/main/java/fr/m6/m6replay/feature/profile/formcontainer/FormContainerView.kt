package fr.m6.m6replay.feature.profile.formcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import bootstrap.FormFactory
import fr.m6.m6replay.feature.fields.model.Field

@Suppress("MemberVisibilityCanBePrivate")
class FormContainerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    interface OnFieldValueChanged {

        fun onFieldValueChanged(field: Field)

        fun onFieldError(view: View, message: CharSequence?)
    }

    var formFactory: FormFactory? = null

    var onFieldValueChangedListener: OnFieldValueChanged? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Sets the fields to display in this form
     *
     * @param fields The new fields to replace the current ones.
     * If the given list is null, all the fields are removed.
     */
    var fields: List<Field>? = null
        set(value) {
            // Old views and the map are cleared before rebuilding so no stale field stays shown or
            // receives errors.
            field = value
            fieldViews = emptyMap()
            removeAllViews()
            if (value != null) {
                // The form factory must be set before assigning a non-null list, otherwise this
                // throws IllegalStateException.
                val formFactory = checkNotNull(this.formFactory)
                // Views are added in list order; equal fields each get a view, but the map keeps
                // only the last one.
                fieldViews = value
                    .map { field ->
                        val view = formFactory.create(this, field) {
                            onFieldValueChangedListener?.onFieldValueChanged(field)
                        }
                        addView(view)
                        field to view
                    }
                    .toMap()

            }
        }

    private var fieldViews = emptyMap<Field, View>()

    /**
     * Displays the error on all the form fields of a specific type
     *
     * @param fieldClass the class of fields to display the error in
     * @param error the error to display
     */
    fun <T : Field> displayErrorOnFields(fieldClass: Class<T>, error: CharSequence?) {
        // Set the error on all concerned fields

        for ((_, value) in fieldViews.filterKeys { fieldClass.isInstance(it) }) {
            // Errors only reach the view through the listener; with no listener set, nothing is
            // shown.
            onFieldValueChangedListener?.onFieldError(value, error)
        }
    }
}
