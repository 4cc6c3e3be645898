/*
 * A constraint-based component with a title, two labelled switches and a details text that expands
 * and collapses under an arrow button. Construction inflates the layout, looks up the child views
 * and applies text appearances read from the style attributes. Each switch listener property wraps
 * the caller's listener in one that checks the shared listenersEnabled flag; setSwitch0Checked and
 * setSwitch1Checked clear that flag while they change a switch, so only user toggles reach the
 * caller. setDetailsVisibility keeps isExpanded, the arrow's rotation and the details' visibility
 * in step.
 */
package fr.m6.tornado.molecule

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.switchmaterial.SwitchMaterial
import hu.welnovik.android.rtlmost.R.styleable
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import hu.welnovik.android.rtlmost.R

class DoubleExtendedSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.doubleExtendedSwitchStyle
): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Shared by both switch wrappers, and false only during a programmatic checked change, so that
     * change is not reported.
     */
    private var listenersEnabled = true
    private val title: TextView
    private val switch0HeaderText: TextView
    private val switch0: SwitchMaterial
    private val switch1HeaderText: TextView
    private val switch1: SwitchMaterial
    /**
     * Its only target is details, added in init, so beginDelayedTransition fades just the details
     * text in or out.
     */
    private val descriptionTransitionEffect: Transition = Fade()
    private val arrowButton: ImageButton
    private val details : TextView
    var onSwitch0ClickListener: CompoundButton.OnCheckedChangeListener? = null
        set(value) {
            field = value
            // The wrapper captures value at assignment time, so reassigning the property replaces
            // the switch's listener with a new wrapper.
            switch0.setOnCheckedChangeListener { buttonView, isChecked ->
                if (listenersEnabled) {
                    value?.onCheckedChanged(buttonView, isChecked)
                }
            }
        }
    var onSwitch1ClickListener: CompoundButton.OnCheckedChangeListener? = null
        set(value) {
            field = value
            // Guarded by the same flag as switch0, so setSwitch1Checked stays silent too.
            switch1.setOnCheckedChangeListener { buttonView, isChecked ->
                if (listenersEnabled) {
                    value?.onCheckedChanged(buttonView, isChecked)
                }
            }
        }
    var onArrowClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            // Clicks are only forwarded; expanding is left to the caller, for example through
            // setDetailsVisibility.
            arrowButton.setOnClickListener { value?.onClick(it) }
        }

    private var isExpanded = false

    init {

        // Attaching to this view must come first, because the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.double_extended_switch, this, true)
        title = findViewById(R.id.textview_doubleextendedswitch_maintitle)
        switch0HeaderText = findViewById(R.id.textview_doubleextendedswitch_switchtext0)
        switch0 = findViewById(R.id.switch_doubleextendedswitch_0)
        switch1HeaderText = findViewById(R.id.textview_doubleextendedswitch_switchtext1)
        switch1 = findViewById(R.id.switch_doubleextendedswitch_1)
        arrowButton = findViewById(R.id.button_doubleextendedswitch_expand)
        details = findViewById(R.id.textview_doubleextendedswitch_details)
        descriptionTransitionEffect.addTarget(details)


        val attributes = context.obtainStyledAttributes(
            attrs,
            styleable.DoubleExtendedSwitch,
            defStyleAttr,
            0
        )
        // The title takes its appearance from styleable index 1, both switch headers share index 2
        // and details uses index 0; a missing attribute yields 0.
        TextViewCompat.setTextAppearance(
            title,
            attributes.getResourceId(1, 0)
        )
        val switchHeaderTextStyle: Int = attributes.getResourceId(
            2,
            0
        )
        TextViewCompat.setTextAppearance(switch0HeaderText, switchHeaderTextStyle)
        TextViewCompat.setTextAppearance(switch1HeaderText, switchHeaderTextStyle)

        TextViewCompat.setTextAppearance(details, attributes.getResourceId(0, 0))
        attributes.recycle()

        // Replaces any incoming layout params so the view fills the parent's width and wraps its
        // content's height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setDetailsText(text: CharSequence, isHTMLLinkEnabledForText: Boolean) {
        details.text = text
        // The movement method is set when links are enabled and cleared otherwise.
        if (isHTMLLinkEnabledForText){
            // LinkMovementMethod lets link spans inside text respond to taps.
            details.movementMethod= LinkMovementMethod.getInstance()
        } else {
            details.movementMethod = null
        }
    }

    /**
     * The arrow always ends at 180 degrees when expanded and 0 when collapsed, so repeated calls
     * with the same value leave it unchanged; with animated true, the details change fades and the
     * arrow rotates to that angle.
     */
    fun setDetailsVisibility(isExpanded: Boolean, animated: Boolean = false) {
        this.isExpanded = isExpanded
        if (animated) {
            // Both branches set an absolute angle from isExpanded; this one animates to it.
            TransitionManager.beginDelayedTransition(this, descriptionTransitionEffect)
            arrowButton.animate().rotation(if (isExpanded) 180F else 0F)
        } else {
            arrowButton.rotation = if (isExpanded) 180F else 0F
        }
        // GONE rather than INVISIBLE, so collapsed details take no space in the layout.
        details.visibility = if (this.isExpanded) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setSwitch0Enabled(enabled: Boolean) {
        switch0.isEnabled = enabled
    }

    fun setSwitch1Enabled(enabled: Boolean) {
        switch1.isEnabled = enabled
    }

    fun setSwitch0Checked(checked: Boolean) {
        // An unchanged state returns early. Otherwise the switch calls its listener synchronously
        // during the assignment, and the wrapper sees the flag as false. Example: with switch0
        // unchecked, setSwitch0Checked(true) checks it without telling the caller, while a later
        // user tap is still reported.
        if (switch0.isChecked != checked) {
            listenersEnabled = false
            switch0.isChecked = checked
            listenersEnabled = true
        }
    }

    fun setSwitch1Checked(checked: Boolean) {
        if (switch1.isChecked != checked) {
            listenersEnabled = false
            switch1.isChecked = checked
            listenersEnabled = true
        }
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setSwitch0HeaderText(text: String?) {
        switch0HeaderText.setTextAndGoneIfNullOrEmpty(text)
    }

    fun setSwitch1HeaderText(text: String?) {
        switch1HeaderText.setTextAndGoneIfNullOrEmpty(text)
    }

    fun setSwitch0Visibility (visible: Boolean) {
        // INVISIBLE keeps the switch's space, so views constrained to it do not move.
        switch0.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setSwitch1Visibility(visible: Boolean) {
        switch1.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
