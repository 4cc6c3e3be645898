package com.obnomex.tornado.compose.molecule

import com.obnomex.component.layout.domain.core.model.FlashMessage
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * State of a SnackbarHost: the snackbar shown now, if any. Messages are shown one at a time, in
 * the order showSnackbar is called; each call suspends until its snackbar is dismissed or its
 * action performed.
 */
class SnackbarHostState @Inject constructor() {

    private val mutex = Mutex()

    private val _currentSnackbarData = MutableStateFlow<SnackbarData?>(null)

    /**
     * The snackbar the host shows, or null when none is shown.
     */
    val currentSnackbarData: StateFlow<SnackbarData?> = _currentSnackbarData.asStateFlow()

    suspend fun showSnackbar(flashMessage: FlashMessage): SnackbarResult = mutex.withLock {
        try {
            suspendCancellableCoroutine { continuation ->
                _currentSnackbarData.value = SnackbarData(
                    message = flashMessage.text,
                    type = flashMessage.severity.toSnackbarType(),
                    continuation = continuation
                )
            }
        } finally {
            _currentSnackbarData.value = null
        }
    }

    class SnackbarData internal constructor(
        val message: String,
        internal val type: SnackbarType,
        private val continuation: CancellableContinuation<SnackbarResult>
    ) {
        fun dismiss() {
            if (continuation.isActive) continuation.resume(SnackbarResult.Dismissed)
        }

        fun performAction() {
            if (continuation.isActive) continuation.resume(SnackbarResult.ActionPerformed)
        }
    }

    private fun FlashMessage.Severity.toSnackbarType(): SnackbarType = when (this) {
        FlashMessage.Severity.ERROR -> SnackbarType.ERROR
        FlashMessage.Severity.SUCCESS -> SnackbarType.SUCCESS
        FlashMessage.Severity.WARNING -> SnackbarType.WARNING
        FlashMessage.Severity.SYSTEM -> SnackbarType.SYSTEM
    }
}
