/*
 * Material components view inflater that turns every Button it inflates into a
 * TextDecorationButton; createButton is final, so subclasses keep that swap.
 */
package com.obnomex.tornado

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.ui.decoratedtext.TextDecorationButton
import com.google.android.material.theme.MaterialComponentsViewInflater

/**
 * Handles widget inflation.
 */
open class TornadoViewInflater : MaterialComponentsViewInflater() {

    final override fun createButton(context: Context, attrs: AttributeSet): AppCompatButton {
        return TextDecorationButton(context, attrs)
    }

}
