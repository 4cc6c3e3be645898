/*
 * Tells DiffUtil how to compare Program2 items: an equal id means the same item, and full equality
 * decides whether its content changed.
 */
package app.cymelix.ui

import androidx.recyclerview.widget.DiffUtil
import app.content3.Program2

class ProgramDiffCallback : DiffUtil.ItemCallback<Program2>() {
    override fun areItemsTheSame(old: Program2, new: Program2): Boolean {
        return old.id == new.id
    }

    override fun areContentsTheSame(old: Program2, new: Program2): Boolean {
        return old == new
    }
}
