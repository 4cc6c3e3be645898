package app.tasks2;

import fr.m6.m6replay.feature.sso.domain.usecase.GetPackLogoPathsUseCase;

import app.sso.SsoOperatorPresenter;
import gigya.user.GigyaUserInfo;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.List;
import java.util.Objects;

/**
 * index 0 turns an error into a fixed account. Any other index maps a list.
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
            // The incoming throwable is ignored and the captured account is always returned, so
            // every error maps to the same value.
            case 0:
                GigyaUserInfo gigyaUserInfo = (GigyaUserInfo) this.source;
                Throwable error = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gigyaUserInfo, "$updatedAccount");
                return gigyaUserInfo;
            default:
                SsoOperatorPresenter ssoOperatorPresenter = (SsoOperatorPresenter) this.source;
                List list = (List) obj;
                int requestCode = SsoOperatorPresenter.requestCode;
                // requireNonNull makes a null lookup result fail here with NullPointerException,
                // before the list is touched.
                GetPackLogoPathsUseCase getPackLogoPathsUseCase = (GetPackLogoPathsUseCase) ssoOperatorPresenter.scope.getInstance(GetPackLogoPathsUseCase.class);
                Objects.requireNonNull(getPackLogoPathsUseCase);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "param");
                return new SingleFromCallable(new com.google.firebase.heartbeatinfo.b_2(list, 12));
        }
    }
}
