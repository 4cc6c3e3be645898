/*
 * Builds a vertical, centred alert block from an inflated layout that holds an icon, a title, a
 * subtitle, a message and two action buttons. The child views are looked up once in init and
 * exposed as read-only properties. The setters collapse the icon with GONE when it is given no
 * image, and they wrap Kotlin lambdas as button click listeners.
 */
package fr.m6.tornado.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.button.MaterialButton
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import hu.welnovik.android.rtlmost.R

class AlertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val iconView: ImageView
    val titleView: TextView
    val subtitleView: TextView
    val messageView: TextView
    val primaryActionButton: MaterialButton
    val secondaryActionButton: MaterialButton

    init {
        // With attachToRoot set to true, the layout's children are added directly to this
        // LinearLayout, so the findViewById calls below can only find them after this line runs.
        LayoutInflater.from(context).inflate(R.layout.alert_view, this, true)
        iconView = findViewById(R.id.alert_icon)
        titleView = findViewById(R.id.alert_title)
        subtitleView = findViewById(R.id.alert_subtitle)
        messageView = findViewById(R.id.alert_message)
        primaryActionButton = findViewById(R.id.alert_primary_action)
        secondaryActionButton = findViewById(R.id.alert_secondary_action)

        // These run after the LinearLayout constructor has read attrs, so they override any
        // orientation or gravity given in XML.
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun setIconDrawable(drawable: Drawable?) {
        // Visibility follows nullness, so a null drawable both clears the image and removes the
        // icon from layout instead of leaving an empty gap.
        iconView.visibility = if (drawable != null) View.VISIBLE else View.GONE
        iconView.setImageDrawable(drawable)
    }

    fun setIconResId(@DrawableRes iconResId: Int) {
        // A resource id of 0 means no resource, so setIconResId(0) hides the icon, and any other
        // id shows it.
        iconView.visibility = if (iconResId != 0) View.VISIBLE else View.GONE
        iconView.setImageResource(iconResId)
    }

    fun setMessage(message: String?) {
        messageView.setTextAndGoneIfNullOrEmpty(message)
    }

    /**
     * Passing null removes the listener. Otherwise the lambda runs on each click, and the clicked
     * View argument is ignored.
     */
    fun setPrimaryActionClickListener(clickListener: (() -> Unit)?) {
        if (clickListener == null) {
            primaryActionButton.setOnClickListener(null)
        } else {
            primaryActionButton.setOnClickListener { clickListener() }
        }
    }

    /**
     * This follows the same null-clears rule as the primary button.
     */
    fun setSecondaryActionClickListener(clickListener: (() -> Unit)?) {
        if (clickListener == null) {
            secondaryActionButton.setOnClickListener(null)
        } else {
            secondaryActionButton.setOnClickListener { clickListener() }
        }
    }

    fun setSubtitle(subtitle: String?) {
        subtitleView.setTextAndGoneIfNullOrEmpty(subtitle)
    }

    fun setTitle(title: String?) {
        titleView.setTextAndGoneIfNullOrEmpty(title)
    }
}
