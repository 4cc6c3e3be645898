/*
 * Callback that receives a selection as an int index.
 */
package ui.listener;

public interface IntSelectionListener {

    public void onIndexSelected(int index);
}
