/*
 * Hosts the premium confirmation screen by forwarding lifecycle calls to a
 * PremiumConfirmationPresenter built in onCreate. The fragment picks a flow decoration from the
 * navigation argument's origin and hands it, with the args and the view model, to the presenter,
 * which inflates the view, observes the view model and handles the confirm action. Because
 * delegate is lateinit, onCreate must run before onCreateView, onViewCreated, onActionClicked or
 * onDestroyView touch it.
 */
package fr.m6.m6replay.feature.premium.presentation.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.premium.subscription.PremiumActionListener
import app.premium3.PremiumConfirmationFragmentArgs
import app.premium3.PremiumConfirmationPresenter
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowStandaloneDecoration
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer

class DefaultPremiumConfirmationFragment : Fragment(), PremiumActionListener {

  private val navArgs by navArgs<PremiumConfirmationFragmentArgs>()
  /**
   * Built lazily through the Toothpick-scoped factory on first access, which happens in onCreate.
   */
  private val viewModel: PremiumConfirmationViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
  private lateinit var delegate: PremiumConfirmationPresenter

  override fun onCreate(savedInstanceState: Bundle?) {

      super.onCreate(savedInstanceState)
      // ON_BOARDING origin gets the onboarding decoration; any other origin falls back to the
      // standalone one.
      val subscriptionDecoration = if (navArgs.params.origin == PremiumSubscriptionOrigin.ON_BOARDING) {
          PremiumSubscriptionFlowOnboardingDecoration()
      } else {
          PremiumSubscriptionFlowStandaloneDecoration()
      }
      delegate = PremiumConfirmationPresenter(this, navArgs.params, viewModel, subscriptionDecoration)
      // Runs on every onCreate, including after recreation, before any view exists.
      delegate.onRetryClicked()
  }

  override fun onDestroyView() {
      // Cleared before super so the presenter stops holding the destroyed view's binding.
      delegate.binding = null
      super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      delegate.observeViewModel(view)
  }

  override fun onActionClicked() = delegate.onConfirmClicked()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      return delegate.onCreateView(inflater, container)
  }

}
