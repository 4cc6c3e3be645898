/*
 * Fragment that removes itself on dismissDialog and then notifies a DismissListener found on its
 * parent or target fragment.
 */
package fr.m6.m6replay.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ListenerHostFragment extends BaseFragment {
    public final DismissListener getListener() {
        // The parent fragment takes precedence over the target; the result is null when neither
        // implements DismissListener.
        return getParentFragment() instanceof DismissListener ? (DismissListener) getParentFragment()
                : getTargetFragment() instanceof DismissListener ? (DismissListener) getTargetFragment() : null;
    }

    public void dismissDialog() {
        FragmentManager fm = getFragmentManager();
        // The listener is looked up before the removal is committed, while the fragment is still
        // attached.
        DismissListener listener = getListener();

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(this);
        transaction.commitNowAllowingStateLoss();

        if (listener != null) {
            listener.onDismissRequested();
        }
    }

    public interface DismissListener {
        void onDismissRequested();
        void onDismiss();
    }
}
