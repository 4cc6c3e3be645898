/*
 * Shows the paired account and lets the user unlink it. onViewCreated collects the views into an
 * UnlinkViews holder, derives a reduced scale and an offset from two dimensions, and puts the
 * screen in its linked state. The unlink button opens a confirmation dialog. Its positive click
 * runs UnlinkBoxesUseCase through the UnlinkBoxesPresenter, which calls back setName,
 * animateUnlink or showDegradedError on this fragment. The holder exists only between
 * onViewCreated and onDestroyView. setName tolerates its absence, but resetViews and animateUnlink
 * dereference it and need a live view.
 */
package app.pairing;

import io.reactivex.Completable;
import io.reactivex.Single;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.block.ClickDispatcher2;
import app.callbacks2.ResultConsumer;
import pairing.link.ViewAction;
import app.presentation.BasePresenter;

import io.reactivex.disposables.Disposable;

import com.obnomex.utils.toothpick.ScopeExt;

import io.reactivex.internal.functions.Functions;

import fr.m6.m6replay.feature.pairing.domain.usecase.UnlinkBoxesUseCase;
import fr.m6.m6replay.feature.pairing.presentation.BasePairingFragment;
import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.fragment.EditTextDialogFragment;

import gigya.user.GigyaUserInfo;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import com.google.android.material.snackbar.Snackbar;


import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import j8.ErrorHandler;


import mvp.Presenter;



import tracking.Tracker;


import io.reactivex.android.schedulers.AndroidSchedulers;

public class UnlinkBoxesFragment extends BasePairingFragment implements UnlinkBoxesPresenter.UnlinkBoxesView, AlertDialogFragment.Listener {

    public static final int DEFAULT = 0;
    public UnlinkViews views;

    public static final class UnlinkViews {
        public View accountValidView;
        public View accountView;
        public TextView linkedText;
        public TextView nameText;
        public Button okButton;
        /**
         * Ratio of the small to the big account-view size, used as the account view's scale in the
         * linked state.
         */
        public float smallScale;
        public ImageView statusImage;
        public Button unlinkButton;
        public TextView unlinkedText;
        /**
         * Half the difference between the small and big sizes, negative when the small size is
         * smaller; used as translation for the valid mark and the name.
         */
        public float offsetY;
    }

    @Override
    public final void animateUnlink() {
        // The whole chain hangs off this 200 ms fade: it starts PairingFadeRunnable kind 0 and,
        // once done, PairingScaleRunnable kind 0. That step's 500 ms growth is followed by a 200
        // ms fade-in, so the sequence lasts about 900 ms.
        this.views.statusImage.animate().withLayer().alpha(0.0f).setDuration(200).withStartAction(new PairingFadeRunnable(this, 0)).withEndAction(new PairingScaleRunnable(this, 0)).start();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        UnlinkViews unlinkViews = new UnlinkViews();
        this.views = unlinkViews;
        unlinkViews.accountView = view.findViewById(ViewIds.account_view);
        this.views.accountValidView = view.findViewById(ViewIds.account_valid);
        this.views.statusImage = (ImageView) view.findViewById(ViewIds.tv);
        this.views.nameText = (TextView) view.findViewById(ViewIds.name);
        this.views.linkedText = (TextView) view.findViewById(ViewIds.linked_text);
        this.views.unlinkedText = (TextView) view.findViewById(ViewIds.unlinked_text);
        this.views.unlinkButton = (Button) view.findViewById(ViewIds.unlink);
        // Tapping unlink only asks for confirmation; the unlink itself starts in
        // onPositiveClicked.
        this.views.unlinkButton.setOnClickListener(v -> showUnlinkConfirmation());
        this.views.okButton = (Button) view.findViewById(ViewIds.ok);
        this.views.okButton.setOnClickListener(new ClickDispatcher2(this, 21));
        UnlinkViews unlinkViews2 = this.views;
        // For example, sizes 80 and 120 give a scale of 80/120 ≈ 0.67 and an offset of (80 - 120)
        // / 2 = -20.
        unlinkViews2.smallScale = getResources().getDimension(DimenResources.settings_pairing_account_view_size_small) / getResources().getDimension(DimenResources.settings_pairing_account_view_size_big);
        this.views.offsetY = (getResources().getDimension(DimenResources.settings_pairing_account_view_size_small) - getResources().getDimension(DimenResources.settings_pairing_account_view_size_big)) / 2.0f;
        // Putting the screen in its linked state needs smallScale and offsetY, which are set just
        // above.
        resetViews();
    }

