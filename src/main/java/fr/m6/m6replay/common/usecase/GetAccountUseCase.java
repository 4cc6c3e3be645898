/*
 * Exposes the signed-in account as an Observable of Optional values that never completes. On
 * subscription, which runs on the main thread, it registers a Gigya broadcast receiver, ties its
 * unregistration to disposal, then emits the current account. Later connect and update broadcasts
 * re-emit the account, and a disconnect emits empty.
 */
package fr.m6.m6replay.common.usecase;

import android.content.Context;

import com.sollevia.gigya.GigyaBroadcastReceiver;

import fr.m6.m6replay.helper.Optional;
import fr.m6.m6replay.manager.M6GigyaManager;
import fr.m6.m6replay.model.account.M6Account;

import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import toothpick.Scope;
import toothpick.Toothpick;

public class GetAccountUseCase {
    M6GigyaManager mGigyaManager;

    Context mContext;

    public GetAccountUseCase(Scope scope) {
        Toothpick.inject(this, scope);
    }

    public Observable<Optional<M6Account>> execute() {
        return Observable.<Optional<M6Account>>create(e -> {
            final GigyaBroadcastReceiver receiver = new GigyaBroadcastReceiver() {
                @Override
                protected void onAccountConnected(String userId) {
                    e.onNext(Optional.of(mGigyaManager.getAccount()));
                }

                @Override
                protected void onAccountUpdated(String userId) {
                    e.onNext(Optional.of(mGigyaManager.getAccount()));
                }

                @Override
                protected void onAccountDisconnected(String oldUserId) {
                    e.onNext(Optional.<M6Account>empty());
                }
            };
            // Registering before the first emission means no broadcast sent between reading the
            // account and starting to listen is missed.
            mGigyaManager.registerBroadcastReceiver(mContext, receiver);
            // MainThreadDisposable runs onDispose on the main thread, so unregistration happens on
            // the same thread as registration.
            e.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    mGigyaManager.unregisterBroadcastReceiver(mContext, receiver);
                }
            });
            e.onNext(Optional.of(mGigyaManager.getAccount()));
        })
        .subscribeOn(AndroidSchedulers.mainThread());
    }
}
