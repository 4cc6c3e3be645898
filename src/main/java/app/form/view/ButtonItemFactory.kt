/*
 * Builds the view for a form button by inflating a container layout, showing an optional
 * description, and adding a button created in code whose theme attribute follows the item's style.
 * A click passes the item's action to the click listener. A refresh action with a positive delay
 * starts the button disabled and re-enables it on the main thread once that delay has passed.
 */
package app.form.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.form.switchgroup.SimpleFormItemFactory
import hu.welnovik.android.rtlmost.R
import app.ui.decoratedtext.TextDecorationButton
import app.ui2.TextViewUtils
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.RefreshAction
import com.obnomex.feature.form.domain.model.item.field.FormButton

internal class ButtonItemFactory : SimpleFormItemFactory<FormButton> {

    override fun getMargin(formItem: FormButton, context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.marginVertical_formItem_button)
    }

    override fun createView(
        parent: ViewGroup,
        formItem: FormButton,
        parentGravity: Int,
        onFormItemValueChangedListener: (FormItem) -> Unit,
        onFormItemClickListener: (FormAction) -> Unit,
    ): View {

        val context = parent.context
        // The layout is inflated with attachToRoot false, so the caller places the returned view;
        // the button is added into its container further down.
        val view = LayoutInflater.from(context).inflate(R.layout.view_form_button, parent, false)

        val linearLayoutContainer = view.findViewById<LinearLayout>(R.id.linearLayout_formButton_container).also {
            // The container takes the parent's gravity, so the button lines up with the rest of
            // the form.
            it.gravity = parentGravity
        }
        val textViewDescription = view.findViewById<TextView>(R.id.textView_formButton_description)

        with(textViewDescription) {
            TextViewUtils.setTextOrHide(this, formItem.description)
        }

        // Each style maps to a theme attribute that is passed as defStyleAttr, so the button's
        // look comes from the current theme; LINK uses the tertiary style.
        val style: Int = when (formItem.style) {
            FormButtonStyle.PRIMARY -> R.attr.primaryButtonStyle
            FormButtonStyle.SECONDARY -> R.attr.secondaryButtonStyle
            FormButtonStyle.LINK -> R.attr.tertiaryButtonStyle
        }

        val formButton = TextDecorationButton(context, null, style)
        formButton.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        formButton.text = formItem.title
        formButton.setOnClickListener { onFormItemClickListener(formItem.action) }

        // A refresh action keeps the button disabled for its delay
        val refresh = formItem.action as? RefreshAction.Refresh
        // Any other action, or a refresh delay of zero or less, leaves the button enabled from the
        // start.
        if (refresh != null && refresh.delay > 0) {
            formButton.isEnabled = false
            // postDelayed takes milliseconds, so a delay of 3000 re-enables the button three
            // seconds after the view is built.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    formButton.isEnabled = true
                },
                refresh.delay
            )
        }

        linearLayoutContainer.addView(formButton)

        return view
    }
}
