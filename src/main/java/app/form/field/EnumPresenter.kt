package app.form.field

import android.content.Context
import app.form.resources.EnumIndexer
import com.obnomex.feature.form.domain.model.item.field.ValueField

class EnumPresenter<T : Enum<T>, F : ValueField<T?>>(
    val context: Context,
    val field: F,
    val enumResourceProvider: EnumIndexer<T>,
    enumClass: Class<T>,
    default: T,
    val onFieldValueChanged: (F) -> Unit
) {
    // The default value first, followed by every other constant of the enum
    val options = listOf(default).plus(enumClass.enumConstants!!.asIterable().minus(default)) as ArrayList<T>
}
