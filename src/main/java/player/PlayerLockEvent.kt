package player

/**
 * Sent through the player (MediaFragment.sendEvent) when the user acts on a player that is
 * locked, so the queue item that locked it can explain why.
 */
class PlayerLockEvent
