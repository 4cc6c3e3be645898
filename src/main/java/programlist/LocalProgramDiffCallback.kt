package programlist

import androidx.recyclerview.widget.DiffUtil
import app.content3.Program2

/**
 * Programs are the same item when their ids match; their contents are the same when they are equal.
 */
class LocalProgramDiffCallback : DiffUtil.ItemCallback<Program2>() {

    override fun areItemsTheSame(oldItem: Program2, newItem: Program2): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Program2, newItem: Program2): Boolean =
        oldItem == newItem
}
