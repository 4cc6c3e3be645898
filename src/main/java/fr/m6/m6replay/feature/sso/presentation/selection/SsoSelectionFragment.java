/*
 * SSO screen that lists operators to choose from. The presenter gets the operator list from the
 * arguments and the root injection scope, and the tracker is borrowed from the parent SsoFragment.
 * The view only binds the list container and a close cross that leads on to the contents.
 */
package fr.m6.m6replay.feature.sso.presentation.selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;

import fr.m6.m6replay.common.inject.ScopeExtKt;
import hu.welnovik.android.rtlmost.R;
import tracking.Tracker;
import fr.m6.m6replay.feature.sso.presentation.SsoLoadingFragment;
import fr.m6.m6replay.feature.sso.presentation.SsoFragment;

import mvp.Presenter;

public class SsoSelectionFragment extends SsoLoadingFragment<SsoSelectionPresenter, SsoSelectionPresenter.View, SsoSelectionPresenter.Router> implements SsoSelectionPresenter.View {
    @Nullable
    public ViewHolder mViewHolder;

    @SuppressWarnings("java:S1104")
    public static class ViewHolder {
        public FlexboxLayout flexboxLayout;
        public View closeButton;
    }

    public SsoSelectionFragment() {
        super();
    }

    @Override
    public Presenter createPresenter() {
        // Expects arguments holding an "ARG_OPERATOR_LIST" parcelable list. If there are no
        // arguments at all, getArguments() returns null and this throws.
        return new SsoSelectionPresenter(ScopeExtKt.getScope(this).getRootScope(), getArguments().getParcelableArrayList("ARG_OPERATOR_LIST"));
    }

    @Override
    public Tracker createTracker() {
        // The parent must be an SsoFragment. Its tracker field is cast to this presenter's Router
        // type.
        SsoFragment fragment = (SsoFragment) getParentFragment();
        return (SsoSelectionPresenter.Router) fragment.tracker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sso_selection_fragment, container, false);

        mViewHolder = new ViewHolder();
        mViewHolder.closeButton = view.findViewById(R.id.skip_cross);
        mViewHolder.flexboxLayout = view.findViewById(R.id.flexbox);

        // Runs through the presenter at click time, so delegate.presenter must be set by then. The
        // method reference picks the contents destination.
        mViewHolder.closeButton.setOnClickListener(v -> ((SsoSelectionPresenter) delegate.presenter).navigate(SsoSelectionPresenter.Router::navigateToContentsView));

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so no views stay reachable once the view is gone.
        mViewHolder = null;
        super.onDestroyView();
    }
}
