/*
 * Builds the account-link submission from the form items by taking the first e-mail field and
 * first password field. When both values are non-empty it logs in with the registration token on
 * the io scheduler, maps the result and records success on emission. Otherwise it produces a
 * failing Maybe instead of throwing. Either Maybe goes to the use case's submitFlow with the
 * new-account flag, the items and the e-mail login method, so a flow is returned for any input.
 */
package app.lambdas;

import io.reactivex.Maybe;
import io.reactivex.Single;

import app.util.function.ThrowingSupplier;

import com.obnomex.feature.form.domain.model.item.field.EmailInputField;
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField;

import fr.m6.m6replay.feature.linkaccount.domain.usecase.SiteLinkAccountUseCase;
import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase;
import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase.SuccessTracker;

import app.rx.functions.SwitchFunction;
import app.auth.LoginMethod;
import gigya.user.GigyaUserInfo;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/** Links the site account with the e-mail and password of the form, or fails when either is empty. */
public final class LinkAccountSupplier implements ThrowingSupplier {
    public final SubmitLinkAccountUseCase $useCase;
    public final List $valueItems;

    public final String $regToken;

    public final boolean $isNewAccount;

    @Override
    public final Object get() {
        List valueItems = this.$valueItems;
        SubmitLinkAccountUseCase useCase = this.$useCase;
        String regToken = this.$regToken;
        boolean isNewAccount = this.$isNewAccount;
        int flags = SubmitLinkAccountUseCase.DEFAULT_FLAGS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueItems, "$valueItems");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(useCase, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(regToken, "$regToken");
        // filterIsInstance keeps only items of that type and firstOrNull takes the first or null,
        // so a missing field and a field holding null both give a null email; the password lookup
        // below works the same way.
        EmailInputField emailField = (EmailInputField)CollectionsKt.firstOrNull(CollectionsKt.filterIsInstance(valueItems, EmailInputField.class));
        String email = emailField != null ? emailField.getValue() : null;
        PasswordInputField passwordField = (PasswordInputField)CollectionsKt.firstOrNull(CollectionsKt.filterIsInstance(valueItems, PasswordInputField.class));
        String password = passwordField != null ? passwordField.getValue() : null;
        boolean canLink;
        boolean emailEmpty;
        // Null and "" both count as empty; only length is tested, so a value of " " is not empty.
        if ((email == null || email.length() == 0)) {
            emailEmpty = true;
        } else {
            emailEmpty = false;
        }

        Object linkResult;
        // Linking needs both values, e.g. email "a@b" with password "" makes canLink false.
        if (!emailEmpty && !(password == null || password.length() == 0)) {
            canLink = true;
        } else {
            canLink = false;
        }

        if (canLink) {
            SiteLinkAccountUseCase siteLinkAccountUseCase = useCase.siteLinkAccountUseCase;
            // Throws NullPointerException here if the use case holds no site-link use case.
            Objects.requireNonNull(siteLinkAccountUseCase);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
            Single linkCall = siteLinkAccountUseCase.gigyaManager.login(regToken, email, password).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            SwitchFunction mapper = new SwitchFunction(LinkAccountResultMapper.INSTANCE, 22);
            Single mapped = linkCall.map(mapper::apply);
            // Converting to Maybe gives both branches the type that submitFlow takes.
            Maybe linked = mapped.toMaybe();
            Objects.requireNonNull(linked);
            SuccessTracker successTracker = new SuccessTracker(isNewAccount, useCase);
            // The tracker runs only when a user info is emitted; errors pass by it.
            linkResult = linked.doOnSuccess(userInfo -> successTracker.invoke((GigyaUserInfo) userInfo));
        } else {
            // The error is emitted, not thrown, so submitFlow still receives it; the message
            // prints an empty password as it is (null or "") and hides a non-empty one as "***".
            linkResult = Maybe.error(new IllegalArgumentException("email and password cannot be empty (email: " + email + ", password: "
                    + (password == null || password.length() == 0 ? password : "***")));
        }

        return useCase.submitFlow((Maybe)linkResult, isNewAccount, valueItems, LoginMethod.EMAIL);
    }

    public LinkAccountSupplier(List valueItems, SubmitLinkAccountUseCase useCase, String regToken, boolean isNewAccount) {
        this.$valueItems = valueItems;
        this.$useCase = useCase;
        this.$regToken = regToken;
        this.$isNewAccount = isNewAccount;
    }
}
