/*
 * Looks up a column count for the view's current width and applies it to both the grid layout
 * manager and the span size lookup so the two stay in step. It always returns false. For example,
 * if the lookup gives 4 for the width, both spanCount values become 4.
 */
package app.profiles.avatar2

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.UpdateAvatarFragment
import lookup.Lookup

internal class AvatarColumnCountUpdater(
    private val columnCountForWidth: Lookup<Int, Int>,
    private val layoutManager: GridLayoutManager,
    private val fragment: UpdateAvatarFragment.AvatarSpanSizeLookup
) : (View) -> Boolean {

    override fun invoke(view: View): Boolean {
        val newColumnCount = columnCountForWidth.get(view.width)
        layoutManager.spanCount = newColumnCount
        fragment.spanCount = newColumnCount
        return false
    }
}
