package form

import android.view.View
import android.view.ViewGroup
import com.obnomex.feature.form.presentation.factory.NoFactoryFoundException
import fr.m6.m6replay.feature.fields.model.Field

/**
 * Makes the view of a form field through the factory added for the field's exact class.
 */
class FormFactory private constructor(private val factories: Map<Class<out Field>, FieldFactory<Field>>) {

    /**
     * Throws [NoFactoryFoundException] when no factory was added for the field's class;
     * [onValueChanged] runs on each edit of the field in the view.
     */
    fun create(parent: ViewGroup, field: Field, onValueChanged: () -> Unit): View {
        val factory = factories[field.javaClass] ?: throw NoFactoryFoundException(field::class.simpleName ?: "")
        return factory.create(parent, field, onValueChanged)
    }

    class Builder {
        private val factories = mutableMapOf<Class<out Field>, FieldFactory<Field>>()

        @Suppress("UNCHECKED_CAST")
        fun <T : Field> add(fieldClass: Class<T>, factory: FieldFactory<T>): Builder =
            apply { factories[fieldClass] = factory as FieldFactory<Field> }

        fun build(): FormFactory = FormFactory(factories)
    }
}

/**
 * Makes the view of one field class for [FormFactory].
 */
interface FieldFactory<T : Field> {
    fun create(parent: ViewGroup, field: T, onValueChanged: () -> Unit): View
}
