/*
 * Describes one form step: id, optional title and subtitle, and items.
 */
package form

import com.obnomex.feature.form.domain.model.FormItem

data class FormStep(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val items: List<FormItem>
)
