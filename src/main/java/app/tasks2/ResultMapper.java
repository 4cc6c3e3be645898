/*
 * Keeps one captured object in source and uses it according to index, so the same class serves in
 * RxJava chains both as an error-recovery step and as a step that turns a list into a Single.
 */
package app.tasks2;

import fr.m6.m6replay.feature.sso.domain.usecase.GetPackLogoPathsUseCase;

import app.sso.SsoOperatorPresenter;
import com.obnomex.feature.premium.domain.offer.model.Extra;
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription;
import gigya.user.GigyaUserInfo;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * index 0 turns an error into a fixed account. Any other index maps a list of subscriptions to
 * their packs' logo paths.
 */
public final class ResultMapper implements io.reactivex.functions.Function {
    public final int index;
    public final Object source;

    public ResultMapper(Object source, int index) {
        this.index = index;
        this.source = source;
    }

    public final Object apply(Object obj) {
        switch (this.index) {
            case 0:
                GigyaUserInfo gigyaUserInfo = (GigyaUserInfo) this.source;
                Throwable error = (Throwable) obj;
                // The error itself is ignored. The branch only checks that the captured account is
                // non-null and returns it, so every error maps to the same object.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gigyaUserInfo, "$updatedAccount");
                return gigyaUserInfo;
            default:
                SsoOperatorPresenter ssoOperatorPresenter = (SsoOperatorPresenter) this.source;
                List list = (List) obj;
                int requestCode = SsoOperatorPresenter.DEFAULT_VALUE;
                // Looks up the use case in the presenter's scope on each apply; requireNonNull
                // throws NullPointerException if the lookup yields null.
                GetPackLogoPathsUseCase getPackLogoPathsUseCase = (GetPackLogoPathsUseCase) ssoOperatorPresenter.scope.getInstance(GetPackLogoPathsUseCase.class);
                Objects.requireNonNull(getPackLogoPathsUseCase);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "param");
                // Each subscribed pack's offer gives its logo path; packs without one are left out.
                return new SingleFromCallable(() -> {
                    List<String> logoPaths = new ArrayList<>();
                    for (Object item : list) {
                        // Every element must be a Subscription or the cast throws; the output
                        // keeps the order of the input list.
                        Extra extra = ((Subscription) item).getOffer().getExtra();
                        String logoPath = extra != null ? extra.getLogoPath() : null;
                        if (logoPath != null) {
                            logoPaths.add(logoPath);
                        }
                    }
                    return logoPaths;
                });
        }
    }
}
