/*
 * Hosts a side panel made of a title, a scrolling list and a close button, all inflated from one
 * layout. A tap on the close button is forwarded to the listener set through setCloseListener, and
 * nothing happens if none is set. setup attaches the caller's adapter along with a linear layout
 * manager.
 */
package fr.m6.tornado.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hu.welnovik.android.rtlmost.R

class RecyclerViewSideView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface OnRequestCloseListener {
        fun onRequestClose()
    }

    private val recyclerView: RecyclerView
    val textViewTitle: TextView
    private val buttonClose: ImageButton

    private var closeListener: OnRequestCloseListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_recyclerview_sideview, this, true)

        recyclerView = findViewById(R.id.recyclerView_sideView)
        textViewTitle = findViewById(R.id.textView_sideView_title)
        buttonClose = findViewById(R.id.imageButton_sideView_close)
        // The listener is read at click time, so it can be set or replaced after construction.
        buttonClose.setOnClickListener { closeListener?.onRequestClose() }
    }

    fun setTitle(title: String) {
        textViewTitle.text = title
    }

    /**
     * Each call replaces both the adapter and the layout manager, and the new LinearLayoutManager
     * uses its default vertical orientation.
     */
    fun <T : RecyclerView.ViewHolder> setup(adapter: RecyclerView.Adapter<T>) {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun getCloseListener(): OnRequestCloseListener? {
        return closeListener
    }

    fun setCloseListener(listener: OnRequestCloseListener?) {
        closeListener = listener
    }
}
