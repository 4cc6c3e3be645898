/*
 * Builds one of five reactive results on demand, chosen by caseIndex, from an untyped payload and
 * context given to the constructor. Cases 0 to 3 each cast context to a use case and payload to
 * its input, then validate the input and build a Single or Maybe. Cases 0 and 3 turn empty fields
 * into an error, while case 1 picks a castability error type. The default case swaps the roles,
 * with payload holding the use case and context the device id. Nothing is computed at
 * construction; all work happens when get is called.
 */
package app.feature;

import app.policy.ContentRatingInitializer;
import app.policy.ContentRatingManager;

import io.reactivex.Maybe;
import io.reactivex.Single;

import app.premium.subscription.IndexedRxFunction;

import app.util.function.ThrowingSupplier;

import com.obnomex.feature.authentication.domain.login.SubmitLoginFormUseCaseImpl;
import com.obnomex.feature.consent.common.model.ConsentDetails;
import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase;
import com.obnomex.feature.form.domain.model.item.field.EmailInputField;
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField;

import app.auth3.AuthenticatedUserInfo;
import app.auth3.AuthenticationRequest;
import app.auth3.AuthenticationState;

import app.config.sources.CastErrorTypeMapper;

import app.connection.DispatchAdapter;

import app.dispatch.ConsumerAdapter;

import app.glue.LambdaAdapter;

import app.lambda.LambdaCallbacks;

import app.lambdas.Function1ConsumerOthers;

import app.functions.Function1MapperOthers;

import app.live.LiveApi;

import app.rx.ResultAwaiter;

import fr.m6.m6replay.feature.authentication.AuthenticationType;
import fr.m6.m6replay.feature.cast.CastContentType;
import fr.m6.m6replay.feature.cast.api.CastServer;
import fr.m6.m6replay.feature.cast.usecase.ReplayCastabilityErrorType;
import fr.m6.m6replay.feature.cast.usecase.ReplayCastabilityUseCase;
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase;
import fr.m6.m6replay.feature.geolocation.usecase.CheckGeolocationUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.LegacyGetSubscriptionFlowExtraUseCase;
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase;
import fr.m6.m6replay.feature.resetpassword.DefaultSubmitResetPasswordFormUseCase;
import fr.m6.m6replay.feature.resetpassword.DefaultSubmitResetPasswordFormUseCase.SubmitAction;
import fr.m6.m6replay.feature.resetpassword.DefaultSubmitResetPasswordFormUseCase.SubmitErrorMapper;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.rating.ContentRating;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.AcceptAllDeviceConsentUseCase;

import java.util.List;

import io.reactivex.internal.operators.maybe.MaybeMap;
import io.reactivex.internal.operators.maybe.MaybeOnErrorReturn;

import io.reactivex.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;

import premium.subscription.status.MediaToOptionalFunction;

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent;

import resetpassword.ResetPasswordCompletedAction;
import resetpassword.ResetPasswordErrorAction;
import resetpassword.SubmitResetPasswordAction;

import java.util.Optional;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

