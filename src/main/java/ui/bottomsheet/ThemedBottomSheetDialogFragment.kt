package ui.bottomsheet

import android.util.TypedValue
import androidx.annotation.AttrRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose dialog theme is the style that [themeAttrRes] points at in the host's
 * theme (e.g. paperTheme). When the theme lacks the attribute, the default dialog theme is kept.
 */
abstract class ThemedBottomSheetDialogFragment(@AttrRes private val themeAttrRes: Int) : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        val typedValue = TypedValue()
        return if (requireContext().theme.resolveAttribute(themeAttrRes, typedValue, true) && typedValue.resourceId != 0) {
            typedValue.resourceId
        } else {
            super.getTheme()
        }
    }
}
