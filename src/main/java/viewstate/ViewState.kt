package viewstate

import androidx.annotation.StringRes
import com.obnomex.feature.staticcontent.domain.model.StaticContentPage

/**
 * What a static content page shows: nothing yet, a progress, the loaded page or an error message.
 */
sealed class ViewState {
    object Idle : ViewState()

    object Loading : ViewState()

    data class SuccessPage(val page: StaticContentPage) : ViewState()

    data class ErrorPage(val error: Throwable, @StringRes val messageResId: Int) : ViewState()
}
