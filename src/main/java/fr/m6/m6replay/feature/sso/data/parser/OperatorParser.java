/*
 * Turns a JSON response into an SSO Operator. parseData hands the response reader to
 * parseOperator, which walks one object field by field and fills an Operator from the code,
 * active, login_url and logos_path keys.
 */
package fr.m6.m6replay.feature.sso.data.parser;

import android.text.TextUtils;

import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import fr.m6.m6replay.parser.HttpResponse;
import fr.m6.m6replay.parser.SimpleJsonReader;

public class OperatorParser extends AbstractJsonPullParser<Operator> {
    @Override
    public Operator parseData() throws Exception {
        HttpResponse httpResponse = mHttpResponse;
        // A missing response or body yields null rather than an exception.
        if (httpResponse != null && httpResponse.getData() != null) {
            return parseOperator(mHttpResponse.getData());
        }
        return null;
    }

    public static Operator parseOperator(SimpleJsonReader reader) throws Exception {
        // When optBeginObject reports no object, the method returns null without reading further.
        if (reader.optBeginObject()) {
            Operator operator = new Operator();
            // active is kept in a local instead of on the Operator because it only decides whether
            // the result is returned; a missing key counts as inactive.
            boolean isActive = false;

            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "code":
                        operator.setCode(reader.optString());
                        break;
                    case "active":
                        isActive = reader.nextBooleanOrDefault(false);
                        break;
                    case "login_url":
                        operator.setLoginUrl(reader.optString());
                        break;
                    case "logos_path":
                        operator.setLogosPath(reader.optString());
                        break;
                    default:
                        // Unknown keys are skipped so the reader stays aligned on the next name.
                        reader.skipValue();
                }
            }

            reader.endObject();

            // Only active operators with a code are returned
            if (isActive && !TextUtils.isEmpty(operator.getCode())) {
                return operator;
            }
        }
        return null;
    }
}
