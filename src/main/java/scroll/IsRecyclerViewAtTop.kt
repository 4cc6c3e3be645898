package scroll

import androidx.recyclerview.widget.RecyclerView

/** Whether the list shows its first row: it can't scroll further up. */
val RecyclerView.isRecyclerViewAtTop: Boolean
    get() = !canScrollVertically(-1)
