package oe

/**
 * The replay's playback progress store that the tornado replay control's factory asks for; the
 * control calls none of its members.
 */
interface PlayerProgressRepository
