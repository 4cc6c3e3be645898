/*
 * Vertical layout inflated from its own resource that pairs a progress text with an arrow image;
 * callers set the text and one color applied to both.
 */
package fr.m6.tornado.atoms

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import hu.welnovik.android.rtlmost.R

class ProgressBubble(
        context: Context,
        attrs: AttributeSet
) : LinearLayout(context, attrs) {
    private val textView: TextView
    private val arrowView: ImageView

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.view_progressbubble, this, true)
        orientation = VERTICAL

        textView = findViewById(R.id.textView_progressBubble)
        arrowView = findViewById(R.id.imageView_progressBubble_arrow)
    }

    fun setProgressText(progressText: String) {
        textView.text = progressText
    }

    fun setColor(color: Int) {
        textView.setBackgroundColor(color)

        (arrowView.drawable as? RotateDrawable)
                ?.drawable
                ?.let { it as? GradientDrawable }
                ?.setColor(color)
    }
}