// Deferred work of several use cases; caseIndex selects which one runs with payload and context.
public final class DeferredActionSupplier implements ThrowingSupplier {
    @Override
    public final Object get() {
        // The casts in each case must match what the constructor was given: a payload or context
        // of another type fails with ClassCastException when get runs, not when the object is
        // built.
        switch (this.caseIndex) {
            case 0: {
                List valueItems = (List) this.payload;
                SubmitLoginFormUseCaseImpl context = (SubmitLoginFormUseCaseImpl) this.context;
                int initialIndex = SubmitLoginFormUseCaseImpl.INITIAL_INDEX;
                // Only the first EmailInputField in the list is used, and a list without one
                // leaves email null, which the check below rejects.
                EmailInputField field = (EmailInputField) CollectionsKt.firstOrNull(CollectionsKt.filterIsInstance(valueItems, EmailInputField.class));
                String email;
                if (field != null) {
                    email = field.getValue();
                } else {
                    email = null;
                }
                // Only the first PasswordInputField is read, in the same way as the email field,
                // so a duplicate later in the list is ignored.
                PasswordInputField field1 = (PasswordInputField) CollectionsKt.firstOrNull(CollectionsKt.filterIsInstance(valueItems, PasswordInputField.class));

                String password;
                if (field1 != null) {
                    password = field1.getValue();
                } else {
                    password = null;
                }

                Maybe result;
                // Null and zero-length values are treated alike: if either field is missing or
                // empty, the login request is never built and the Maybe carries an
                // IllegalArgumentException instead.
                if ((email == null || email.length() == 0 ? 1 : 0) != 0 || (password == null || password.length() == 0 ? 1 : 0) != 0) {
                    // The real password never enters the message: an empty or null password is
                    // shown as it is, and any other value as "***". For example, email "" with
                    // password "abc" gives password: ***.
                    String maskedPassword = password == null || password.length() == 0 ? password : "***";
                    String message = "email and password cannot be empty (email: " + email + ", password: " + maskedPassword;
                    result = Maybe.error(new IllegalArgumentException(message));
                } else {
                    // The params carry the whole item list as well as the two extracted values, so
                    // the repository sees every form field.
                    LoginFormUseCase.LoginFormParams params = new LoginFormUseCase.LoginFormParams(email, password, valueItems);
                    Single single = context.loginRepository.login(params);
                    LoginSubmitAction submitAction = new LoginSubmitAction(context);
                    ConsumerAdapter consumer = new ConsumerAdapter(submitAction, 5);
                    // The success hook is attached before the error hook and the final mapping.
                    // This means LoginSubmitAction sees the raw login result, and
                    // LoginResultHandler sees errors from the login call itself.
                    SingleDoOnSuccess mapped = new SingleDoOnSuccess<>(single, consumer);

                    LoginResultHandler handler = new LoginResultHandler(context);
                    LambdaAdapter adapter = new LambdaAdapter(handler, 2);
                    SingleDoOnError combined = new SingleDoOnError<>(mapped, adapter);

                    FormResultSelector selector = FormResultSelector.INSTANCE;
                    LambdaCallbacks callbacks = new LambdaCallbacks(selector, 7);
                    // FormResultSelector maps the successful result last, and toMaybe gives this
                    // branch the same Maybe type as the validation-error branch.
                    result = new SingleMap<>(combined, callbacks).toMaybe();
                }

                return result;
            }
            case 1: {
                Media media = (Media) this.payload;
                ReplayCastabilityUseCase context2 = (ReplayCastabilityUseCase) this.context;

                Single result2;
                // The checks run in a fixed order, and the first failing one decides the emitted
                // type: content restriction, then geolocation, then media type. Only media that
                // pass all three reach the cast request.
                if (ContentRatingInitializer.manager.isRestricted(media)) {
                    result2 = Single.just(ReplayCastabilityErrorType.CONTENT_RATING);
                } else {
                    CheckGeolocationUseCase geolocation = context2.checkGeolocationUseCase;
                    Clip clip = media.getFirstClip();
                    int[] is;
                    List<Integer> list;
                    // The area list is null when the media has no first clip or that clip has no
                    // flags, and it is passed to the geolocation check as null.
                    if (clip != null && (is = clip.flags) != null) {
                        list = ArraysKt.toList(is);
                    } else {
                        list = null;
                    }

                    // The geolocation check is resolved to a boolean here, inside get, instead of
                    // being chained into the returned Single.
                    if (!ResultAwaiter.awaitBoolean(geolocation.checkAccess(new CanAccessAreasUseCase.Param(list, true)))) {
                        result2 = Single.just(ReplayCastabilityErrorType.GEOLOC);
                    } else {
                        Media.Type mediaType = media.type;

                        boolean allowed;
                        // Only VI, VC and PLAYLIST media can be cast, each gated by its own
                        // CastContentType switch. A null type or any other type yields
                        // TYPE_NOT_ALLOWED.
                        if (mediaType == null) {
                            allowed = false;
                        } else {
                            switch (mediaType) {
                                case VI:
                                    allowed = CastContentType.VI.isEnabled();
                                    break;

                                case VC:
                                    allowed = CastContentType.VC.isEnabled();
                                    break;

                                case PLAYLIST:
                                    allowed = CastContentType.PLAYLIST.isEnabled();
                                    break;

                                default:
                                    allowed = false;
                                    break;
                            }
                        }

                        if (!allowed) {
                            result2 = Single.just(ReplayCastabilityErrorType.TYPE_NOT_ALLOWED);
                        } else {
                            Clip clip1 = media.getFirstClip();
                            ContentRating rating = clip1 != null ? clip1.contentRating : null;
                            ContentRatingManager manager = ContentRatingInitializer.manager;

                            boolean censored;
                            // A rating above the threshold only downgrades the result to a
                            // warning; the cast request below is still made. Without a configured
                            // threshold, the result is always NONE.
                            if (manager.thresholdRating != null && manager.isAboveThreshold(rating)) {
                                censored = true;
                            } else {
                                censored = false;
                            }

                            ReplayCastabilityErrorType type = censored
                                    ? ReplayCastabilityErrorType.CONTENT_RATING_WARNING
                                    : ReplayCastabilityErrorType.NONE;
                            CastServer castServer = context2.castServer;
                            String mediaId = media.mediaId;
                            Service service = Service.defaultService;
                            AuthenticationState authenticationState = context2.authenticationInfoProvider.getAuthenticationInfo();
                            ContentRating maxRating = context2.contentRatingManager.maxRating;

                            AuthenticatedUserInfo userInfo;
                            AuthenticationType authenticationType;

                            // Only an AuthenticatedUserInfo state supplies an authentication type.
                            // Any other state leaves the request null, so the cast call is made
                            // without authentication data.
                            if (authenticationState instanceof AuthenticatedUserInfo) {
                                userInfo = (AuthenticatedUserInfo) authenticationState;
                            } else {
                                userInfo = null;
                            }

                            if (userInfo != null) {
                                authenticationType = userInfo.getAuthenticationType();
                            } else {
                                authenticationType = null;
                            }

                            LiveApi liveApi = castServer.getApi();
                            AuthenticationRequest request = authenticationType != null
                                    ? new AuthenticationRequest(authenticationType)
                                    : null;

                            String platformCode = castServer.config.get("castPlatformCode");
                            String code = Service.getCode(service);

                            // The maxRating code comes from the use case's own
                            // contentRatingManager, not from the shared ContentRatingInitializer
                            // manager used for the checks above.
                            io.reactivex.Completable completable = liveApi.requestCast(
                                    request, platformCode, code, mediaId, maxRating.getCode(), "clips");

                            Single typeResult = Single.just(type);

                            // The chosen type is emitted only after the cast request completes. If
                            // the request fails, CastErrorTypeMapper turns the error into the
                            // emitted value, so this branch does not end in an error.
                            SingleDelayWithCompletable combined = new SingleDelayWithCompletable<>(typeResult, completable);
                            CastErrorTypeMapper source = CastErrorTypeMapper.INSTANCE;
                            result2 = new SingleOnErrorReturn<>(combined, source, null);
                        }
                    }
                }

                return result2;
            }
            case 2: {
                String mediaId = (String) this.payload;
                LegacyGetSubscriptionFlowExtraUseCase context3 = (LegacyGetSubscriptionFlowExtraUseCase) this.context;

                Single result3;
                // A null media id short-circuits to an empty Optional without touching the media
                // use case.
                if (mediaId != null) {
                    GetMediaFromIdUseCase getMediaFromIdUseCase = context3.getMediaFromIdUseCase;
                    Service service = Service.defaultService;

                    Single mediaSingle = getMediaFromIdUseCase.execute(new GetMediaFromIdUseCase.Params(mediaId, service));
                    MediaToOptionalFunction function = MediaToOptionalFunction.INSTANCE;
                    LambdaAdapter adapter = new LambdaAdapter(function, 24);
                    // A failed media lookup is swallowed and becomes an empty Optional, so callers
                    // receive an empty Optional for both a missing id and a failed fetch.
                    result3 = new SingleMap<>(mediaSingle, adapter).onErrorReturnItem(Optional.empty());
                } else {
                    result3 = Single.just(Optional.empty());
                }

                return result3;
            }
            case 3: {
                EmailInputField emailField = (EmailInputField) this.payload;
                DefaultSubmitResetPasswordFormUseCase context4 = (DefaultSubmitResetPasswordFormUseCase) this.context;

                String email = emailField.getValue();

                Maybe result4;
                // A null or empty email produces an IllegalArgumentException Maybe without calling
                // the reset-password request.
                if (email == null || email.length() == 0) {
                    String message = "email cannot be empty (email: " + email + ")";
                    result4 = Maybe.error(new IllegalArgumentException(message));
                } else {
                    Maybe single = context4.gigyaManager.resetPassword(email).E();
                    SubmitAction submitAction = SubmitAction.INSTANCE;
                    IndexedRxFunction indexed = new IndexedRxFunction(submitAction, 4);

                    MaybeMap mapped = new MaybeMap<>(single, indexed);
                    // The error mapper receives the email field as well as the use case, so a
                    // failed request is mapped with the submitted field at hand.
                    SubmitErrorMapper errorMapper = new SubmitErrorMapper(context4, emailField);
                    Function1MapperOthers mapper = new Function1MapperOthers(errorMapper, 28);
                    result4 = new MaybeOnErrorReturn<>(mapped, mapper);
                }

                // The three wrappers below apply to whichever Maybe was built above, including the
                // validation error, so the use case's actions are attached in both paths.
                SubmitResetPasswordAction submitResetPasswordAction = new SubmitResetPasswordAction(context4);
                Maybe withConsumer = result4.g(new Function1ConsumerOthers(submitResetPasswordAction, 12));

                ResetPasswordCompletedAction completedAction = new ResetPasswordCompletedAction(context4);
                Maybe withDispatch = withConsumer.h(new DispatchAdapter(completedAction, 19));

                ResetPasswordErrorAction errorAction = new ResetPasswordErrorAction(context4);
                IndexedRxFunction f = new IndexedRxFunction(errorAction, 3);

                return withDispatch.f(f);
            }
            default: {
                // This branch handles every caseIndex other than 0 to 3, negative values included.
                // Here payload holds the use case and context holds the device id, the reverse of
                // the other cases.
                AcceptAllDeviceConsentUseCase useCase = (AcceptAllDeviceConsentUseCase) this.payload;
                String deviceId = (String) this.context;

                FilterDeviceConsentUseCase filterUseCase = useCase.filterConsent;
                ConsentDetails.ConsentForm form = ConsentDetails.ConsentForm.EXPLICIT;
                // The consent record is built with true and the EXPLICIT form, then passed through
                // filterConsent, and only the filtered result is sent to updateConsent.
                DeviceConsent consentData = filterUseCase.filterConsent(new DeviceConsent(true, form, null, 4, null));

                return useCase.updateConsent.execute(deviceId, consentData, false);
            }
        }
    }

    /**
     * Selects the branch in get: 0 is login, 1 is cast eligibility, 2 is the subscription media
     * lookup, 3 is password reset, and any other value is device consent.
     */
    public final int caseIndex;
    /**
     * Holds the branch input, except in the default branch, where it holds the consent use case.
     */
    public final Object payload;
    /**
     * Holds the use case for cases 0 to 3, while in the default branch it holds the device id
     * string.
     */
    public final Object context;

    /**
     * The argument order (payload, context, caseIndex) differs from the field order. The caller
     * must pair each index with the types its branch casts to.
     */
    public DeferredActionSupplier(Object payload, Object context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.context = context;
    }
}
