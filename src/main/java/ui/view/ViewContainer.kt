package ui.view

/**
 * A holder of a view; `ViewWrapper` implements it. Its callers call no member of it.
 */
interface ViewContainer
