package control

/**
 * The player callbacks that `ad.control.AdControlContext` holds for the pause ads controller. Its callers call no member of it.
 */
interface PlayerCallbacks
