package app.premium.offer

import com.android.billingclient.api.y_2
import com.obnomex.feature.form.domain.model.FormItem
import form.Form

class ProfileFormItemsResolver(private val formState: PremiumOffersViewModel.Arguments, private val owner: PremiumOffersViewModel) : Function1<Form, List<FormItem>> {
  override fun invoke(p1: Form): List<FormItem> {
    // When the arguments have no form items, combining starts from an empty list.
    val original: List<FormItem> = formState.formItems?.let { y_2.r(it) } ?: emptyList()
    // Only the first group is kept; no groups gives an empty list.
    val userInputFormItem = owner.combineProfileFields.combine(original, p1).groups.firstOrNull()
    return userInputFormItem?.items ?: emptyList()
  }
}
