package oe

/**
 * The replay media store that the tornado replay control's factory asks for; the control calls
 * none of its members.
 */
interface ReplayMediaRepository
