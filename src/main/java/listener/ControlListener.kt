package listener

/**
 * A player control's listener, as LiveControlListener implements it (no members: its one
 * implementer declares none).
 */
interface ControlListener
