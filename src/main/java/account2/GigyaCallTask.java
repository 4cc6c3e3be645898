package account2;

import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.adapter.RestAdapter;

import java.util.Map;

import collections.EmptyMapHolder;
import collections.MapUtils;
import lang.Pair2;
import reactive.EmitterConsumer;
import io.reactivex.SingleEmitter;

/**
 * Holds the context of a Gigya request: either a {@code Gigya#send} call (mode 0)
 * or an e-mail/password login, optionally linking with a registration token.
 */
public final class GigyaCallTask implements EmitterConsumer {

    /**
     * 0 means a raw send and 1 an e-mail login; accept relies on it to know how to cast payload
     * and option.
     */
    public final int mode;
    public final Gigya gigya;
    public final String key;
    public final Object payload;
    public final Object option;
    public final GigyaAccountManager owner;

    public GigyaCallTask(Gigya gigya, String endpoint, Map params, RestAdapter.HttpMethod method, GigyaAccountManager accountManager)
        {
        super();
        this.mode = 0;
        this.gigya = gigya;
        this.key = endpoint;
        this.payload = params;
        this.option = method;
        this.owner = accountManager;
        }

    public GigyaCallTask(String email, String password, String regToken, Gigya gigya, GigyaAccountManager accountManager)
        {
        super();
        this.mode = 1;
        this.key = email;
        this.payload = password;
        this.option = regToken;
        this.gigya = gigya;
        this.owner = accountManager;
        }

    @Override
	public void accept(final SingleEmitter emitter) {
		switch (mode) {
		case 0:
			// These casts hold because the mode-0 constructor stores a Map and an HttpMethod here.
			gigya.send(key, (Map) payload, ((RestAdapter.HttpMethod) option).intValue(), GigyaApiResponse.class, new SingleLoginCallback(emitter, owner));
			return;
		default:
			String password = (String) payload;
			String regToken = (String) option;
			// With a regToken the login also links the account via loginMode "link"; without one
			// only loginID, password and include are sent.
			gigya.login(MapUtils.plus(MapUtils.mapOf(new Pair2<>("loginID", key), new Pair2<>("password", password),
					new Pair2<>("include", "profile,data")),
					regToken != null ? MapUtils.mapOf(new Pair2<>("regToken", regToken), new Pair2<>("loginMode", "link"))
					: EmptyMapHolder.INSTANCE), new LoginCallback(emitter, owner));
			return;
		}
	}
	}
