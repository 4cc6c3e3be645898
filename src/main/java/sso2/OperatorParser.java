/*
 * Reads one operator JSON object into an Operator and keeps it only if it is marked active and has
 * a non-empty code; otherwise the result is null. parse forwards to parseOperator, which
 * OperatorListParser also calls for each array element.
 */
package sso2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.parser.SimpleJsonReader;

import app.parser.ResponseHeaders;
import app.parser.ObjectParser;

/**
 * A parser used to parse a {@link Operator}.
 *
 */
public final class OperatorParser extends ObjectParser<Operator> {

    @Override
    @Nullable
    public Operator parse(@NonNull SimpleJsonReader reader,
                          @NonNull ResponseHeaders headers) throws Exception {
        return parseOperator(reader);
    }

    @Nullable
    public static Operator parseOperator(@NonNull SimpleJsonReader reader) throws Exception {
        Operator operator = null;
        if (reader.optBeginObject()) {
            operator = new Operator();
            // Starts false, so an object without an active key is dropped.
            boolean active = false;
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "code":
                        operator.code = reader.optString();
                        break;
                    case "login_url":
                        operator.name = reader.optString();
                        break;
                    case "logos_path":
                        operator.logoBaseUrl = reader.optString();
                        break;
                    case "active":
                        active = reader.nextBooleanOrDefault(false);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Checked after endObject so the whole object is consumed even when it is discarded.
            // For example, {"code":"x"} with no active key, or active true with code "", both give
            // null.
            if (!active || TextUtils.isEmpty(operator.code)) {
                operator = null;
            }
        }
        return operator;
    }
}
