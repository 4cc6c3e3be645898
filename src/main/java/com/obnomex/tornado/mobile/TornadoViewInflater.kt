/*
 * Extends the Material Components view inflater so that buttons and text views inflated from
 * layouts are built as Tornado widgets instead of the default AppCompat ones. Every other view
 * type is still created by the parent inflater.
 */
package com.obnomex.tornado.mobile

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.theme.MaterialComponentsViewInflater

import com.obnomex.tornado.compose.molecule.button.TornadoButton

import textview.TornadoTextView

open class TornadoViewInflater : MaterialComponentsViewInflater() {

    /**
     * Marked final, so a subclass cannot swap the button or text view type.
     */
    public final override fun createButton(context: Context, attrs: AttributeSet): AppCompatButton = TornadoButton(context, attrs)

    public final override fun createTextView(context: Context, attrs: AttributeSet): AppCompatTextView = TornadoTextView(context, attrs)
}
