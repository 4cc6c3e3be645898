/*
 * Downloads the interest ids of an authenticated user, unless AccountProvider is in degraded mode;
 * in every other case it returns null. Null parsed data, or any exception other than an
 * interrupted IO, puts AccountProvider into degraded mode, which stops later account loaders from
 * calling the network.
 */
package fr.m6.m6replay.loader;

import android.content.Context;

import fr.m6.m6replay.provider.DataProvider;
import app.loader.BaseAsyncTaskLoader;

import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo;
import fr.m6.m6replay.feature.authentication.AuthenticationInfo;
import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.parser.account.LongArrayParser;
import fr.m6.m6replay.provider.AccountProvider;

import java.io.InterruptedIOException;
import java.util.List;

public class SubscribedInterestsLoader extends BaseAsyncTaskLoader<List<Long>> {
    public AuthenticationInfo mAuthInfo;

    public SubscribedInterestsLoader(Context context, AuthenticationInfo authInfo) {
        super(context);
        mAuthInfo = authInfo;
    }

    @Override
    public List<Long> loadInBackground() {
        AuthenticationInfo authInfo = mAuthInfo;
        boolean degraded = AccountProvider.isDegraded();
        List<Long> interests = null;
        if (!degraded && authInfo instanceof AuthenticatedUserInfo) {
            // Starting at true makes every path that does not get non-null data degrade, unless it
            // was interrupted.
            boolean degrade = true;
            try {
                interests = (List<Long>) DataProvider.downloadAndParseResponse(WebServices.getInterests((AuthenticatedUserInfo) authInfo),
                        new LongArrayParser()).data;
                if (interests != null) {
                    degrade = false;
                }
            } catch (Exception e) {
                degrade = !(e instanceof InterruptedIOException);
            }
            if (degrade) {
                AccountProvider.setDegraded();
            }
        }
        return interests;
    }
}
