/*
 * Starts a Gigya request when a Single subscribes, and reports the result to the emitter through a
 * callback that also holds the account manager. The first constructor sets mode 0, which sends
 * params to an endpoint with an HTTP method and handles the response with SingleLoginCallback. The
 * second sets mode 1, which logs in with e-mail and password and hands the result to
 * LoginCallback. The key, payload and option fields hold different values in each mode, so
 * subscribe casts them according to the mode.
 */
package account2;

import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.adapter.RestAdapter;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Holds the context of a Gigya request: either a {@code Gigya#send} call (mode 0)
 * or an e-mail/password login, optionally linking with a registration token.
 */
public final class GigyaCallTask<T> implements SingleOnSubscribe<T> {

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

    /**
     * regToken may be null, which gives a plain login with no account linking.
     */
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
	public void subscribe(final SingleEmitter<T> emitter) {
		switch (mode) {
		case 0:
			// The HTTP method enum is passed as its int value, and the response is parsed as
			// GigyaApiResponse.
			gigya.send(key, (Map) payload, ((RestAdapter.HttpMethod) option).intValue(), GigyaApiResponse.class, new SingleLoginCallback((SingleEmitter) emitter, owner));
			return;
		// Every nonzero mode takes the login path, and only mode 1 is set by a constructor.
		default:
			String password = (String) payload;
			String regToken = (String) option;
			// Builds the login map from loginID, password and include set to "profile,data". A
			// non-null token adds regToken and loginMode "link", so a token gives five entries and
			// null gives three.
			gigya.login(MapsKt.plus(MapsKt.mapOf(new Pair<>("loginID", key), new Pair<>("password", password),
					new Pair<>("include", "profile,data")),
					regToken != null ? MapsKt.mapOf(new Pair<>("regToken", regToken), new Pair<>("loginMode", "link"))
					: MapsKt.emptyMap()), new LoginCallback((SingleEmitter) emitter, owner));
			return;
		}
	}
	}
