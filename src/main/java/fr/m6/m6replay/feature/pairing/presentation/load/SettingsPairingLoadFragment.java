/*
 * Drives the settings screen that is shown while a box pairing loads. The view holds a
 * ViewSwitcher with an error view, an error message and a retry button. The retry button asks the
 * presenter to connect the account again. The presenter calls showLoading to bring the switcher
 * back to its first child. The Holder exists only between onCreateView and onDestroyView, so view
 * callbacks check it for null.
 */
package fr.m6.m6replay.feature.pairing.presentation.load;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import fr.m6.m6replay.R$style;
import fr.m6.m6replay.common.inject.ScopeExtKt;
import hu.welnovik.android.rtlmost.R;
import tracking.Tracker;
import fr.m6.m6replay.feature.pairing.presentation.BasePairingFragment;
import fr.m6.m6replay.widget.ErrorHeadView;


import net.grandcentrix.thirtyinch.TiPresenter;

/**
 * Settings pairing screen displayed while the pairing is loading.
 */
public class SettingsPairingLoadFragment extends BasePairingFragment<SettingsPairingLoadPresenter> implements SettingsPairingLoadPresenter.View {

    /**
     * Null before onCreateView and after onDestroyView, which is why showLoading guards against
     * it.
     */
    public Holder mHolder;

    @Override
    public TiPresenter<SettingsPairingLoadPresenter.View> providePresenter() {
        // The presenter gets the root scope reached from this fragment's injection scope, not the
        // fragment scope itself.
        return new SettingsPairingLoadPresenter(ScopeExtKt.getScope(this).getRootScope());
    }

    @Override
    public Tracker provideRouter() {
        return getParentRouter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.settings_pairing_loading_fragment, container, false);

        mHolder = new Holder();
        mHolder.switcher = view.findViewById(R.id.switcher);
        mHolder.errorView = view.findViewById(R.id.error_view);
        mHolder.errorMessage = view.findViewById(R.id.error_message);
        mHolder.retryButton = view.findViewById(R.id.retry);

        // Retry goes straight to the presenter's connectAccount; the fragment does not switch
        // views itself.
        mHolder.retryButton.setOnClickListener(v -> getPresenter().connectAccount());
        // The error text is fixed, so it is set once at creation rather than on each error.
        mHolder.errorMessage.setText(R.string.settings_pairingBoxLoad_error);

        return view;
    }

    @Override
    public void showLoading() {
        if (mHolder != null) {
            mHolder.switcher.setDisplayedChild(0);
            // Stops the error head's drawable animation whenever the first child is brought back.
            mHolder.errorView.mErrorHeadDrawable.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHolder = null;
    }

    public static class Holder {

        public ViewSwitcher switcher;

        public ErrorHeadView errorView;

        public TextView errorMessage;

        public View retryButton;
    }
}
