package control;

import controls.ControlStateListener;

/**
 * An action that a player control holds while the player is paused (a session to start on
 * resume): it is reset, told whom to report to, and run.
 */
public interface ControlAction {
    void reset();

    void setStateListener(ControlStateListener listener);

    void execute();
}
