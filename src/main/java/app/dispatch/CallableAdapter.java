/*
 * Runs one of six deferred jobs chosen by the stored kind, reading its two stored objects as
 * whatever types that job expects. Kinds 0 and 1 build the login or registration form from
 * optional Bundle arguments and a repository's form factory. Kinds 2 and 3 query the download API
 * for an account's content ids or for one program. Kind 4 clears the navigation context when the
 * deleted profile is the current one. Any other kind reconciles the stored TC string with the
 * device consent's string, marks old consent as expired, and returns a consent state.
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.obnomex.feature.authentication.data.login.LoginFormRepository;
import com.obnomex.feature.authentication.data.register.RegistrationFormRepository;
import com.obnomex.feature.form.data.FormDslErrorException;
import com.obnomex.feature.form.domain.model.ArgsFields;

import clock.CalendarFactory;

import fr.m6.m6replay.feature.offline.download.GetContentIdsFromOtherAccountsUseCase;
import fr.m6.m6replay.feature.offline.video.usecase.GetDatabaseLocalVideoUseCase;
import fr.m6.m6replay.feature.profiles.usecase.UpdateNavigationContextUseCase;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.BedrockTcfDeviceConsentStateProvider;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.BedrockIsTcfConsentSetUseCase;
import fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase.DecodeTcStringUseCase;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import app.consent.decoder.DecodedTcString;

import app.consent3.ConsentState;


import fr.m6.m6replay.feature.gdpr.model.DeviceConsent;
import fr.m6.m6replay.feature.tcf.model.ConsentString;

import app.timing.ClockRepository;

import fr.m6.m6replay.user.User;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.Callable;

import fr.m6.m6replay.model.replay.Program;

import kotlin.Pair;

import kotlin.collections.EmptyList;

public final class CallableAdapter implements Callable {
    /**
     * Picks the branch in call(): 0 to 4 each have their own job, and any other value, negative
     * ones included, runs the consent check.
     */
    public final int kind;
    /**
     * The role of target and argument changes with the kind: for kinds 0, 1 and 4 target is the
     * input data and argument the repository or use case, while for kind 2, kind 3 and the consent
     * branch it is the other way round.
     */
    public final Object target;
    public final Object argument;

    /**
     * The parameter order (target, argument, kind) differs from the field order, so callers must
     * pass kind last; a wrong type for the chosen kind shows up only in call() as a
     * ClassCastException.
     */
    public CallableAdapter(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Each branch fails fast through the Kotlin null checks when a needed object is null, and any
     * exception from the called use case or API propagates out of call().
     */
    @Override
    public final Object call() throws FormDslErrorException {
        switch (this.kind) {
            case 0: {
                Object args = this.target;
                LoginFormRepository loginFormRepository = (LoginFormRepository) this.argument;
                LoginFormRepository.Companion companion = LoginFormRepository.Companion;
                Intrinsics.checkNotNullParameter(loginFormRepository, "this$0");
                Objects.requireNonNull(LoginFormRepository.Companion);
                // Anything other than a Bundle, null included, counts as no arguments, which leads
                // to an empty field list and no subscription flag.
                Bundle bundle = args instanceof Bundle ? (Bundle) args : null;
                ArgsFields additionalFields = bundle != null
                        ? (ArgsFields) bundle.getParcelable("ARGS_ADDITIONAL_FIELDS") : null;
                Boolean valueOf = bundle != null ? Boolean.valueOf(bundle.getBoolean("ARGS_IS_IN_SUBSCRIPTION_FLOW")) : null;
                Pair pair = new Pair<>(additionalFields, valueOf);
                ArgsFields argsFields = (ArgsFields) pair.getFirst();
                List list;
                // The form always gets a list: no ArgsFields, or ArgsFields whose fields are null,
                // both give the empty list.
                if (argsFields == null || (list = argsFields.fields) == null) {
                    list = EmptyList.INSTANCE;
                }
                Boolean isInSubscriptionFlow = (Boolean) pair.getSecond();
                if (isInSubscriptionFlow != null) {
                    isInSubscriptionFlow.booleanValue();
                }
                LoginFormFactory loginFormFactory = loginFormRepository.loginFormFactory;
                // Prefills the login form with the logged-in user's email, or with null when there
                // is no current user.
                User currentUser = loginFormRepository.userManager.getCurrentUser();
                return loginFormFactory.createLoginForm(list, currentUser != null ? currentUser.getEmail() : null);
            }
            case 1: {
                Object args = this.target;
                RegistrationFormRepository registrationFormRepository = (RegistrationFormRepository) this.argument;
                RegistrationFormRepository.Companion companion = RegistrationFormRepository.Companion;
                Intrinsics.checkNotNullParameter(registrationFormRepository, "this$0");
                Objects.requireNonNull(RegistrationFormRepository.Companion);
                Bundle bundle = args instanceof Bundle ? (Bundle) args : null;
                ArgsFields additionalFields = bundle != null
                        ? (ArgsFields) bundle.getParcelable("ARGS_ADDITIONAL_FIELDS") : null;
                // A missing bundle or a missing ARGS_INITIAL_EMAIL key leaves the registration
                // form without an initial email.
                String string = bundle != null ? bundle.getString("ARGS_INITIAL_EMAIL") : null;
                Pair pair = new Pair<>(additionalFields, string);
                ArgsFields argsFields = (ArgsFields) pair.getFirst();
                List list;
                if (argsFields == null || (list = argsFields.fields) == null) {
                    list = EmptyList.INSTANCE;
                }
                String initialEmail = (String) pair.getSecond();
                return registrationFormRepository.registrationFormFactory.createRegistrationForm(list, initialEmail);
            }
            case 2: {
                GetContentIdsFromOtherAccountsUseCase getContentIdsFromOtherAccountsUseCase = (GetContentIdsFromOtherAccountsUseCase) this.target;
                String accountId = (String) this.argument;
                Intrinsics.checkNotNullParameter(getContentIdsFromOtherAccountsUseCase, "this$0");
                Intrinsics.checkNotNullParameter(accountId, "$accountId");
                // Whatever the API returns is passed through as it is, with no null check here.
                return getContentIdsFromOtherAccountsUseCase.downloadApi.getContentIdsFromOtherAccounts(accountId);
            }
            case 3: {
                GetDatabaseLocalVideoUseCase getDatabaseLocalVideoUseCase = (GetDatabaseLocalVideoUseCase) this.target;
                String programId = (String) this.argument;
                Intrinsics.checkNotNullParameter(getDatabaseLocalVideoUseCase, "this$0");
                Intrinsics.checkNotNullParameter(programId, "$programId");
                Program program = getDatabaseLocalVideoUseCase.downloadApi.getProgram(programId);
                // A missing program is an error for this job, so the caller gets
                // NoSuchElementException with the id instead of a null result.
                if (program == null) {
                    throw new NoSuchElementException("Program with " + programId + " does not exist");
                }
                return program;
            }
            case 4: {
                UpdateNavigationContextUseCase.ProfileChange.ProfileDeleted event = (UpdateNavigationContextUseCase.ProfileChange.ProfileDeleted) this.target;
                UpdateNavigationContextUseCase updateNavigationContextUseCase = (UpdateNavigationContextUseCase) this.argument;
                Intrinsics.checkNotNullParameter(event, "$this_execute");
                Intrinsics.checkNotNullParameter(updateNavigationContextUseCase, "this$0");
                // areEqual is null-safe, so a null current profile simply fails to match. The
                // result is boxed and returned so callers learn whether the context was cleared.
                boolean isCurrentProfile = Intrinsics.areEqual(event.profileUid, updateNavigationContextUseCase.profileStoreSupplier.get());
                if (isCurrentProfile) {
                    updateNavigationContextUseCase.navigationContextConsumer.clear();
                }
                return isCurrentProfile;
            }
            default: {
                BedrockTcfDeviceConsentStateProvider bedrockTcfDeviceConsentStateProvider = (BedrockTcfDeviceConsentStateProvider) this.target;
                DeviceConsent consentData = (DeviceConsent) this.argument;
                Intrinsics.checkNotNullParameter(bedrockTcfDeviceConsentStateProvider, "this$0");
                Intrinsics.checkNotNullParameter(consentData, "$deviceConsent");
                BedrockIsTcfConsentSetUseCase bedrockIsTcfConsentSetUseCase = bedrockTcfDeviceConsentStateProvider.isTcfConsentSetUseCase;
                Objects.requireNonNull(bedrockIsTcfConsentSetUseCase);
                // Decodes the TC string kept in local storage; the same decoder is used again
                // below for the device's string so that both sides can be compared as decoded
                // values.
                DecodedTcString storedDecoded = bedrockIsTcfConsentSetUseCase.decodeTcStringUseCase.decode(bedrockIsTcfConsentSetUseCase.tcStringSupplier.get());
                DecodeTcStringUseCase decodeTcStringUseCase = bedrockIsTcfConsentSetUseCase.decodeTcStringUseCase;
                // A device consent without an encoded string is treated as NoConsentString, so
                // decoding still yields a value to compare.
                ConsentString deviceRequest = toValidConsentString(consentData);
                if (deviceRequest == null) {
                    deviceRequest = ConsentString.NoConsentString.INSTANCE;
                }
                BedrockIsTcfConsentSetUseCase.TcfConsentPair tcfConsentPair = new BedrockIsTcfConsentSetUseCase.TcfConsentPair(storedDecoded, decodeTcStringUseCase.decode(deviceRequest));
                DecodedTcString local = tcfConsentPair.local;
                DecodedTcString remote = tcfConsentPair.remote;
                boolean isDeviceConsentSet = consentData.isConsentSet();

                // Reconcile the stored TC string with the one carried by the device consent
                DecodedTcString tcfConsent = remote;
                boolean isLocalMissing = local instanceof DecodedTcString.NoDecodedTcString;
                // Neither side has a string, so there is nothing to keep and nothing is written.
                if (isLocalMissing && (remote instanceof DecodedTcString.NoDecodedTcString)) {
                    tcfConsent = DecodedTcString.NoDecodedTcString.INSTANCE;
                } else {
                    boolean isLocalDecoded = local instanceof DecodedTcString.DecodedTcStringData;
                    // Storage has a string but the device consent has none, so the stored copy is
                    // cleared and the consent counts as absent.
                    if (isLocalDecoded && (remote instanceof DecodedTcString.NoDecodedTcString)) {
                        bedrockIsTcfConsentSetUseCase.tcStringConsumer.set(ConsentString.NoConsentString.INSTANCE);
                        tcfConsent = DecodedTcString.NoDecodedTcString.INSTANCE;
                    } else if (isLocalMissing && (remote instanceof DecodedTcString.DecodedTcStringData)) {
                        // Only the device has a string, so it is copied into storage and the
                        // device value is kept as the consent.
                        ConsentString.ValidConsentString validConsentString = toValidConsentString(consentData);
                        if (validConsentString != null) {
                            bedrockIsTcfConsentSetUseCase.tcStringConsumer.set(validConsentString);
                        }
                    } else if (isLocalDecoded && (remote instanceof DecodedTcString.DecodedTcStringData)) {
                        // Both sides have a string: the device copy overwrites storage when the
                        // timestamps differ or either is unknown. In every case the device value
                        // is the one that is checked next.
                        Instant localTcStringLastUpdate = ((DecodedTcString.DecodedTcStringData) local).lastUpdated;
                        Instant remoteTcStringLastUpdate = ((DecodedTcString.DecodedTcStringData) remote).lastUpdated;
                        if (localTcStringLastUpdate == null || remoteTcStringLastUpdate == null
                                || !Intrinsics.areEqual(localTcStringLastUpdate, remoteTcStringLastUpdate)) {
                            ConsentString.ValidConsentString validConsentString = toValidConsentString(consentData);
                            if (validConsentString != null) {
                                bedrockIsTcfConsentSetUseCase.tcStringConsumer.set(validConsentString);
                            }
                        }
                    } else {
                        // Any other combination of decoded types is treated as no consent.
                        tcfConsent = DecodedTcString.NoDecodedTcString.INSTANCE;
                    }
                }

                // Consent is expired when older than the minimum date, below the minimum version or past its validity
                boolean hasTcfConsent = tcfConsent instanceof DecodedTcString.DecodedTcStringData;
                boolean isExpired;
                if (hasTcfConsent) {
                    DecodedTcString.DecodedTcStringData decodedTcStringData = (DecodedTcString.DecodedTcStringData) tcfConsent;
                    Instant instant = decodedTcStringData.lastUpdated;
                    // Without a timestamp the consent counts as older than any required minimum,
                    // so the first check below marks it expired.
                    if (instant == null) {
                        instant = Instant.MIN;
                    }
                    Intrinsics.checkNotNullExpressionValue(instant, "tcfConsent.lastUpdated ?: Instant.MIN");
                    // A consent updated before the configured minimum update time is expired
                    // however recent its version is.
                    if (instant.compareTo(bedrockIsTcfConsentSetUseCase.tcfAppConfig.consentRequirements.minLastUpdated) < 0) {
                        isExpired = true;
                    } else if (bedrockIsTcfConsentSetUseCase.tcfAppConfig.consentRequirements.minVersion <= decodedTcStringData.version) {
                        Instant lastUpdated = decodedTcStringData.lastUpdated;
                        if (lastUpdated != null) {
                            // Expiry is last update plus the configured validity, both in UTC;
                            // with a validity of 390 days, a string updated 400 days ago has an
                            // expiry 10 days in the past and is marked expired.
                            OffsetDateTime expiry = lastUpdated.atOffset(ZoneOffset.UTC).plus(bedrockIsTcfConsentSetUseCase.tcfAppConfig.validity);
                            ClockRepository clockRepository = bedrockIsTcfConsentSetUseCase.clockRepository;
                            Intrinsics.checkNotNullParameter(clockRepository, "<this>");
                            OffsetDateTime now = CalendarFactory.currentInstant(clockRepository).atOffset(ZoneOffset.UTC);
                            Intrinsics.checkNotNullExpressionValue(now, "currentInstant().atOffset(ZoneOffset.UTC)");
                            isExpired = expiry.compareTo(now) < 0;
                        } else {
                            // Only reached when lastUpdated is null and the minimum-date check
                            // above did not already catch it.
                            isExpired = true;
                        }
                    } else {
                        isExpired = true;
                    }
                } else {
                    // Without TC data there is nothing to expire, but the result below is still
                    // empty because hasTcfConsent is false.
                    isExpired = false;
                }
                // An expired consent is replaced in storage by ExpiredConsentString, so later
                // reads of the stored string see it as expired.
                if (isExpired) {
                    bedrockIsTcfConsentSetUseCase.tcStringConsumer.set(ConsentString.ExpiredConsentString.INSTANCE);
                }
                // A consent value is returned only when the device consent is set, TC data is
                // present and it has not expired; any other outcome gives the empty state.
                return isDeviceConsentSet && hasTcfConsent && !isExpired
                        ? new ConsentState.ConsentStateValue(consentData) : ConsentState.ConsentStateEmpty.INSTANCE;
            }
        }
    }

    /** The device consent's TC string when it holds an encoded one, else null. */
    private static ConsentString.ValidConsentString toValidConsentString(DeviceConsent consentData) {
        // Called up to twice per consent check, once to build the request that gets decoded and
        // once more when the device string is copied into storage.
        ConsentString consentString = consentData.getVendorConsentDetails().getConsentString();
        return consentString instanceof ConsentString.ValidConsentString ? (ConsentString.ValidConsentString) consentString : null;
    }
}
