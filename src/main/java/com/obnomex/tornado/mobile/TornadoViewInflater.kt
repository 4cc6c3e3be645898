package com.obnomex.tornado.mobile

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.i1_2
import androidx.appcompat.widget.u_2

import com.google.android.material.theme.MaterialComponentsViewInflater

import com.obnomex.tornado.compose.molecule.button.TornadoButton

import textview.TornadoTextView

/**
 * Both overrides are final, so subclasses cannot change which Tornado widgets these hooks return
 * for the given context and attributes.
 */
open class TornadoViewInflater : MaterialComponentsViewInflater() {

    public final override fun b(context: Context, attrs: AttributeSet): u_2 = TornadoButton(context, attrs)

    public final override fun e(context: Context, attrs: AttributeSet): i1_2 = TornadoTextView(context, attrs)
}
