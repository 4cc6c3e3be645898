/*
 * Forwards each form action to the fragment's view model, reading fragment.viewModel again on
 * every call instead of keeping it.
 */
package app.premium.offer

import com.obnomex.feature.form.domain.model.FormAction
import fr.m6.m6replay.feature.premium.presentation.offer.DefaultPremiumOffersFragment

class FormActionHandler(private val fragment: DefaultPremiumOffersFragment) : Function1<FormAction, Unit> {
  override fun invoke(action: FormAction): Unit {
    val vm = fragment.viewModel
    vm.onFormAction(action)
    return Unit
  }
}
