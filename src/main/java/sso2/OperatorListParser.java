package sso2;

import androidx.annotation.NonNull;

import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;

import app.parser.ResponseHeaders;
import app.parser.ObjectParser;

/**
 * A generic parsers used to parse a list of {@link Operator}s
 *
 */
public final class OperatorListParser extends ObjectParser<List<Operator>> {

    /**
     * Null results from parseOperator are left out; these include inactive operators and those
     * without a code. Returns an empty list when optBeginArray() is false.
     */
    @Override
    @NonNull
    public List<Operator> parse(@NonNull SimpleJsonReader reader,
                                @NonNull ResponseHeaders headers) throws Exception {
        List<Operator> operators = new ArrayList<>();
        if (reader.optBeginArray()) {
            while (reader.hasNext()) {
                Operator operator = OperatorParser.parseOperator(reader);
                if (operator != null) {
                    operators.add(operator);
                }
            }
            reader.endArray();
        }
        return operators;
    }
}
