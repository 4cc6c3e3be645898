package pill

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.text.AnnotatedString
import hu.welnovik.android.rtlmost.R

/** What PlayerPillView shows: its two texts, icon, progress and style. */
data class PlayerPillViewState(
    val firstText: AnnotatedString? = null,
    val iconAttrId: Int? = null,
    val progress: Float = 0f,
    val progressAnimation: AnimationSpec<Float> = tween(),
    val secondText: AnnotatedString? = null,
    val styleAttrId: Int = R.attr.primaryPillViewStyle,
)
