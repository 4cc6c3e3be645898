/*
 * Bundles an action's optional text, drawable and content description into one value type.
 */
package fr.m6.tornado.template

import android.graphics.drawable.Drawable

data class Action(val text: String?, val drawable: Drawable?, val contentDescription: String?)
