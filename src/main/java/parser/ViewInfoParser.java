package parser;

import app.parser.ObjectParser;
import app.parser.ResponseHeaders;

import fr.m6.m6replay.model.account.Interest;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;

import parser.viewinfo.InterestParser;

/**
 * Reads the user's interest subscriptions (an array of interests) through InterestParser, as
 * InterestsFetcher reads the service's interests. When the input is not an array the list comes
 * back empty.
 */
public final class ViewInfoParser extends ObjectParser<List<Interest>> {

    @Override
    public List<Interest> parse(SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        List<Interest> interests = new ArrayList<>();
        InterestParser.parse(reader, interests);
        return interests;
    }
}
