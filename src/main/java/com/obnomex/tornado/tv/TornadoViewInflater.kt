/*
 * Swaps in custom widgets when AppCompat inflates layouts. Button tags become TornadoButton, and
 * text view tags become TornadoTextView. Each is built from the same context and XML attributes
 * that AppCompat would use for its own widgets.
 */
package com.obnomex.tornado.tv

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatViewInflater
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.obnomex.tornado.compose.molecule.button.TornadoButton
import yr.TornadoTextView

class TornadoViewInflater : AppCompatViewInflater() {

    public override fun createButton(context: Context, attrs: AttributeSet): AppCompatButton {
        return TornadoButton(context, attrs)
    }

    public override fun createTextView(context: Context, attrs: AttributeSet): AppCompatTextView {
        return TornadoTextView(context, attrs)
    }
}
