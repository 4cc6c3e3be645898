/*
 * Converts a matched deep link into a navigation request. Pairing links yield no request but leave
 * their code in the pending pairing store; page links wrap their target in a TargetRequest through
 * the companion helper.
 */
package fr.m6.m6replay.feature.home.usecase

import pairing.PendingPairingCodeStoreConsumer
import com.obnomex.component.deeplink.matcher.DeepLinkMatcher.DeepLink
import com.obnomex.component.layout.model.Target
import navigation.NavigationContextSupplier
import com.obnomex.component.navigation.presentation.NavigationRequest
import javax.inject.Inject
import util.function.Transformer

class DeepLinkToNavigationRequestUseCase @Inject constructor(
    private val navigationContextSupplier: NavigationContextSupplier,
    private val pendingPairingCodeStore: PendingPairingCodeStoreConsumer
) : Transformer<DeepLink, NavigationRequest?> {

  override fun apply(deeplink: DeepLink): NavigationRequest? {
    return when (deeplink){
      is DeepLink.StartPairing -> {
        // The code is stored before returning null, so the pairing code is kept even though no
        // navigation follows.
        pendingPairingCodeStore.value = deeplink.code
        null
      }
      is DeepLink.Page -> {
        toNavigationRequest(deeplink.target)
      }
    }
  }

  companion object {
    /**
     * Wraps a navigation target in a navigation request.
     * @param target the navigation target
     * @return a navigation request
     */
    fun toNavigationRequest(target: Target): NavigationRequest {
      return NavigationRequest.TargetRequest(target)
    }
  }
}
