/*
 * Drives the settings screen that unlinks a paired box. onViewCreated binds the views into a
 * Holder and wires the unlink and OK buttons. It derives a scale and an offset from two
 * dimensions, then draws the linked state. From then on the presenter drives the screen through
 * the View methods. It can open a confirmation dialog whose positive click calls performUnlink,
 * and it can switch to the unlinked state, which fades the TV image and reports the fade's start
 * and end. setName and showServiceUnavailable check for a live view; showLinkedState and
 * showUnlinkedState expect the Holder to be set.
 */
package fr.m6.m6replay.feature.pairing.presentation.unlink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;

import fr.m6.m6replay.R$style;
import fr.m6.m6replay.common.inject.ScopeExtKt;
import hu.welnovik.android.rtlmost.R;
import tracking.Tracker;
import fr.m6.m6replay.feature.pairing.presentation.BasePairingFragment;
import fr.m6.m6replay.fragment.AbstractM6DialogFragment;
import fr.m6.m6replay.fragment.M6DialogFragment;
import fr.m6.m6replay.util.SnackbarUtils;


import net.grandcentrix.thirtyinch.TiPresenter;

/**
 * Screen displayed in the settings to unlink a box from the account.
 */
public class SettingsPairingUnlinkFragment extends BasePairingFragment<SettingsPairingUnlinkPresenter> implements SettingsPairingUnlinkPresenter.View, AbstractM6DialogFragment.Listener {

    /**
     * Set in onViewCreated and cleared in onDestroyView; only setName checks it for null.
     */
    public Holder mHolder;

    @Override
    public TiPresenter<SettingsPairingUnlinkPresenter.View> providePresenter() {
        return new SettingsPairingUnlinkPresenter(ScopeExtKt.getScope(this).getRootScope());
    }

    @Override
    public Tracker provideRouter() {
        return getParentRouter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflation only; the views are bound in onViewCreated, after the view hierarchy exists.
        return inflater.inflate(R.layout.settings_pairing_unlink_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mHolder = new Holder();
        mHolder.accountView = view.findViewById(R.id.account_view);
        mHolder.accountCheckMark = view.findViewById(R.id.account_valid);
        mHolder.tvImage = view.findViewById(R.id.tv);
        mHolder.name = view.findViewById(R.id.name);
        mHolder.linkedText = view.findViewById(R.id.linked_text);
        mHolder.unlinkedText = view.findViewById(R.id.unlinked_text);
        mHolder.unlinkButton = view.findViewById(R.id.unlink);
        // Unlink is routed to the presenter, which decides what to show next.
        mHolder.unlinkButton.setOnClickListener(v -> getPresenter().unlinkBox());
        mHolder.okButton = view.findViewById(R.id.ok);
        mHolder.okButton.setOnClickListener(v -> getRouter().closePairing());

        // Ratio of the small to the big account view size. For example, small 48 and big 96 give a
        // scale of 0.5, so the account view is drawn at half size in the linked state.
        mHolder.scale = getResources().getDimension(R.dimen.settings_pairing_account_view_size_small)
                / getResources().getDimension(R.dimen.settings_pairing_account_view_size_big);
        // Half the size difference, so it is negative when small < big. With 48 and 96 it gives
        // (48 - 96) / 2 = -24, which moves the check mark left and up and the name up to follow
        // the shrunken account view.
        mHolder.translation = (getResources().getDimension(R.dimen.settings_pairing_account_view_size_small)
                - getResources().getDimension(R.dimen.settings_pairing_account_view_size_big)) / 2;

        // Every newly created view starts from the linked layout.
        showLinkedState();
    }

    @Override
    public void showLinkedState() {
        // Every property is set explicitly, so this also undoes an earlier unlinked state, such as
        // the TV image faded to alpha 0.
        mHolder.tvImage.setAlpha(1f);
        mHolder.accountCheckMark.setAlpha(1f);
        mHolder.accountCheckMark.setTranslationX(mHolder.translation);
        mHolder.accountCheckMark.setTranslationY(mHolder.translation);
        mHolder.accountView.setScaleX(mHolder.scale);
        mHolder.accountView.setScaleY(mHolder.scale);
        mHolder.name.setTranslationY(mHolder.translation);
        mHolder.linkedText.setAlpha(1f);
        mHolder.unlinkedText.setAlpha(0f);
        mHolder.unlinkButton.setAlpha(1f);
        mHolder.unlinkButton.setVisibility(View.VISIBLE);

        mHolder.okButton.setVisibility(View.VISIBLE);
        mHolder.okButton.setAlpha(0f);
        // The OK button ends both transparent and invisible; showUnlinkedState restores alpha and
        // visibility together.
        mHolder.okButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showUnlinkConfirmationDialog() {
        // The tag lookup keeps a second dialog from stacking when one is already attached to the
        // child fragment manager.
        if (getChildFragmentManager().findFragmentByTag("UNLINK_CONFIRMATION_DIALOG") == null) {
            AbstractM6DialogFragment.Builder<M6DialogFragment> builder = new M6DialogFragment.Builder();
            builder.message(R.string.settings_pairingUnlinkConfirmation_message);
            builder.positiveButtonText(R.string.settings_pairingUnlinkConfirmationPositive_action);
            builder.negativeButtonText(R.string.settings_pairingUnlinkConfirmationNegative_action);
            // The fragment implements the dialog Listener, and its onDialogPositiveClick below is
            // what starts performUnlink.
            builder.preferParentFragmentListener(true);
            builder.create().show(getChildFragmentManager(), "UNLINK_CONFIRMATION_DIALOG");
        }
    }

    @Override
    public void showServiceUnavailable() {
        // No snackbar is shown once the view is gone, because it needs a view to attach to.
        if (getView() != null) {
            SnackbarUtils.makeForSettings(getView(), R.string.service_degraded_text, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setName(String name) {
        if (mHolder != null) {
            mHolder.name.setText(name);
        }
    }

    @Override
    public void showUnlinkedState() {
        // The texts and buttons switch at once; the TV image fades over 200 ms on a hardware
        // layer. The presenter is told when the fade starts and when it ends.
        mHolder.linkedText.setAlpha(0f);
        mHolder.unlinkedText.setAlpha(1f);
        mHolder.unlinkButton.setVisibility(View.INVISIBLE);
        mHolder.okButton.setAlpha(1f);
        mHolder.okButton.setVisibility(View.VISIBLE);
        mHolder.tvImage.animate()
                .withLayer()
                .alpha(0f)
                .setDuration(200)
                .withStartAction(() -> getPresenter().onUnlinkAnimationStarted())
                .withEndAction(() -> getPresenter().onUnlinkAnimationEnded())
                .start();
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialogFragment, Bundle data) {
        // Only a positive answer unlinks; cancel, negative and neutral do nothing, so the linked
        // state stays on screen.
        getPresenter().performUnlink();
    }

    @Override
    public void onDialogCancel(DialogFragment dialogFragment, Bundle data) {

    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialogFragment, Bundle data) {

    }

    @Override
    public void onDialogNeutralClick(DialogFragment dialogFragment, Bundle data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so that later setName calls do nothing.
        mHolder = null;
    }

    public static class Holder {

        public View accountView;

        public View accountCheckMark;

        public ImageView tvImage;

        public TextView name;

        public TextView linkedText;

        public TextView unlinkedText;

        public Button unlinkButton;

        public Button okButton;

        /**
         * Scale applied to the account view in the linked state, computed once per view creation.
         */
        public float scale;

        /**
         * Offset in pixels applied to the check mark and the name in the linked state.
         */
        public float translation;
    }
}
