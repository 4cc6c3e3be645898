package image

/**
 * An image placeholder; `app.ui.drawable.PlaceholderDrawable` implements it. Its callers call no member of it.
 */
interface Placeholder
