package account2;

import com.gigya.android.sdk.Gigya;

import java.util.Map;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Holds the context of a login
 * with an authentication provider in the Gigya SDK using its {@code Gigya#login}.
 */
public final class ProviderLoginTask implements SingleOnSubscribe<Object> {
	public final Object context;
	public final Object provider;
	public final Object params;
	public final Object owner;

	public ProviderLoginTask(final Object kernel, final Object provider,
			final Object params, final Object handler) {
		super();
		this.context = kernel;
		this.provider = provider;
		this.params = params;
		this.owner = handler;
	}

	@Override
	public void subscribe(SingleEmitter<Object> emitter) {
		((Gigya) context).login((String) provider, (Map) params,
				new LoginCallback(emitter, (GigyaAccountManager) owner));
	}
}
