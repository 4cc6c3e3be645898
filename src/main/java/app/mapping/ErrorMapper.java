/*
 * Supplies RxJava Function instances that turn a stream element, mostly a Throwable, into a
 * fallback value or UI state, with the integer kind fixed at construction choosing the mapping
 * inside apply. The static fields hold one shared instance for each kind from 0 to 7, so callers
 * can pass them straight to stream operators. Only kind 1 expects an account status; every other
 * kind casts its input to Throwable, and an input of the wrong type fails with a
 * ClassCastException.
 */
package app.mapping;

import account2.AccountStatus;

import io.reactivex.functions.Function;

import com.sollevia.gigya.GigyaException;

import fr.m6.m6replay.feature.parentalcontrol.data.exception.InvalidParentalCodeException;
import fr.m6.m6replay.feature.parentalcontrol.data.exception.ParentalCodeRetryLimitException;
import fr.m6.m6replay.feature.parentalcontrol.presentation.ParentalCodePromptViewModel;
import fr.m6.m6replay.feature.norremex.presentation.NorreMexViewModel;
import fr.m6.m6replay.feature.settings.updatepassword.presentation.UpdatePasswordViewModel;
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.CompleteAccountTask;

import java.util.Optional;

import app.resources4.StringResources;
import splash.SplashPayload;
import splash.SplashTaskResult;

import kotlin.collections.EmptyList;

public final class ErrorMapper implements Function {
    public static final ErrorMapper alwaysTrue = new ErrorMapper(0);
    public static final ErrorMapper optionalValue = new ErrorMapper(1);
    public static final ErrorMapper parentalCodeError = new ErrorMapper(2);
    public static final ErrorMapper norreMexError = new ErrorMapper(3);
    public static final ErrorMapper emptyResult = new ErrorMapper(4);
    public static final ErrorMapper passwordError = new ErrorMapper(5);
    public static final ErrorMapper accountTaskError = new ErrorMapper(6);
    public static final ErrorMapper defaultState = new ErrorMapper(7);
    /**
     * Any value outside 0 to 6 falls to the default branch, the same as 7.
     */
    public final int kind;

    public ErrorMapper(int kind) {
        this.kind = kind;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int value = 0;
        switch (this.kind) {
            case 0:
                Throwable it = (Throwable) obj;
                // Every throwable maps to Boolean.TRUE; the cast above still rejects input that is
                // not a Throwable.
                return Boolean.TRUE;
            case 1:
                AccountStatus accountStatus = (AccountStatus) obj;
                // Only status codes 1 and 2 set the flag. Example: code 2 gives
                // Optional.of(account), and code 3 gives Optional.empty().
                if (accountStatus.getStatusCode() == 1 || accountStatus.getStatusCode() == 2) {
                    value = 1;
                }
                if (value != 0) {
                    // Optional.of throws a NullPointerException if getAccount returns null for an
                    // accepted status.
                    return Optional.of(accountStatus.getAccount());
                }
                return Optional.empty();
            case 2:
                Throwable it2 = (Throwable) obj;
                // The retry limit check runs first, so an exception that is an instance of both
                // types gets the retry limit message; any other throwable gets the generic
                // message.
                return new ParentalCodePromptViewModel.State.Error(it2 instanceof ParentalCodeRetryLimitException ? StringResources.parentalControl_retryLimit_error : it2 instanceof InvalidParentalCodeException ? StringResources.parentalControl_invalidCode_error : StringResources.parentalControl_generic_error);
            case 3:
                // Throws if the element is null, before it is wrapped in a ShowError action.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Throwable) obj, "it");
                return new NorreMexViewModel.Action.ShowError((Throwable) obj);
            case 4:
                Throwable it3 = (Throwable) obj;
                // The error is dropped and the same shared EmptyList.INSTANCE is returned for every input.
                return EmptyList.INSTANCE;
            case 5:
                UpdatePasswordViewModel.State.Error error;
                Throwable throwable = (Throwable) obj;
                // Only the imported service exception is inspected by error code; any other
                // throwable gets the generic update password message further down.
                if (throwable instanceof GigyaException) {
                    GigyaException gigyaException = (GigyaException) throwable;
                    // Code 400006 is tied to the new password field and 403042 to the current
                    // password field; every other code gets the DefaultError type with the default
                    // service message.
                    if (gigyaException.errorCode() == 400006) {
                        UpdatePasswordViewModel.State.ErrorType errorType = UpdatePasswordViewModel.State.ErrorType.NewPassword;
                        value = StringResources.gigya_400006_error;
                        error = new UpdatePasswordViewModel.State.Error(errorType, value);
                    } else if (gigyaException.errorCode() == 403042) {
                        UpdatePasswordViewModel.State.ErrorType errorType2 = UpdatePasswordViewModel.State.ErrorType.CurrentPassword;
                        value = StringResources.gigya_403042_password_error;
                        error = new UpdatePasswordViewModel.State.Error(errorType2, value);
                    } else {
                        UpdatePasswordViewModel.State.ErrorType errorType3 = UpdatePasswordViewModel.State.ErrorType.DefaultError;
                        value = StringResources.gigya_default_error;
                        error = new UpdatePasswordViewModel.State.Error(errorType3, value);
                    }
                    return error;
                }
                // Failures from outside the service share the DefaultError type with unknown
                // service codes but get a different message resource.
                UpdatePasswordViewModel.State.ErrorType errorType4 = UpdatePasswordViewModel.State.ErrorType.DefaultError;
                value = StringResources.updatePassword_generic_error;
                return new UpdatePasswordViewModel.State.Error(errorType4, value);
            case 6:
                Throwable it4 = (Throwable) obj;
                // Any failure becomes the shared constant incomplete result of the account task.
                return CompleteAccountTask.INCOMPLETE_RESULT;
            default:
                Throwable t = (Throwable) obj;
                // Builds a new SplashTaskResult for each error, with both flags false and a
                // boolean payload holding null.
                return new SplashTaskResult(false, false, new SplashPayload.BooleanPayload(null));
        }
    }
}
