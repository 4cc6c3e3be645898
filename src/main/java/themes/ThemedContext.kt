package themes

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/** A context wrapped with a molecule's style, which tells the style it carries (its themeResId). */
class ThemedContext(base: Context, themeResId: Int) : ContextThemeWrapper(base, themeResId)
