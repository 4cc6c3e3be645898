/*
 * Holds one deferred action and builds it when get() is called, choosing the branch by kind. Kind
 * 0 submits an email verification code form as a Maybe of ValidationResult, and every other kind
 * saves a consent state as a Completable. The constructor stores input, owner and key untyped, and
 * get() casts them to the types its branch expects, so callers must pass values shaped for the
 * chosen kind. get() returns the assembled reactive chain rather than a computed result.
 */
package app.consent2;

import io.reactivex.Maybe;
import io.reactivex.Single;

import app.util.function.ThrowingSupplier;

import com.obnomex.feature.form.domain.model.item.field.CodeInputField;

import app.consent.model.ConsentState;

import app.fieldvalidation.ValidationResult;

import fr.m6.m6replay.feature.changeemail.DefaultSubmitEmailVerificationCodeFormUseCase;
import fr.m6.m6replay.feature.changeemail.DefaultSubmitEmailVerificationCodeFormUseCase$a;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager$d;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeAndWriteConsentStringUseCase;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeTcStringUseCase;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GlobalVendorList;

import io.reactivex.internal.operators.completable.CompletableDoOnEvent;

import java.util.List;
import java.util.Objects;

import io.reactivex.internal.operators.maybe.MaybeDelayWithCompletable;
import io.reactivex.internal.operators.maybe.MaybeOnErrorReturn;

import io.reactivex.internal.operators.single.SingleFlatMapCompletable;

import kotlin.collections.CollectionsKt;

/** Builds either the email code submission or the consent state save, chosen by {@code kind}. */
public final class FormSaveSupplier implements ThrowingSupplier {

    /**
     * Selects the branch of get(): 0 for the email code submission, any other value for the
     * consent save.
     */
    public final int kind;

    /**
     * A List of form fields when kind is 0, otherwise the ConsentState to save; a value of the
     * wrong type fails with ClassCastException in get().
     */
    public final Object input;

    /**
     * The use case for kind 0 or the state manager for other kinds, whose collaborators get()
     * reads.
     */
    public final Object owner;

    /**
     * The screen name passed to the field save when kind is 0, otherwise the device id handed to
     * TcfStateManager$d.
     */
    public final String key;

