package progress

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

/**
 * How a progress indicator's stroke is drawn: the shape of its ends and its colour.
 */
data class ProgressIndicatorStyle(
    val strokeCap: StrokeCap,
    val color: Color
)
