package form

import fr.m6.m6replay.feature.fields.domain.model.FormItem

/**
 * Title and subtitle are optional and may be null.
 */
data class FormStep(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val items: List<FormItem>
)
