package square

import android.net.Uri

/** What SquareView shows: its caption and image, and what a tap on it calls. */
data class SquareUiState(
    val caption: String? = null,
    val imageUri: Uri? = null,
    val onClickListener: () -> Unit = {},
)
