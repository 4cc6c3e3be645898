/*
 * Builds a reactive source on demand, choosing by kind between submitting form values for a screen
 * and producing profile state for a ProfileViewModel. The three stored objects are cast in get
 * according to kind, so the constructor's argument order must match the branch, and each get call
 * does the work afresh. Kind 0 yields a Maybe; every other kind yields an Observable.
 */
package app.tasks2;

import kotlin.jvm.internal.Intrinsics;

import app.fieldvalidation.ValidationResult;
import app.callbacks.ForwardingBiFunction;
import app.integration.CallbackAdapter;
import app.profile.feature.ProfileFeatureConfig;
import app.util.function.ThrowingSupplier;

import com.obnomex.feature.authentication.data.common.repository.SubmitFormValuesUseCaseImpl;

import fr.m6.m6replay.feature.fields.presentation.ProfileViewModel;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import subjects.ValueSubject;
import operators.ResultOperator;
import operators.SingleWithCompletable;
import navigation.ValueSource;
import profiles.ProfileMapper;
import fr.m6.m6replay.user.User;

import java.util.List;
import java.util.Objects;

public final class SwitchSupplier implements ThrowingSupplier {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SwitchSupplier(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public final Object get() {
        Object obj = this.first;
        Object obj2 = this.second;
        Object obj3 = this.third;
        ProfileViewModel.StateCombiner stateCombiner;
        List list;
        switch (this.kind) {
            case 0:
                list = (List) obj;
                SubmitFormValuesUseCaseImpl submitFormValuesUseCaseImpl = (SubmitFormValuesUseCaseImpl) obj2;
                String str = (String) obj3;
                Intrinsics.checkNotNullParameter(list, "$valueItems");
                Intrinsics.checkNotNullParameter(submitFormValuesUseCaseImpl, "this$0");
                Intrinsics.checkNotNullParameter(str, "$screen");
                // With no value items nothing is sent to the repository; the empty Maybe completes
                // without emitting.
                if (list.isEmpty()) {
                    return MaybeEmpty.INSTANCE;
                }
                Completable submitValues = submitFormValuesUseCaseImpl.formRepository.submitValues(str, list);
                Single just = Single.just(ValidationResult.Valid.INSTANCE);
                // Fails fast with NullPointerException if the repository returned no Completable,
                // before it is combined with the Valid result.
                Objects.requireNonNull(submitValues);
                // Pairs the Valid single with the submit completable and passes the use case and
                // the items to a CallbackAdapter; the outcome is exposed as a Maybe.
                return new ResultOperator(new SingleWithCompletable(just, submitValues), new CallbackAdapter(submitFormValuesUseCaseImpl, list, 0), null).toMaybe();
            default:
                ProfileFeatureConfig profileFeatureConfig = (ProfileFeatureConfig) obj;
                ProfileViewModel profileViewModel = (ProfileViewModel) obj2;
                ValueSource valueSource = (ValueSource) obj3;
                Intrinsics.checkNotNullParameter(profileFeatureConfig, "$profileFeatureConfig");
                Intrinsics.checkNotNullParameter(profileViewModel, "this$0");
                Intrinsics.checkNotNullParameter(valueSource, "$profileStoreSupplier");
                // Without multiple profiles only the signed-in user matters; the current user is
                // read now, when get is called, not on subscription, and the Observable emits one
                // UserState then completes.
                if (!profileFeatureConfig.isMultiProfileEnabled) {
                    User currentUser = profileViewModel.userManager.getCurrentUser();
                    // No current user gives a UserState with both parts null.
                    return Observable.just(currentUser != null ? new ProfileViewModel.UserState(ProfileMapper.fromUser(currentUser, true), null) : new ProfileViewModel.UserState(null, null));
                }
                Observable observeValue = valueSource.observeValue();
                ValueSubject valueSubject = profileViewModel.profileState;
                stateCombiner = ProfileViewModel.StateCombiner.INSTANCE;
                // combineLatest emits only after both the stored value source and profileState
                // have emitted, then again on every later emission of either, merging the latest
                // pair through StateCombiner.
                return Observable.combineLatest(observeValue, valueSubject, new ForwardingBiFunction(stateCombiner, 4));
        }
    }
}
