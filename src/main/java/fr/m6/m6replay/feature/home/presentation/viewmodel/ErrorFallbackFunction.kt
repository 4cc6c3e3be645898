package fr.m6.m6replay.feature.home.presentation.viewmodel

import a60.t_2

class ErrorFallbackFunction(private val viewModel: HomeViewModel, private val request: HomeViewModel.RefreshData) : Function1<Throwable, Any?> {
  /**
   * Reuses the current entries only when their context matches the request; otherwise the error
   * goes to t_2.m.
   */
  override fun invoke(error: Throwable) =
    viewModel.currentContent()?.takeIf { it.context == request.context }?.let { t_2.t(it.entries) }
      ?: t_2.m<List<@JvmSuppressWildcards Any>>(error)
}
