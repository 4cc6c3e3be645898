/*
 * Sends the request built by ApiRequests.fetchInterestSubscriptions for an authenticated user
 * through ApiClient, and parses the reply with ViewInfoParser into a list. A failed attempt calls
 * ProgramCache.startTimeout. While ProgramCache.isTimedOut reports true, the request is skipped
 * and null is returned.
 */
package app.loader3;

import android.content.Context;

import app.auth3.AuthenticatedUserInfo;
import app.auth3.AuthenticationState;

import app.data.ApiClient;
import app.data.ProgramCache;

import java.io.InterruptedIOException;
import java.util.List;

import app.loader.BaseAsyncTaskLoader;

import parser.ViewInfoParser;

import app.ui2.ApiRequests;

public final class RequestListLoader extends BaseAsyncTaskLoader
{

    public AuthenticationState request;

    public RequestListLoader(Context context, AuthenticationState request)
    {
        super(context);
        this.request = request;
    }

    @Override
    public final Object loadInBackground()
    {
        AuthenticationState request = this.request;
        boolean timedOut = ProgramCache.isTimedOut();
        List result = null;
        // Any other AuthenticationState gives null without a request and without touching the
        // timeout.
        if (!timedOut && request instanceof AuthenticatedUserInfo)
        {
            boolean isFailure = true;
            try
            {
                result = (List) ApiClient
                        .executeRequest(
                                ApiRequests.fetchInterestSubscriptions((AuthenticatedUserInfo) request),
                                new ViewInfoParser()).value;
                if (result != null)
                {
                    isFailure = false;
                }
            } catch (Exception e)
            {
                // An InterruptedIOException does not count as a failure, so it returns null
                // without starting the timeout. Any other exception, a failed cast included, does
                // start it.
                isFailure = !(e instanceof InterruptedIOException);
            }
            if (isFailure)
            {
                ProgramCache.startTimeout();
            }
        }
        return result;
    }
}
