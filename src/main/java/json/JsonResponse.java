/*
 * Receives a JSON request's callbacks, keeping its request source and a response field that stays
 * null until assigned.
 */
package json;

import org.json.JSONObject;

import request.JsonRequest;
import request.RequestSource;

public final class JsonResponse
implements JsonRequest.Listener {
    public JSONObject response;
    public final RequestSource source;

    public JsonResponse(RequestSource source) {
        this.source = source;
    }
}
