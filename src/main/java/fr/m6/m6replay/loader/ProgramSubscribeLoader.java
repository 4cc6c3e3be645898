/*
 * Subscribes the authenticated user to a program, or unsubscribes them from it, on the loader's
 * background thread. mSubscribe picks the add or remove request, which is sent only when
 * AccountProvider is not degraded and the user is authenticated. On success the static subscribed
 * and recommended lists and cache flags in AccountProvider are updated, and a local
 * ACTION_SUBSCRIBE_CHANGED broadcast carries the program. A failed request, or any exception other
 * than an interrupted IO, switches AccountProvider into degraded mode, and later calls then skip
 * the network.
 */
package fr.m6.m6replay.loader;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.util.Assertions;
import app.loader.BaseAsyncTaskLoader;

import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo;
import fr.m6.m6replay.feature.authentication.AuthenticationInfo;
import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.provider.AccountProvider;

import java.io.InterruptedIOException;

/**
 * A Loader that subscribes an authenticated user to a program, or unsubscribes them from it.
 */
public class ProgramSubscribeLoader extends BaseAsyncTaskLoader<Boolean> {
    public AuthenticationInfo mAuthInfo;
    public Program mProgram;
    /**
     * True runs the add-subscription request and false runs the remove request.
     */
    public boolean mSubscribe;
    public boolean mCanceling;

    public ProgramSubscribeLoader(Context context, AuthenticationInfo authInfo, Program program,
                                  boolean subscribe, boolean canceling) {
        super(context);
        mAuthInfo = authInfo;
        mProgram = program;
        mSubscribe = subscribe;
        mCanceling = canceling;
    }

    @Override
    public Boolean loadInBackground() {
        boolean success = false;
        if (mSubscribe) {
            AuthenticationInfo authInfo = mAuthInfo;
            Program program = mProgram;
            // Without an authenticated user, or while degraded, nothing is sent and the result
            // stays false with no side effects.
            if (!AccountProvider.isDegraded() && authInfo instanceof AuthenticatedUserInfo) {
                boolean degrade;
                try {
                    success = Assertions.execute(WebServices.getAddProgramSubscription(program.mId,
                            (AuthenticatedUserInfo) authInfo)).isSuccessful();
                    // A response that is not successful is treated as a service failure and
                    // degrades the account provider.
                    degrade = !success;
                } catch (Exception e) {
                    // An interrupted IO, as from a cancelled load, does not degrade, but any other
                    // exception does; success stays false either way.
                    degrade = !(e instanceof InterruptedIOException);
                }
                if (success) {
                    // A program the user has just subscribed to no longer belongs among the
                    // recommendations, so the recommended cache is invalidated only if it was
                    // actually there.
                    if (AccountProvider.sRecommendedPrograms.remove(program)) {
                        AccountProvider.sRecommendedProgramsCacheInvalid = true;
                    }
                    // Guarding on contains means a repeated subscribe neither adds a duplicate nor
                    // broadcasts a second time.
                    if (!AccountProvider.sSubscribedPrograms.contains(program)) {
                        AccountProvider.sSubscribedProgramsCacheInvalid = true;
                        AccountProvider.sSubscribedPrograms.add(program);
                        Intent intent = new Intent("ACTION_SUBSCRIBE_CHANGED");
                        intent.putExtra("EXTRA_PROGRAM", program);
                        LocalBroadcastManager.getInstance(AccountProvider.sContext).sendBroadcast(intent);
                    }
                }
                if (degrade) {
                    AccountProvider.setDegraded();
                }
            }
        } else {
            AuthenticationInfo authInfo = mAuthInfo;
            Program program = mProgram;
            if (!AccountProvider.isDegraded() && authInfo instanceof AuthenticatedUserInfo) {
                boolean degrade;
                try {
                    success = Assertions.execute(WebServices.getRemoveProgramSubscription(program.mId,
                            (AuthenticatedUserInfo) authInfo)).isSuccessful();
                    degrade = !success;
                } catch (Exception e) {
                    degrade = !(e instanceof InterruptedIOException);
                }
                if (success) {
                    // The subscribed cache is invalidated on every successful removal, but the
                    // broadcast goes out only if the program was in the local list.
                    AccountProvider.sSubscribedProgramsCacheInvalid = true;
                    if (AccountProvider.sSubscribedPrograms.remove(program)) {
                        Intent intent = new Intent("ACTION_SUBSCRIBE_CHANGED");
                        intent.putExtra("EXTRA_PROGRAM", program);
                        LocalBroadcastManager.getInstance(AccountProvider.sContext).sendBroadcast(intent);
                    }
                }
                if (degrade) {
                    AccountProvider.setDegraded();
                }
            }
        }
        // True only when a request was sent and its response was successful.
        return success;
    }
}
