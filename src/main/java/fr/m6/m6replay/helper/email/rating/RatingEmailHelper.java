/*
 * Builds the feedback email for an app rating: create pulls a geolocation use case and the account
 * repository from the activity's dependency scope and passes them, with the prefilled text, to the
 * base email helper, whose header and technical details complete the message.
 */
package fr.m6.m6replay.helper.email.rating;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import account2.AccountRepository;

import fr.m6.m6replay.common.inject.ScopeExtKt;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase;
import fr.m6.m6replay.helper.email.BaseEmailHelper;


import java.util.Locale;

import toothpick.Scope;

public class RatingEmailHelper extends BaseEmailHelper {

    public static RatingEmailHelper create(
            @NonNull Activity activity, @NonNull String prefillContent
    ) {
        // The cast needs a ComponentActivity; any other Activity type throws ClassCastException
        // here.
        Scope scope = ScopeExtKt.getScope((ComponentActivity) activity);

        return new RatingEmailHelper(activity,
                prefillContent,
                scope.getInstance(
                        GetLocalGeolocationUseCase.class),
                scope.getInstance(
                        AccountRepository.class));
    }

    public RatingEmailHelper(
            @NonNull Activity context, @NonNull String prefillContent,
            @NonNull GetLocalGeolocationUseCase getLocalGeolocationUseCase,
            @NonNull AccountRepository gigyaManager
    ) {
        super(context, prefillContent, getLocalGeolocationUseCase, gigyaManager);
    }


    @Override
    public String getSubject() {
        // The app's display name fills the placeholder in the rating subject string.
        return getContext().getString(R.string.rating_emailSubject_text, getContext().getString(R.string.all_appDisplayName));
    }

    @Override
    public String getMessage() {
        // Body order: prefilled content, a blank line, then header and technical details on
        // separate lines.
        return
                String.format(
                        Locale.getDefault(),
                        "%s\n\n%s\n%s\n", getPrefillContent(), getHeader(), getTechnicalDetails());
    }
}
