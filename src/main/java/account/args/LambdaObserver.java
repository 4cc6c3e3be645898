/*
 * Adapts a Kotlin Function1 to the androidx Observer interface, so a plain function can be
 * registered wherever an Observer is expected, such as on LiveData. onChanged switches on the int
 * kind fixed at construction. Each of its eighteen branches reads one static member of a screen
 * class, null-checks the stored function, hands it the received value unchanged and returns. The
 * function's result is dropped and no state changes between calls, so one instance can receive any
 * number of values.
 */
package account.args;

import androidx.lifecycle.Observer;

import fr.m6.m6replay.feature.account.fragment.AccountFragment;
import fr.m6.m6replay.feature.cast.widget.dialog.CastParentalCodeDialog;
import fr.m6.m6replay.feature.fields.presentation.ProfileFragment;
import fr.m6.m6replay.feature.home.presentation.view.HomeFragment;
import fr.m6.m6replay.feature.layout.presentation.AppDestinationFragment;
import fr.m6.m6replay.feature.layout.presentation.EmbeddedEntityLayoutDelegate;
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutOverlayDialogFragment;
import fr.m6.m6replay.feature.layout.presentation.TargetNavigationFragment;
import fr.m6.m6replay.feature.notificationcenter.presentation.NotificationCenterFragment;
import fr.m6.m6replay.feature.paywall.presentation.view.PayWallFragment;
import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraSubmissionFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileDialogFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.UpdateAvatarFragment;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprPrivacyFragment;

import app.quadero.QuadeRoDialogFragment;
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumSubscriptionFragment;
import kotlin.jvm.functions.Function1;
import ixvirix.IxvirixFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Both fields are final and set only by the constructor, so an instance always forwards to the
 * same function through the same branch.
 */
public final class LambdaObserver implements Observer {
    /**
     * Selects the branch in onChanged. The values 0 through 16 each have their own case, and every
     * other value, negative ones included, falls to default. Two kinds differ only in which static
     * member is read, so kind never changes what the function receives.
     */
    public final int kind;
    /**
     * Receives each changed value. Whatever invoke returns is discarded, so the function acts only
     * through its side effects.
     */
    public final Function1 abstractFunction1;

    @Override
    public final void onChanged(Object obj) {
        // Reading a static field that is not a compile-time constant first initializes its
        // declaring class if that has not happened yet. The first change seen through a given kind
        // can therefore run that class's static initialization before the function is called.
        switch (kind) {
            case 0: {
                Function1 function1 = abstractFunction1;
                int noId = AccountFragment.NO_ID;
                // The constructor accepts a null function without complaint, so this check is
                // where it fails. It throws on the first delivered value before invoke is reached,
                // and nothing is forwarded.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // The value is passed on unchecked and unconverted, so a null emitted by the
                // observed source reaches the function as null.
                function1.invoke(obj);
                return;
            }
            case 1: {
                Function1 function12 = abstractFunction1;
                CastParentalCodeDialog.Companion companion = CastParentalCodeDialog.Companion;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            }
            case 2: {
                Function1 function13 = abstractFunction1;
                ProfileFragment.Companion companion2 = ProfileFragment.companion;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            }
            case 3: {
                Function1 function14 = abstractFunction1;
                HomeFragment.Companion companion3 = HomeFragment.Companion;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            }
            case 4: {
                Function1 function15 = abstractFunction1;
                IxvirixFragment.Companion companion4 = IxvirixFragment.Companion;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            }
            case 5: {
                Function1 function16 = abstractFunction1;
                AppDestinationFragment.Companion companion5 = AppDestinationFragment.companion;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            }
            case 6: {
                Function1 function17 = abstractFunction1;
                // Here the static read is an array of KProperty references rather than a companion
                // object; the forwarding after it matches case 0.
                KProperty<Object>[] kPropertyArr = EmbeddedEntityLayoutDelegate.delegatedProperties;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            }
            case 7: {
                Function1 function18 = abstractFunction1;
                EntityLayoutOverlayDialogFragment.Companion companion6 = EntityLayoutOverlayDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
            }
            case 8: {
                Function1 function19 = abstractFunction1;
                TargetNavigationFragment.Factory factory = TargetNavigationFragment.factory;
                Intrinsics.checkNotNullParameter(function19, "$tmp0");
                function19.invoke(obj);
                return;
            }
            case 9: {
                Function1 function110 = abstractFunction1;
                NotificationCenterFragment.Companion companion7 = NotificationCenterFragment.Companion;
                Intrinsics.checkNotNullParameter(function110, "$tmp0");
                function110.invoke(obj);
                return;
            }
            case 10: {
                Function1 function111 = abstractFunction1;
                // Cases 10, 12, 14 and 15 read an int field instead. If that field is a
                // compile-time constant, its value is inlined and no class initialization happens;
                // otherwise the rule noted at the switch applies.
                int i = PayWallFragment.requestCode;
                Intrinsics.checkNotNullParameter(function111, "$tmp0");
                function111.invoke(obj);
                return;
            }
            case 11: {
                Function1 function112 = abstractFunction1;
                KProperty<Object>[] kPropertyArr2 = MiroTraSubmissionFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function112, "$tmp0");
                function112.invoke(obj);
                return;
            }
            case 12: {
                Function1 function113 = abstractFunction1;
                int i2 = PremiumSubscriptionFragment.requestCode;
                Intrinsics.checkNotNullParameter(function113, "$tmp0");
                function113.invoke(obj);
                return;
            }
            case 13: {
                Function1 function114 = abstractFunction1;
                QuadeRoDialogFragment.Companion companion8 = QuadeRoDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(function114, "$tmp0");
                function114.invoke(obj);
                return;
            }
            case 14: {
                Function1 function115 = abstractFunction1;
                int i3 = DeleteProfileDialogFragment.requestCode;
                Intrinsics.checkNotNullParameter(function115, "$tmp0");
                function115.invoke(obj);
                return;
            }
            case 15: {
                Function1 function116 = abstractFunction1;
                int i4 = UpdateAvatarFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function116, "$tmp0");
                function116.invoke(obj);
                return;
            }
            case 16: {
                Function1 function117 = abstractFunction1;
                GdprMainFragment.Companion companion9 = GdprMainFragment.Companion;
                Intrinsics.checkNotNullParameter(function117, "$tmp0");
                function117.invoke(obj);
                return;
            }
            // Catch-all branch: besides 17, any unlisted kind lands here, so an out-of-range kind
            // still forwards the value rather than failing.
            default: {
                Function1 function118 = abstractFunction1;
                GdprPrivacyFragment.Companion companion10 = GdprPrivacyFragment.companion;
                Intrinsics.checkNotNullParameter(function118, "$tmp0");
                function118.invoke(obj);
                return;
            }
        }
    }


    /**
     * Arguments come function first, kind second, the reverse of the field order. Neither is
     * validated here, so a bad kind or a null function surfaces only in onChanged.
     */
    public LambdaObserver(Function1 function1, int i) {
        kind = i;
        abstractFunction1 = function1;
    }
}
