/*
 * Builds a new reactive source each time get is called, using the account manager's state at that
 * moment. The refresh fails at once when the manager is neither connected nor logged in. Otherwise
 * it runs a Gigya callback as a Single and sends errors to a session error handler. The account
 * Maybe is empty when not logged in. Otherwise it fetches the account, maps it with the extractor
 * and, on error, resumes with the logout fallback.
 */
package account2;

import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.account.models.GigyaAccount;

import app.integration.CallbackAdapter;
import errors.SessionErrorHandler;
import app.util.function.ThrowingSupplier;
import app.tasks2.FunctionMapper;
import app.tasks2.FunctionWrapper;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.maybe.MaybeMap;
import maybe.MaybeOnErrorResumeNext;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import single.CallbackSingle;

/**
 * Supplies either a session refresh {@link Completable} (mode 0) or the current
 * account {@link Maybe} (any other mode).
 */
public final class SessionSupplier implements ThrowingSupplier {
	public final int mode;
	public final GigyaAccountManager owner;
	public SessionSupplier(final GigyaAccountManager owner, final int ownerId) {
		super();
		this.mode = ownerId;
		this.owner = owner;
	}
	@Override
	public Object get() {
		switch (mode) {
		case 0: {
			GigyaAccountManager owner = this.owner;
			Completable completable;
			// The refresh fails only if both checks are false, so a connected user who is not
			// logged in still refreshes.
			if (!owner.isConnected() && !owner.isLoggedIn()) {
				// The account is cleared during get, not at subscription, so the manager is reset
				// even if nobody subscribes.
				owner.setAccount(null);
				completable = Completable.error(new IllegalStateException("User not logged"));
			} else {
				Gigya<GigyaAccount> gigya = owner.gigya;
				CallbackAdapter adapter = new CallbackAdapter(gigya, owner, 11);
				// ignoreElement drops the Single's value, so the Completable finishes when the
				// callback succeeds.
				completable = new CallbackSingle(adapter).ignoreElement().onErrorResumeNext(new SessionErrorHandler(owner, 1));
			}
			return completable;
		}
		default: {
			GigyaAccountManager owner = this.owner;
			Maybe maybe;
			if (!owner.isLoggedIn()) {
				maybe = MaybeEmpty.INSTANCE;
			} else {
				// The fetch is set up during get.
				Maybe source = owner.fetchAccount().toMaybe();
				GigyaAccountManager.AccountExtractor extractor = GigyaAccountManager.AccountExtractor.INSTANCE;
				FunctionMapper mapper = new FunctionMapper(extractor, 18);
				MaybeMap mapped = new MaybeMap<>(source, mapper);
				GigyaAccountManager.LogoutOnErrorFunction fallback = new GigyaAccountManager.LogoutOnErrorFunction(owner);
				FunctionWrapper wrapper = new FunctionWrapper(fallback, 23);
				// This catches errors from both the fetch and the mapping step, because it wraps
				// the mapped source.
				maybe = new MaybeOnErrorResumeNext<>(mapped, wrapper);
			}
			return maybe;
		}
		}
	}
}
