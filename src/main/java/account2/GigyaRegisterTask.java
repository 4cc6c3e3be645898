/*
 * Registers a new Gigya account with e-mail, password and extra params when a Single subscribes. A
 * LoginCallback that holds the emitter and the account manager reports the result. Each
 * subscription makes its own register call.
 */
package account2;

import com.gigya.android.sdk.Gigya;

import java.util.Map;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Holds the context of a request
 * registering an account in the Gigya SDK using its {@code Gigya#register}.
 */
public final class GigyaRegisterTask implements SingleOnSubscribe<Object> {
	
    public final Gigya gigya;
	public final String email;
	public final String password;
	public final Map params;
	public final GigyaAccountManager owner;

	public GigyaRegisterTask(final Gigya gigya, final String email, final String password, final Map params, final GigyaAccountManager accoutnManager) {
		super();
		this.gigya = gigya;
		this.email = email;
		this.password = password;
		this.params = params;
		this.owner = accoutnManager;
	}

	@Override
	public void subscribe(final SingleEmitter<Object> emitter) {
		gigya.register(email, password, params, new LoginCallback(emitter, owner));
	}
}
