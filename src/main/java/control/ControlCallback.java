package control;

/**
 * Callback a control hands to its helpers; it declares no member of its own.
 */
public interface ControlCallback {
}
