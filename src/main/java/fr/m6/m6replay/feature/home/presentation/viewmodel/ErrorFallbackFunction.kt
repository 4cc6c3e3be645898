package fr.m6.m6replay.feature.home.presentation.viewmodel

import io.reactivex.Single
import com.obnomex.component.layout.model.navigation.NavigationEntry

class ErrorFallbackFunction(private val viewModel: HomeViewModel, private val request: HomeViewModel.RefreshData) : Function1<Throwable, Single<List<NavigationEntry>>> {
  /**
   * Reuses the current entries only when their context matches the request; otherwise the error
   * goes to Single.m.
   */
  override fun invoke(error: Throwable) =
    viewModel.currentContent()?.takeIf { it.context == request.context }?.let { Single.just(it.navigation) }
      ?: Single.error<List<NavigationEntry>>(error)
}
