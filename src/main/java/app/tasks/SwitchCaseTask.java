/*
 * Builds the deferred work for one of eight operations picked by caseId: registration form submit,
 * change-email form creation, program lookup for a subscription flow, profile fetch,
 * navigation-context gate check, pairing-code submit, reject-all device consent and a TCF
 * reject-all save. The constructor stores two untyped operands whose expected classes depend on
 * caseId, and get casts them on each call, so a wrong pairing fails with ClassCastException only
 * when get runs. Cases 0, 2, 3, 4 and 5 return an unsubscribed Maybe or Single; the others return
 * whatever their use case produces.
 */
package app.tasks;

import io.reactivex.Maybe;
import io.reactivex.Single;

import app.util.function.ThrowingSupplier;

import com.obnomex.feature.authentication.domain.register.SubmitRegistrationFormUseCaseImpl;
import com.obnomex.feature.consent.common.model.ConsentDetails;
import com.obnomex.feature.form.domain.model.item.field.CodeInputField;
import com.obnomex.feature.form.domain.model.item.field.EmailInputField;
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField;

import fr.m6.m6replay.user.User;

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent;

import app.consent.model.ConsentState;

import app.fieldvalidation.ValidationResult;

import app.parentalcontrol.rating.MappingFunction;

import app.premium.offer.ResultMapper;

import app.premium.subscription.IndexedRxFunction;

import app.profiles.api.ProfileUnwrapper;
import app.profiles.api.ProfilesApi;

import api.MediaApi;

import app.replay.json.ProgramParser;

import app.tasks2.FunctionConsumer;
import app.tasks2.FunctionMapper;

import app.dispatch.ConsumerAdapter;

import app.ui2.ApiRequests;

import fr.m6.m6replay.common.exception.UserNotLoggedException;
import fr.m6.m6replay.feature.accountinformation.data.ChangeEmailVerificationFormRepository;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.LegacyGetSubscriptionFlowExtraUseCase;
import fr.m6.m6replay.feature.profiles.data.api.ProfileServer;
import fr.m6.m6replay.feature.profiles.domain.GetProfileUseCase;
import fr.m6.m6replay.feature.profiles.usecase.UpdateNavigationContextUseCase;
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.MobileSubmitPairingCodeFormUseCase;
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.MobileSubmitPairingCodeFormUseCase.PairingErrorMapper;
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.MobileSubmitPairingCodeFormUseCase.PairingSubmitHandler;
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingNotConnectedException;
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase.LinkBoxUseCase;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.RejectAllDeviceConsentUseCase;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager;
import fr.m6.m6replay.provider.replay.api.ReplayServer;
import fr.m6.m6replay.provider.replay.usecase.GetProgramFromIdUseCase;

import java.util.Optional;

import java.util.List;
import java.util.Objects;

import io.reactivex.internal.operators.maybe.MaybeFlatten;
import io.reactivex.internal.operators.maybe.MaybeOnErrorReturn;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMapMaybe;
import io.reactivex.internal.operators.single.SingleMap;

import premium.subscription.status.ProgramToOptionalFunction;

import kotlin.collections.CollectionsKt;

/**
 * Deferred work of several use cases; {@link #caseId} selects which one runs.
 */
public final class SwitchCaseTask implements ThrowingSupplier {
    /**
     * Values 0 to 6 pick a case in get; any other value falls to the default TCF branch.
     */
    public final int caseId;
    /**
     * Meaning depends on caseId; for example caseId 2 expects first to be a Long program id and
     * second the subscription use case.
     */
    public final Object first, second;

