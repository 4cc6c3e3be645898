/*
 * Root of all item builders; each one turns its settings into one FormItem through build.
 */
package form.dsl

import com.obnomex.feature.form.domain.model.FormItem

sealed class FormItemBuilder {
    internal abstract fun build(): FormItem
}
