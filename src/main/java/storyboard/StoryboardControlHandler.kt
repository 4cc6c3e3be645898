package storyboard

/**
 * The type under which a player control is given its storyboard handler, the part that loads the
 * seek-preview thumbnails into the control's views. The controls reach its work through the
 * implementation they are given (attach, detach, reset, release).
 */
interface StoryboardControlHandler
