package fr.m6.m6replay.feature.home.presentation.viewmodel

import io.reactivex.Single

class ErrorFallbackFunction(private val viewModel: HomeViewModel, private val request: HomeViewModel.RefreshData) : Function1<Throwable, Any?> {
  /**
   * Reuses the current entries only when their context matches the request; otherwise the error
   * goes to Single.m.
   */
  override fun invoke(error: Throwable) =
    viewModel.currentContent()?.takeIf { it.context == request.context }?.let { Single.just(it.navigation) }
      ?: Single.error<List<@JvmSuppressWildcards Any>>(error)
}
