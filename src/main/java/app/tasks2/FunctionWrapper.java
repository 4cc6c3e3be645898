/*
 * Adapts a Kotlin Function1 to ThrowingFunction: apply hands its argument unchanged to the wrapped
 * function and casts the result to the type picked by kind. Both fields are fixed by the
 * constructor, so one class serves many result types, and a mismatch between kind and what the
 * function really returns shows up only as a ClassCastException when apply runs. A null result
 * passes every cast.
 */
package app.tasks2;

import io.reactivex.Observable;
import outcome.Outcome;
import reactive.Signal;
import account2.ApiResult;

import app.auth.AuthEvent;
import app.config.sources.ConfigState;
import app.util.function.ThrowingFunction;

import com.obnomex.feature.authentication.data.login.DefaultLoginRepository;
import com.obnomex.feature.authentication.data.register.DefaultRegisterRepository;
import com.obnomex.feature.consent.common.model.ConsentDetails;
import com.obnomex.feature.form.presentation.FormViewModel;
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterViewModel;

import fr.m6.m6replay.component.config.ConfigStateStore;
import fr.m6.m6replay.feature.bellavio.BellaVioDataCollector;

import gigya.user.GigyaUserInfo;
import kotlin.jvm.functions.Function1;
import config.Config;
import okhttp3.ResponseBody;
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent;
import consentdefaults.ConsentConstants;
import kotlin.Unit;

import java.util.List;

public final class FunctionWrapper implements ThrowingFunction {
    /**
     * Selects the result cast in apply: 0 to 27 each have a case, and any other value, negative
     * included, falls to the Boolean cast.
     */
    public final int kind;
    /**
     * Invoked once per apply call with the argument as given.
     */
    public final Function1 function;

    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Example: with kind 0 and a function returning a GigyaUserInfo, apply returns
                // that object as is; a String result would throw ClassCastException here.
                return (GigyaUserInfo) this.function.invoke(obj);
            case 1:
                return (Outcome) this.function.invoke(obj);
            case 2:
                int i2 = DefaultRegisterRepository.defaultFlags;
                return (Outcome) this.function.invoke(obj);
            case 3:
                return (GigyaUserInfo) this.function.invoke(obj);
            case 4:
                return (GigyaUserInfo) this.function.invoke(obj);
            case 5:
                return (AuthEvent) this.function.invoke(obj);
            case 6:
                return (Observable) this.function.invoke(obj);
            case 7:
                return (ConsentDetails) this.function.invoke(obj);
            case 8:
                return (DeviceConsent) this.function.invoke(obj);
            case 9:
                // Reading this static field before invoking makes sure the ConsentConstants class
                // is initialized before the wrapped function is called.
                ConsentConstants consentConstants = ConsentConstants.DEFAULT;
                return (ConsentDetails) this.function.invoke(obj);
            case 10:
                ConsentConstants consentConstants2 = ConsentConstants.DEFAULT;
                return (ConsentDetails) this.function.invoke(obj);
            case 11:
                return (ResponseBody) this.function.invoke(obj);
            case 12:
                return (FormViewModel.Effect) this.function.invoke(obj);
            case 13:
                return (Unit) this.function.invoke(obj);
            case 14:
                return (NotificationCenterViewModel.State) this.function.invoke(obj);
            case 15:
                return (List) this.function.invoke(obj);
            case 16:
                return (Outcome) this.function.invoke(obj);
            case 17:
                return (ApiResult) this.function.invoke(obj);
            case 18:
                return (GigyaUserInfo) this.function.invoke(obj);
            case 19:
                return (Signal) this.function.invoke(obj);
            case 20:
                return (Outcome) this.function.invoke(obj);
            case 21:
                return (Signal) this.function.invoke(obj);
            case 22:
                // Case 22 returns the function's result with no cast, so any type is accepted.
                return this.function.invoke(obj);
            case 23:
                return (Config) this.function.invoke(obj);
            case 24:
                int i3 = ConfigStateStore.defaultFlags;
                return (ConfigState) this.function.invoke(obj);
            case 25:
                return (Signal) this.function.invoke(obj);
            case 26:
                // As in cases 9 and 10, the static read forces BellaVioDataCollector to be
                // initialized before the wrapped function runs.
                String[] keys = BellaVioDataCollector.keys;
                return (Observable) this.function.invoke(obj);
            case 27:
                return (Signal) this.function.invoke(obj);
            default:
                // Every unlisted kind lands here, so for those the function must return a Boolean
                // or null.
                return (Boolean) this.function.invoke(obj);
        }
    }

    /**
     * Argument order is function first, then kind, the reverse of the field order.
     */
    public FunctionWrapper(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }
}