    @Override
    public final Object get() {
        switch (kind) {
            default: {
                final ConsentState state = (ConsentState) this.input;
                final TcfStateManager tcfStateManager = (TcfStateManager) this.owner;
                final String str = this.key;
                // A null input, owner or key throws here, before any chain is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "$state");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tcfStateManager, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$deviceId");
                // Only Content2 states are encoded; any other subclass falls through to the error
                // Completable at the end of this branch.
                if (state instanceof ConsentState.Content2) {
                    final EncodeAndWriteConsentStringUseCase encodeAndWriteConsentStringUseCase = tcfStateManager.encodeAndWriteConsentStringUseCase;
                    final ConsentState.Content2 content2 = (ConsentState.Content2) state;
                    GlobalVendorList globalVendorList = tcfStateManager.globalVendorList;
                    // The vendor list must be set before a save; otherwise
                    // Intrinsics.throwUninitializedPropertyAccessException is called and this path
                    // never returns normally.
                    if (globalVendorList != null) {
                        // Encodes the consent with the vendor list's vendorListVersion and
                        // tcfPolicyVersion, then flat-maps the encoded value into the Completable
                        // returned by TcfStateManager$d.invoke; CompletableMergeIterable over a
                        // one-element list completes or fails as that single source does.
                        return new io.reactivex.internal.operators.completable.CompletableMergeIterable(CollectionsKt.listOf(new SingleFlatMapCompletable<>(encodeAndWriteConsentStringUseCase.encodeAndWriteConsentString(new EncodeTcStringUseCase.EncodeParam(content2, globalVendorList.vendorListVersion, globalVendorList.tcfPolicyVersion)), value -> (io.reactivex.CompletableSource) new TcfStateManager$d(tcfStateManager, str, state).invoke(value))));
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("globalVendorList");
                    throw null;
                }
                // The error reaches the subscriber instead of being thrown from get(), and its
                // message names the rejected state's class.
                return io.reactivex.Completable.error(new IllegalStateException("You cannot save state " + state.getClass().getName()));
            }
            case 0: {
                List list = (List) this.input;
                final DefaultSubmitEmailVerificationCodeFormUseCase useCase = (DefaultSubmitEmailVerificationCodeFormUseCase) this.owner;
                final String str2 = this.key;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$valueFields");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(useCase, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "$screen");
                // Takes the first CodeInputField in list order; other field types and any later
                // code fields are ignored.
                final CodeInputField fieldOrNull = (CodeInputField) CollectionsKt.firstOrNull(CollectionsKt.filterIsInstance(list, CodeInputField.class));
                final String value = (fieldOrNull == null) ? null : fieldOrNull.value;
                // Continues only when such a field exists and its value is non-null and non-empty;
                // otherwise control falls to the ValidationError below.
                if (fieldOrNull != null && (value == null || value.length() == 0) ^ true) {
                    io.reactivex.Completable verifyCode = useCase.emailVerificationRepository.verifyCode(value);
                    final Object changeEmailResultHandler = useCase.changeEmailResultHandler;
                    io.reactivex.functions.Consumer<Throwable> changeEmailErrorConsumer = error -> ((kotlin.jvm.functions.Function1) changeEmailResultHandler).invoke(error);
                    Objects.requireNonNull(verifyCode);
                    // CompletableDoOnEvent calls its consumer with null on completion and with the
                    // Throwable on error, so the handler sees both outcomes of the code check.
                    CompletableDoOnEvent checkedVerifyCode = new CompletableDoOnEvent(verifyCode, changeEmailErrorConsumer);
                    io.reactivex.Completable saveFields = useCase.saveFieldsUseCase.execute(str2, list);
                    final Object verificationCodeResultHandler = useCase.verificationCodeResultHandler;
                    io.reactivex.functions.Consumer<Throwable> verificationCodeErrorConsumer = error -> ((kotlin.jvm.functions.Function1) verificationCodeResultHandler).invoke(error);
                    Objects.requireNonNull(saveFields);
                    // The field save is wrapped the same way, reporting to the other result
                    // handler.
                    CompletableDoOnEvent checkedSaveFields = new CompletableDoOnEvent(saveFields, verificationCodeErrorConsumer);
                    Single valid = Single.just(ValidationResult.Valid.INSTANCE);
                    // delaySubscription subscribes to the field save first and emits Valid only
                    // after it completes; a save error skips Valid and goes to the mapper below.
                    Single saveThenValid = valid.delaySubscription(checkedSaveFields);
                    // Turns a save error into whatever ValidationResult throwableMapper derives
                    // from the throwable and the submitted fields, so this stage ends in error
                    // only if the mapper itself throws.
                    io.reactivex.functions.Function<Throwable, ValidationResult> errorMapper = throwable -> useCase.throwableMapper.mapThrowable(throwable, list);
                    final Maybe switchIfEmpty = saveThenValid.onErrorReturn(errorMapper).toMaybe();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(switchIfEmpty, "saveFieldsUseCase(screen\u2026 }\n            .toMaybe()");
                    // Runs the code check first and subscribes to the save chain only after it
                    // completes, so a rejected code means the fields are never saved.
                    MaybeDelayWithCompletable verifyThenSave = new MaybeDelayWithCompletable<>(switchIfEmpty, checkedVerifyCode);
                    DefaultSubmitEmailVerificationCodeFormUseCase$a resultMapper = new DefaultSubmitEmailVerificationCodeFormUseCase$a(useCase, fieldOrNull);
                    // An error from the code check skips the save chain and is turned into a
                    // result by DefaultSubmitEmailVerificationCodeFormUseCase$a, built with the
                    // code field.
                    return new MaybeOnErrorReturn<>(verifyThenSave, throwable -> resultMapper.invoke(throwable));
                }
                // Without a usable code the form is rejected at once with a ValidationError
                // holding null, and neither the verification repository nor the field save is
                // called.
                return Maybe.just(new ValidationResult.ValidationError(null));
            }
        }
    }

    /**
     * Arguments come in the order input, owner, key, kind, which differs from the field order.
     */
    public FormSaveSupplier(Object input, Object owner, String key, int kind) {
        this.kind = kind;
        this.input = input;
        this.owner = owner;
        this.key = key;
    }
}
