package accountflow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import settingsui.LoadingHost;

/**
 * Account flow step that shows a form (written from its caller, CompleteProfileFragment): its
 * layout and title, the parent's loading indicator, and leaving the flow.
 */
public abstract class AccountFormFragment extends AccountStepFragment {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract String getTitle(@NonNull Context context);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Leaves the flow: the step is popped off its fragment manager's back stack.
     */
    public void exitFlow() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Shown by the parent when it is a LoadingHost.
     */
    public void showLoading() {
        if (getParentFragment() instanceof LoadingHost) {
            ((LoadingHost) getParentFragment()).showLoading();
        }
    }

    public void hideLoading() {
        if (getParentFragment() instanceof LoadingHost) {
            ((LoadingHost) getParentFragment()).hideLoading();
        }
    }
}
