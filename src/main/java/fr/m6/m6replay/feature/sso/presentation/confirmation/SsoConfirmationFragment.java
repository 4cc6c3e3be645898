/*
 * Confirmation screen of the SSO flow for one operator, read from the fragment arguments. The
 * presenter is built from that operator and the app's root injection scope. The router comes from
 * the parent SsoFragment. The view fills the confirmation texts and wires both the access button
 * and the close cross to the same navigate-to-contents action.
 */
package fr.m6.m6replay.feature.sso.presentation.confirmation;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;

import fr.m6.m6replay.R$style;
import fr.m6.m6replay.common.inject.ScopeExtKt;
import hu.welnovik.android.rtlmost.R;
import tracking.Tracker;
import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.feature.sso.presentation.SsoLoadingFragment;
import fr.m6.m6replay.feature.sso.presentation.SsoFragment;


import java.util.Objects;

import net.grandcentrix.thirtyinch.TiPresenter;

public class SsoConfirmationFragment extends SsoLoadingFragment implements SsoConfirmationPresenter.View {
    /**
     * Non-null only between onCreateView and onDestroyView, so calls made outside that window must
     * check for null.
     */
    @Nullable
    public ViewHolder mViewHolder;
    
    @SuppressWarnings("java:S1104")
    public static class ViewHolder {
        public ImageView operatorImageView;
        public FlexboxLayout flexboxLayout;
        public TextView subscriptionInfo;
        public TextView accessButton;
        public TextView screenAccess;
        public View closeButton;
    }
    
    public SsoConfirmationFragment() {
        super();
    }
    
    @Override
    public TiPresenter providePresenter() {
        // The operator must be passed under "ARG_OPERATOR". If it is missing, requireNonNull
        // throws before the cast, rather than handing null to the presenter.
        Parcelable parcelable = requireArguments().getParcelable("ARG_OPERATOR");
        Objects.requireNonNull(parcelable);
        Operator operator = (Operator) parcelable;
        // Gives the presenter the root of this fragment's scope, not the fragment's own scope.
        return new SsoConfirmationPresenter(ScopeExtKt.getScope(this).getRootScope(), operator);
    }
    
    @Override
    public Tracker provideRouter() {
        // Only works when the parent is an SsoFragment. Any other parent throws
        // ClassCastException, and no parent fails when mRouter is read.
        SsoFragment fragment = (SsoFragment) getParentFragment();
        return (SsoConfirmationPresenter.Router) fragment.mRouter;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sso_confirmation_fragment, container, false);
        
        mViewHolder = new ViewHolder();
        mViewHolder.operatorImageView = view.findViewById(R.id.operator_logo);
        mViewHolder.flexboxLayout = view.findViewById(R.id.flexbox);
        mViewHolder.subscriptionInfo = view.findViewById(R.id.subscription_info);
        mViewHolder.accessButton = view.findViewById(R.id.access_button);
        mViewHolder.screenAccess = view.findViewById(R.id.screen_access);
        mViewHolder.closeButton = view.findViewById(R.id.skip_cross);
        
        // The app display name is put into the action label as a format argument. screenAccess
        // does the same below.
        mViewHolder.accessButton.setText(getString(R.string.sso_confirmation_action, getString(R.string.all_appDisplayName)));
        mViewHolder.accessButton.setOnClickListener(v -> sendAction(router -> ((SsoConfirmationPresenter.Router) router).navigateToContentsView()));
        
        mViewHolder.subscriptionInfo.setText(R.string.sso_confirmationProfileEdit_message);
        mViewHolder.screenAccess.setText(getString(R.string.sso_confirmationContentAccess_message, getString(R.string.all_appDisplayName)));
        
        // Closing does the same thing as accepting: both send navigateToContentsView to the
        // router.
        mViewHolder.closeButton.setOnClickListener(v -> sendAction(router -> ((SsoConfirmationPresenter.Router) router).navigateToContentsView()));
        
        return view;
    }
    
    @Override
    public void onDestroyView() {
        // Released before super so the holder does not keep views of a destroyed hierarchy.
        mViewHolder = null;
        super.onDestroyView();
    }
}
