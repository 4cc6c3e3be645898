package flashmessage

import com.obnomex.component.layout.domain.core.model.FlashMessage

/**
 * Tags each flash message once the snackbar has shown it (SnackbarViewModel reports it after
 * showSnackbar returns).
 */
interface FlashMessageTaggingPlan {
    fun reportFlashMessageDisplayed(flashMessage: FlashMessage)
}
