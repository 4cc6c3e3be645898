package account2;

import com.gigya.android.sdk.Gigya;
import com.urbanairship.automation.b_2.b_3;
import com.urbanairship.automation.m_2;
import com.urbanairship.automation.r_2;
import com.urbanairship.automation.t_2;

import java.util.Map;

import reactive.EmitterConsumer;
import io.reactivex.SingleEmitter;

/**
 * Holds the context of a login
 * with an authentication provider in the Gigya SDK using its {@code Gigya#login}.
 * Also relays an automation result callback.
 */
public final class ProviderLoginTask implements EmitterConsumer, b_3 {
	/**
	 * accept and a cast these fields to different types, so an instance only works for the role
	 * its arguments fit.
	 */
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
	public void accept(SingleEmitter emitter) {
		((Gigya) context).login((String) provider, (Map) params,
				new LoginCallback(emitter, (GigyaAccountManager) owner));
	}

	@Override
	public void a(final int result) {
		m_2 c = (m_2) context;
		// Only a zero result stores params under the provider's key; the owner is told every
		// result.
		if (result == 0) {
			c.p.put(((r_2) provider).a, (t_2) params);
		}
		((b_3) owner).a(result);
	}
}
