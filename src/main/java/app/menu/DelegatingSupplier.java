/*
 * Produces one deferred result per call to get, choosing the computation by kind. Kind 0 gives a
 * stream telling a profile screen whether several profiles exist, kind 1 looks up a conflicting
 * account for account linking, and any other kind accepts and saves all consent choices. The two
 * Object fields carry different things per kind and get casts them back, so the constructor's
 * arguments must match the kind used. get builds and returns the source or call result each time;
 * nothing is cached between calls.
 */
package app.menu;

import io.reactivex.Observable;

import android.os.Bundle;

import app.consent.model.ConsentState;
import app.profile.feature.ProfileFeatureConfig;
import app.rx.functions.SwitchMapFunction;

import app.util.function.Supplier;

import com.obnomex.feature.form.domain.model.ArgsFields;
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider;

import fr.m6.m6replay.feature.fields.presentation.HasMultipleItems;
import fr.m6.m6replay.feature.fields.presentation.ProfileViewModel;
import fr.m6.m6replay.feature.linkaccount.data.LinkAccountFormRepository.ConflictingAccountLookup;
import fr.m6.m6replay.feature.linkaccount.data.LinkAccountFormRepository;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager;

import java.util.List;
import java.util.Objects;

import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.internal.operators.single.SingleMap;

import kotlin.jvm.internal.Intrinsics;

import ui.dialog2.Function1Adapter;

import kotlin.collections.EmptyList;

public final class DelegatingSupplier implements Supplier {
    /**
     * 0 selects the profile stream, 1 the conflicting-account lookup, and any other value the
     * consent branch.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                ProfileViewModel viewModel = (ProfileViewModel) owner;
                ProfileFeatureConfig config = (ProfileFeatureConfig) argument;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(config, "$profileFeatureConfig");
                // A signed-out user or disabled multi-profile short-circuits to a single false,
                // without subscribing to the profiles stream.
                if (!viewModel.userManager.isConnected() || !config.isMultiProfileEnabled) {
                    return Observable.just(Boolean.FALSE);
                }
                Observable observable = viewModel.profiles;
                HasMultipleItems hasMultipleItems = HasMultipleItems.INSTANCE;
                // Otherwise every emission of the profiles stream is mapped through
                // HasMultipleItems, so the result follows profile changes for as long as it is
                // subscribed.
                Function1Adapter function1Adapter = new Function1Adapter(hasMultipleItems, 6);
                Objects.requireNonNull(observable);
                return new ObservableMap(observable, function1Adapter);
            }
            case 1: {
                Object args = owner;
                LinkAccountFormRepository repository = (LinkAccountFormRepository) argument;
                LinkAccountFormRepository.Companion companion = LinkAccountFormRepository.companion;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Objects.requireNonNull(LinkAccountFormRepository.companion);
                // Anything that is not a Bundle, null included, is treated like a missing bundle:
                // no fields, no token, no provider, and fromLogin true.
                boolean instanceOf = args instanceof Bundle;
                Bundle bundle = null;
                if (instanceOf) {
                    bundle = (Bundle) args;
                }
                // fromLogin is true without a bundle, but per Bundle.getBoolean it is false when a
                // bundle lacks ARGS_FROM_LOGIN.
                LinkAccountFormRepository.Companion.LinkAccountParam linkAccountParam = new LinkAccountFormRepository.Companion.LinkAccountParam(bundle != null ? (ArgsFields) bundle.getParcelable("ARGS_ADDITIONAL_FIELDS") : null, bundle != null ? bundle.getString("ARGS_REGTOKEN") : null, bundle != null ? bundle.getBoolean("ARGS_FROM_LOGIN") : true, bundle != null ? (SocialProvider) bundle.getParcelable("ARGS_SOCIAL_PROVIDER") : null);
                ArgsFields argsFields = linkAccountParam.argsFields;
                List list = null;
                if (argsFields != null) {
                    list = argsFields.fields;
                }
                // Missing argsFields and a null fields list both become an empty list, so
                // ConflictingAccountLookup is never handed a null list.
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                // A null regToken is passed as an empty string both to getConflictingAccount and
                // to the lookup, whose result is then switched into through SwitchMapFunction.
                return new SingleMap(repository.gigyaManager.getConflictingAccount(linkAccountParam.regToken == null ? "" : linkAccountParam.regToken), new SwitchMapFunction(new ConflictingAccountLookup(repository, linkAccountParam.fromLogin, linkAccountParam.regToken == null ? "" : linkAccountParam.regToken, linkAccountParam.socialProvider, list), 28));
            }
            default: {
                TcfStateManager tcfStateManager = (TcfStateManager) owner;
                ConsentState consentState = (ConsentState) argument;
                Intrinsics.checkNotNullParameter(tcfStateManager, "this$0");
                Intrinsics.checkNotNullParameter(consentState, "$currentState");
                // The state is cast to ConsentState.Available, so any other ConsentState subtype
                // throws ClassCastException here. acceptAll's result is what gets saved, and
                // saveState's return value is returned as is.
                return tcfStateManager.saveState(tcfStateManager.acceptAll((ConsentState.Available) consentState));
            }
        }
    }

    public DelegatingSupplier(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }
}
