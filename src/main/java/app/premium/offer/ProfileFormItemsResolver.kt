/*
 * Keeps only the ValueField entries of the arguments' form items and combines them with the Form
 * through combineProfileFields. It returns the first group's items, or an empty list when there
 * are no form items or no group.
 */
package app.premium.offer

import fr.m6.m6replay.feature.fields.model.ValueField
import fr.m6.m6replay.feature.fields.domain.model.FormItem
import form.Form

class ProfileFormItemsResolver(private val formState: PremiumOffersViewModel.Arguments, private val owner: PremiumOffersViewModel) : Function1<Form, List<FormItem>> {
  override fun invoke(p1: Form): List<FormItem> {
    val original: List<FormItem> = formState.formItems?.let { it.filterIsInstance<ValueField<*>>() } ?: emptyList()
    val userInputFormItem = owner.combineProfileFields.combine(original, p1).groups.firstOrNull()
    return userInputFormItem?.items ?: emptyList()
  }
}
