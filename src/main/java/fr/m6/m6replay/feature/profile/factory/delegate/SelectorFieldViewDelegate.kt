/*
 * Builds the list of selector entries with the default entry first.
 */
package fr.m6.m6replay.feature.profile.factory.delegate

import android.content.Context
import fr.m6.m6replay.feature.fields.model.ValueField
import fr.m6.m6replay.feature.profile.provider.EnumResourceProvider

internal class SelectorFieldViewDelegate<T : Enum<T>, F : ValueField<T>>(
    private val context: Context,
    private val field: F,
    private val enumResourceProvider: EnumResourceProvider<T>,
    enumClass: Class<T>,
    defaultEntry: T,
    private val onFieldValueChanged: (field: F) -> Unit
) {
    /**
     * minus drops the default so it appears only once; for constants A, B, C with default B, items
     * is B, A, C.
     */
    val items = listOf(defaultEntry) + enumClass.enumConstants!!.toList().minus(defaultEntry)
}
