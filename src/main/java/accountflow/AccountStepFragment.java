package accountflow;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the account flow's steps (written from its callers: QualificationFragment,
 * PostQualificationFragment): the host that hears of a finished step, and the state the step was
 * restored from.
 */
public abstract class AccountStepFragment extends Fragment {

    /**
     * Implemented by the parent fragment or the activity that runs the flow.
     */
    public interface Callbacks {
        void onAccountStepCompleted();
    }

    private Bundle restoredState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoredState = savedInstanceState;
    }

    /**
     * Null on the step's first creation.
     */
    @Nullable
    public Bundle getRestoredState() {
        return restoredState;
    }

    @Nullable
    public Callbacks getAccountCallbacks() {
        if (getParentFragment() instanceof Callbacks) {
            return (Callbacks) getParentFragment();
        }
        return getActivity() instanceof Callbacks ? (Callbacks) getActivity() : null;
    }

    public void finishStep() {
        Callbacks callbacks = getAccountCallbacks();
        if (callbacks != null) {
            callbacks.onAccountStepCompleted();
        }
    }
}
