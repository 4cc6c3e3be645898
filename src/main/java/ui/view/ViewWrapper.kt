/*
 * Wraps an Android View so it can be used as a ViewContainer.
 */
package ui.view

import android.view.View

class ViewWrapper (val view: View) : ViewContainer