    @Override
    public final void onPositiveClicked(androidx.fragment.app.DialogFragment dialogFragment, Bundle bundle) {
        // The cast holds because createPresenter returns an UnlinkBoxesPresenter.
        BasePresenter unlinkBoxesPresenter = (UnlinkBoxesPresenter) this.delegate.presenter;
        Disposable[] disposableArr = new Disposable[1];
        UnlinkBoxesUseCase unlinkBoxesUseCase = unlinkBoxesPresenter.scope.getInstance(UnlinkBoxesUseCase.class);
        // Without an account uid signature the chain fails with UserNotLoggedException.
        Completable completable = unlinkBoxesUseCase.execute();

        // observeOn makes the result and error handlers run on the main thread, and SHOW_LOADING
        // is dispatched when the subscription is made.
        Completable observed = completable.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> unlinkBoxesPresenter.dispatch(ViewAction.SHOW_LOADING));
        ErrorHandler errorHandler = new ErrorHandler(unlinkBoxesPresenter, 7);
        ResultConsumer resultConsumer = new ResultConsumer(unlinkBoxesPresenter, 2);
        // The observer is also the Disposable handed to the presenter below, tying this unlink
        // call's subscription to the presenter's other subscriptions.
        CallbackCompletableObserver observer = new CallbackCompletableObserver(resultConsumer, errorHandler);
        observed.subscribe(observer);
        disposableArr[0] = observer;
        unlinkBoxesPresenter.addDisposables(disposableArr);

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the holder releases its references to destroyed views. Presenter callbacks that
        // arrive later must check for null, as setName does.
        this.views = null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return layoutInflater.inflate(LayoutResources.settings_pairing_unlink_fragment, viewGroup, false);
    }

    @Override
    public final Presenter createPresenter() {
        // The presenter gets the root scope of this fragment's scope, and its use cases are
        // fetched from that scope.
        return new UnlinkBoxesPresenter(ScopeExt.openFragmentScope(this).getRootScope());
    }


    @Override
    public final Tracker createTracker() {
        return getNavigator();
    }

    @Override
    public final void setName(String name) {
        UnlinkViews unlinkViews = this.views;
        // Guards against an account update arriving after onDestroyView has cleared the holder.
        if (unlinkViews != null) {
            unlinkViews.nameText.setText(name);
        }
    }

    @Override
    public final void showDegradedError() {
        // Without a view there is nowhere to show the Snackbar, so the error is dropped; -1 is
        // Snackbar.LENGTH_SHORT.
        if (getView() != null) {
            Snackbar.make(getView(), StringResources.service_degraded_text, -1).show();
        }
    }

    /**
     * Only the positive button acts; neutral, cancel and dismiss leave the screen unchanged.
     */
    @Override
    public final void onNeutralClicked(androidx.fragment.app.DialogFragment dialogFragment, Bundle bundle) {
    }

    @Override
    public final void onCancelled(androidx.fragment.app.DialogFragment dialogFragment, Bundle bundle) {
    }

    @Override
    public final void onDismissed(androidx.fragment.app.DialogFragment dialogFragment) {
    }

    @Override
    public final void resetViews() {
        // Linked state: the status image, valid mark, linked text and unlink button are opaque and
        // the unlinked text is transparent. The account view sits at the small scale, the valid
        // mark and name are shifted by offsetY, and the OK button ends transparent and INVISIBLE.
        this.views.statusImage.setAlpha(1.0f);
        this.views.accountValidView.setAlpha(1.0f);
        this.views.accountValidView.setTranslationX(this.views.offsetY);
        this.views.accountValidView.setTranslationY(this.views.offsetY);
        this.views.accountView.setScaleX(this.views.smallScale);
        this.views.accountView.setScaleY(this.views.smallScale);
        this.views.nameText.setTranslationY(this.views.offsetY);
        this.views.linkedText.setAlpha(1.0f);
        this.views.unlinkedText.setAlpha(0.0f);
        this.views.unlinkButton.setAlpha(1.0f);
        this.views.okButton.setVisibility(View.VISIBLE);
        this.views.okButton.setAlpha(0.0f);
        this.views.okButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void showUnlinkConfirmation() {
        // The tag check keeps repeated taps from stacking a second confirmation dialog while one
        // is already shown.
        if (getChildFragmentManager().findFragmentByTag("UNLINK_CONFIRMATION_DIALOG") == null) {
            AlertDialogFragment.Builder<EditTextDialogFragment> creator = new EditTextDialogFragment.Creator();
            creator.setMessageResId(StringResources.settings_pairingUnpairConfirmation_message);
            creator.setPositiveButtonResId(StringResources.settings_pairingUnpairConfirmationPositive_action);
            creator.setNegativeButtonResId(StringResources.settings_pairingUnpairConfirmationNegative_action);
            creator.preferParentFragmentListener();
            EditTextDialogFragment dialogFragment = creator.build();
            dialogFragment.show(getChildFragmentManager(), "UNLINK_CONFIRMATION_DIALOG");
        }
    }
}
