/*
 * Gives animated folder fragments a default index-selection callback that ignores the index.
 */
package app.home;

import fr.m6.m6replay.fragment.AnimatedFragment;

import ui.listener.IntSelectionListener;

public abstract class BaseFolderFragment extends AnimatedFragment implements IntSelectionListener
{
    @Override
    public void onIndexSelected(int state)
    {
    }
}
