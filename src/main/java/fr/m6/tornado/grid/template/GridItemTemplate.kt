/*
 * Holds a grid item's four child views, found by id once at construction. A missing id makes
 * construction throw, since each property is non-null.
 */
package fr.m6.tornado.grid.template

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import hu.welnovik.android.rtlmost.R

class GridItemTemplate(val view: View) {

    val iconImageView: ImageView = view.findViewById(R.id.imageview_griditem_icon)
    val labelTextView: TextView = view.findViewById(R.id.textview_griditem_label)
    val cardView: View = view.findViewById(R.id.cardview_griditem)
    val backgroundImageView: ImageView = view.findViewById(R.id.imageview_griditem_background)
}