    /**
     * Note the argument order: the two operands come first and the case selector last.
     */
    public SwitchCaseTask(Object object, Object object2, int n) {
        this.caseId = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object get() {
        switch (this.caseId) {
            case 0: {
                // Case 0 expects the submitted form items as first and the registration use case
                // as second.
                List valueItems = (List) this.first;
                SubmitRegistrationFormUseCaseImpl useCase = (SubmitRegistrationFormUseCaseImpl) this.second;

                String email = null;
                // Takes the first EmailInputField among the items; if there is none, email stays
                // null and the check below rejects it.
                EmailInputField emailInputField = (EmailInputField) CollectionsKt.firstOrNull(CollectionsKt.filterIsInstance(valueItems, EmailInputField.class));
                if (emailInputField != null) {
                    email = emailInputField.getValue();
                }

                String password = null;
                PasswordInputField passwordInputField = (PasswordInputField) CollectionsKt.firstOrNull(CollectionsKt.filterIsInstance(valueItems, PasswordInputField.class));
                if (passwordInputField != null) {
                    password = passwordInputField.getValue();
                }

                // Both values must be non-null and non-empty, with an empty string treated like a
                // missing one; the error message includes the email but never the password.
                if (!(email == null || email.length() == 0)) {
                    if (!(password == null || password.length() == 0)) {
                        // The request is built without subscribing and then decorated in order:
                        // success side effect, error side effect, conversion to Maybe, then
                        // flattening through the mapper.
                        Single single = useCase.registerUseCase.execute(email, password, valueItems);
                        RegistrationResultHandler resultHandler = new RegistrationResultHandler(useCase);
                        FunctionConsumer functionConsumer = new FunctionConsumer(resultHandler, 5);

                        Objects.requireNonNull(single);
                        // The wrapped resultHandler runs as a side effect on success, before the
                        // flattening mapper sees the value.
                        SingleDoOnSuccess registrationResultSingle = new SingleDoOnSuccess<>(single, functionConsumer);


                        RegistrationSelector registrationSelector = new RegistrationSelector(useCase);
                        ConsumerAdapter errorHandler =
                                new ConsumerAdapter(registrationSelector, 6);
                        Maybe registrationFlowable =
                                new io.reactivex.internal.operators.single.SingleDoOnError<>(registrationResultSingle, errorHandler).toMaybe();
                        RegistrationMapper resultMapper = new RegistrationMapper(useCase, valueItems);
                        FunctionMapper functionMapper = new FunctionMapper(resultMapper, 6);
                        Objects.requireNonNull(registrationFlowable);
                        // Maps the success value to another Maybe through functionMapper, which
                        // also captures the form items, and emits that Maybe's result.
                        return new MaybeFlatten<>(registrationFlowable, functionMapper);
                    }

                    return Maybe.error(new IllegalArgumentException("email and password cannot be empty (email: " + email + ")"));
                }

                // Reached when the email is missing; a missing password above produces the same
                // message.
                return Maybe.error(new IllegalArgumentException("email and password cannot be empty (email: " + email + ")"));


            }
            case 1: {
                // Case 1 hands the email straight to the repository's form factory.
                ChangeEmailVerificationFormRepository repository = (ChangeEmailVerificationFormRepository) this.first;
                String email = (String) this.second;
                return repository.changeEmailVerificationFormFactory.create(email);
            }
            case 2: {
                Long programId = (Long) this.first;
                LegacyGetSubscriptionFlowExtraUseCase useCase = (LegacyGetSubscriptionFlowExtraUseCase) this.second;

                // A null or zero id short-circuits to an empty Optional without any network call.
                if (programId == null || programId == 0L) {
                    return Single.just(Optional.empty());
                }

                GetProgramFromIdUseCase getProgramFromIdUseCase = useCase.getProgramFromIdUseCase;
                // Unboxing cannot throw here because null was excluded above.
                long programId2 = programId;
                Objects.requireNonNull(getProgramFromIdUseCase);
                String with = ApiRequests.buildWithParams(15);
                ReplayServer server = getProgramFromIdUseCase.server;
                // Always queries the default service.
                Service service = Service.defaultService;
                Objects.requireNonNull(server);
                MediaApi api = server.getApi();
                String platformCode = server.config.platform.code;
                String serviceCode = Service.getCode(service);
                // The request combines the platform code from the server config, the default
                // service code, the program id and the with parameters, and the response is parsed
                // by ProgramParser.
                Single programSingle = server.parseResponse(api.getProgram(platformCode, serviceCode, programId2, with),
                        new ProgramParser());
                ProgramToOptionalFunction instance = ProgramToOptionalFunction.INSTANCE;
                MappingFunction programOptionalFunction = new MappingFunction(instance, 21);
                // Maps the parsed program into an Optional; any request, parse or mapping error
                // becomes an empty Optional instead of failing the Single.
                return new SingleMap<>(programSingle, programOptionalFunction).onErrorReturnItem(Optional.empty());


            }
            case 3: {
                GetProfileUseCase getProfileUseCase = (GetProfileUseCase) this.first;
                String profileUid = (String) this.second;

                String userId;
                // Without a logged-in user, or with a user whose id is null, this case returns a
                // UserNotLoggedException error Single.
                User user = getProfileUseCase.userManager.getUser();
                if (user != null) {
                    userId = user.getId();
                } else {
                    userId = null;
                }

                if (userId != null) {
                    ProfileServer server = getProfileUseCase.profileServer;
                    Objects.requireNonNull(server);
                    // Fetches the profile for the app id, the user id and the requested profile
                    // uid; the result is then unwrapped through ProfileUnwrapper.
                    Single profileSingle = ((ProfilesApi) server.getApi()).getProfile(server.appId, userId, profileUid);

                    ProfileUnwrapper profileUnwrapper = new ProfileUnwrapper(server);
                    ResultMapper resultMapper2 = new ResultMapper(profileUnwrapper, 5);

                    Objects.requireNonNull(profileSingle);
                    return new SingleMap<>(profileSingle, resultMapper2);
                }
                    return Single.error(new UserNotLoggedException());

            }
            case 4: {
                UpdateNavigationContextUseCase.ProfileChange.ProfileUpdated profileUpdated = (UpdateNavigationContextUseCase.ProfileChange.ProfileUpdated) this.first;
                UpdateNavigationContextUseCase useCase = (UpdateNavigationContextUseCase) this.second;

                // Objects.equals treats two null uids as equal, so an update with no uid matches a
                // store with no active profile.
                String activeProfileUid = useCase.profileStoreSupplier.getProfileUid();
                if (Objects.equals(profileUpdated.profileUid, activeProfileUid)) {
                    UpdateNavigationContextUseCase.ProfileChange.Initialize initialize = UpdateNavigationContextUseCase.ProfileChange.Initialize.INSTANCE;
                    // Only an update to the active profile re-evaluates the profile gate; updates
                    // to other profiles yield false right away.
                    return useCase.observeProfileGate();
                } else {
                    return Single.just(Boolean.FALSE);
                }

            }
            case 5: {
                CodeInputField codeInputField = (CodeInputField) this.first;
                MobileSubmitPairingCodeFormUseCase submitPairingCodeFormUseCase = (MobileSubmitPairingCodeFormUseCase) this.second;
                int n = MobileSubmitPairingCodeFormUseCase.INITIAL_VALUE;

                String code = codeInputField.getValue();
                boolean withQRCode = codeInputField.getWithQRCode();

                // A null or empty code reports a pairing error tagged "empty" with the QR-code
                // flag and emits a validation error without calling the server.
                if (code == null || code.length() == 0) {
                    submitPairingCodeFormUseCase.taggingPlan.reportPairingError(withQRCode, "empty");
                    return Maybe.just(new ValidationResult.ValidationError(null));
                } else {
                    LinkBoxUseCase linkBoxUseCase = submitPairingCodeFormUseCase.linkBoxUseCase;
                    Objects.requireNonNull(linkBoxUseCase);

                    User currentUser = linkBoxUseCase.userManager.getUser();
                    String userId;
                    if (currentUser != null) {
                        userId = currentUser.getId();
                    } else {
                        userId = null;
                    }
                    // Without a user id, a PairingNotConnectedException error enters the same
                    // pipeline, so the error mapper below handles it as well.
                    Single pairingStrategyCode = userId != null ? linkBoxUseCase.server.linkBox(userId, code) : Single.error(new PairingNotConnectedException(null));
                    PairingSubmitHandler mappingFunction = new PairingSubmitHandler(submitPairingCodeFormUseCase, withQRCode);

                    ResultMapper resultMapper = new ResultMapper(mappingFunction, 11);
                    // A successful link is flat-mapped to a Maybe by PairingSubmitHandler, which
                    // also receives the QR-code flag.
                    SingleFlatMapMaybe resultSingleMapper = new SingleFlatMapMaybe<>(pairingStrategyCode, resultMapper);
                    PairingErrorMapper errorMapper = new PairingErrorMapper(submitPairingCodeFormUseCase, withQRCode);
                    IndexedRxFunction indexedRxFunction = new IndexedRxFunction(errorMapper, 8);

                    // Errors from linking or from the handler are turned into an emitted value by
                    // PairingErrorMapper rather than propagated.
                    return new MaybeOnErrorReturn<>(resultSingleMapper, indexedRxFunction);

                }
            }
            case 6: {
                RejectAllDeviceConsentUseCase rejectAllDeviceConsentUseCase = (RejectAllDeviceConsentUseCase) this.first;
                String deviceId = (String) this.second;
                // Builds a refusal consent with the EXPLICIT consent form as the starting value.
                DeviceConsent consentData = new DeviceConsent(false, ConsentDetails.ConsentForm.EXPLICIT, null, 4, null);
                // The filtered consent, not the raw one, is submitted for deviceId, with false as
                // the last argument.
                DeviceConsent filterConsent = rejectAllDeviceConsentUseCase.filterDeviceConsentUseCase.filterConsent(consentData);
                return rejectAllDeviceConsentUseCase.updateDeviceConsentUseCase.execute(deviceId, filterConsent, false);
            }
            default: {
                // Any caseId other than 0 to 6 lands here; at runtime second must be a
                // ConsentState.Content2 or the cast below fails.
                TcfStateManager tcfStateManager = (TcfStateManager) this.first;
                ConsentState consentState = (ConsentState) this.second;

                // rejectAll derives a new state from the current content and save2 receives it;
                // whatever save2 returns is passed back unchanged.
                return tcfStateManager.save2(tcfStateManager.rejectAll((ConsentState.Content2) consentState));
            }
        }
    }
}
