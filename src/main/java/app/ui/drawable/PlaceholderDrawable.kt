/*
 * An empty implementation of Placeholder that adds no members of its own.
 */
package app.ui.drawable

import image.Placeholder

class PlaceholderDrawable : Placeholder
