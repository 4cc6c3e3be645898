/*
 * Adapts a Kotlin one-argument function to the AndroidX lifecycle Observer interface, so it can be
 * registered on an observable such as LiveData. The constructor stores the function and an integer
 * id, and onChanged switches on that id. Every branch forwards the received value to the same
 * stored function and discards what the function returns. The branches differ only in which static
 * field of a screen or delegate class they read into an unused local before forwarding, and case 2
 * reads none. Both fields are final, so a given wrapper takes the same branch for its whole life.
 */
package app.bindings;

import androidx.lifecycle.Observer;

import com.obnomex.feature.form.presentation.FormFragmentDelegate;

public final class ObserverWrapper implements Observer {
    /**
     * Selects the branch in onChanged: 0 through 24 each have their own case, and any other value,
     * negative or above 24, falls to default. It has no effect on which value is passed to the
     * function.
     */
    public final int classId;
    /**
     * The callback that every branch ends in; the constructor does not reject null, so a null
     * function is caught only by the check in onChanged when the first value is delivered.
     */
    public final kotlin.jvm.functions.Function1 function;

    /**
     * Called with each value the observed source emits, which may be null; the value is passed
     * through unchanged and uncast, so the function must accept whatever type the source holds.
     * For example, a wrapper built with id 9 that receives "x" reads HomeFragment.Companion,
     * checks that the function is non-null, then calls function.invoke("x"). Each case ends with
     * return, so no branch falls through into the next.
     */
    @Override
    public final void onChanged(Object obj) {
        // Each id stands for a merged lambda; reading the owner's static field keeps its class initialization.
        switch (this.classId) {
            case 0: {
                kotlin.jvm.functions.Function1 function = this.function;
                // The array is held only in this local and never read again; the call below does
                // not depend on it.
                kotlin.reflect.KProperty<Object>[] delegatedProperties = FormFragmentDelegate.delegatedProperties;
                // The null check runs after the static read, so with a null function the read
                // still happens, then the check throws and the value is never forwarded; every
                // case follows this order.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 function = this.function;
                fr.m6.m6replay.feature.accountinformation.view.AccountInformationFragment.Companion companion = fr.m6.m6replay.feature.accountinformation.view.AccountInformationFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            // Unlike the other cases, this one reads no static field: it only checks the function
            // and forwards the value.
            case 2: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 function = this.function;
                // The local's type is CastPlayableCompanion while the field read is named
                // Companion; the value is assigned and never used.
                app.cast.dialog.CastPlayableDialogFragment.CastPlayableCompanion castPlayableCompanion = app.cast.dialog.CastPlayableDialogFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 4: {
                kotlin.jvm.functions.Function1 function = this.function;
                ui.dialog2.GeolocErrorDialog.Companion companion = ui.dialog2.GeolocErrorDialog.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 5: {
                kotlin.jvm.functions.Function1 function = this.function;
                fr.m6.m6replay.feature.communications.CommunicationsFragment.Companion companion = fr.m6.m6replay.feature.communications.CommunicationsFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 6: {
                kotlin.jvm.functions.Function1 function = this.function;
                fr.m6.m6replay.feature.consent.presentation.view.AccountConsentFragment.Companion companion = fr.m6.m6replay.feature.consent.presentation.view.AccountConsentFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 7: {
                kotlin.jvm.functions.Function1 function = this.function;
                fr.m6.m6replay.feature.zaltebex.presentation.ZalteBexFragment.Companion companion = fr.m6.m6replay.feature.zaltebex.presentation.ZalteBexFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 8: {
                kotlin.jvm.functions.Function1 function = this.function;
                fr.m6.m6replay.feature.fields.presentation.ProfileFragment.Companion companion = fr.m6.m6replay.feature.fields.presentation.ProfileFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 9: {
                kotlin.jvm.functions.Function1 function = this.function;
                fr.m6.m6replay.feature.home.presentation.view.HomeFragment.Companion companion = fr.m6.m6replay.feature.home.presentation.view.HomeFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 10: {
                kotlin.jvm.functions.Function1 function = this.function;
                // The int is copied into a local and not used; cases 14, 18, 20 and 22 read a
                // field of the same name from other classes in the same way.
                int flags = fr.m6.m6replay.feature.interests.presentation.InterestsFragment.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 11: {
                kotlin.jvm.functions.Function1 function = this.function;
                // Like case 0, this reads a delegatedProperties array of KProperty entries, here
                // from EntityLayoutDelegate; only the owning class differs.
                kotlin.reflect.KProperty<Object>[] delegatedProperties = fr.m6.m6replay.feature.layout.presentation.EntityLayoutDelegate.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 12: {
                kotlin.jvm.functions.Function1 function = this.function;
                fr.m6.m6replay.feature.offline.programs.presentation.LocalProgramListFragment.Companion companion = fr.m6.m6replay.feature.offline.programs.presentation.LocalProgramListFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 13: {
                kotlin.jvm.functions.Function1 function = this.function;
                fr.m6.m6replay.feature.offline.video.presentation.LocalVideoListFragment.Companion companion = fr.m6.m6replay.feature.offline.video.presentation.LocalVideoListFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 14: {
                kotlin.jvm.functions.Function1 function = this.function;
                int flags = fr.m6.m6replay.feature.paywall.presentation.view.PayWallFragment.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 15: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.reflect.KProperty<Object>[] delegatedProperties = fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraSubmissionFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 16: {
                kotlin.jvm.functions.Function1 function = this.function;
                // Here the companion is typed as ToutApps rather than a class named Companion;
                // otherwise the read matches the other cases.
                rating.AppRatingFragment.ToutApps toutApps = rating.AppRatingFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 17: {
                kotlin.jvm.functions.Function1 function = this.function;
                app.parentalcontrol.ui.ParentalControlFragment.Companion companion = app.parentalcontrol.ui.ParentalControlFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 18: {
                kotlin.jvm.functions.Function1 function = this.function;
                int flags = fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileFragment.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 19: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.reflect.KProperty<Object>[] delegatedProperties = fr.m6.m6replay.feature.settings.profiles.presentation.list.ProfileListFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 20: {
                kotlin.jvm.functions.Function1 function = this.function;
                int flags = fr.m6.m6replay.feature.settings.subscriptions.view.SubscriptionsFragment.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 21: {
                kotlin.jvm.functions.Function1 function = this.function;
                ui.search.UpdatePasswordFragment.Companion companion = ui.search.UpdatePasswordFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 22: {
                kotlin.jvm.functions.Function1 function = this.function;
                // Like cases 10, 14, 18 and 20, this reads an int flags field and ignores it
                // before the same check and call.
                int flags = fr.m6.m6replay.feature.splash.presentation.BaseSplashFragment.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 23: {
                kotlin.jvm.functions.Function1 function = this.function;
                fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogFragment.Companion companion = fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 24: {
                kotlin.jvm.functions.Function1 function = this.function;
                fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment.Companion companion = fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            // Reached for any id not matched above, so an id of 25 or -1 is not rejected but takes
            // this branch and reads the GdprPrivacyFragment companion before forwarding.
            default: {
                kotlin.jvm.functions.Function1 function = this.function;
                fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprPrivacyFragment.Companion companion = fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprPrivacyFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Whatever the function returns is dropped, since Observer.onChanged returns void.
                function.invoke(obj);
                return;
            }
        }
    }

    /**
     * Neither argument is validated here; the function and id are stored as given and read again
     * on each onChanged call.
     */
    public ObserverWrapper(kotlin.jvm.functions.Function1 function, int classId) {
        this.classId = classId;
        this.function = function;
    }
}
