/*
 * Reads one JSON object and gathers official accounts from two of its keys into a single flat
 * list: a lone object under serviceUser and an array of objects under tops. Both paths reuse
 * parseOfficialAccount, which copies five string fields onto a new LiveFeedOfficialAccount. The
 * list keeps the order in which the keys and array elements appear in the body, so the serviceUser
 * account comes first only if the server sends that key first.
 */
package fr.m6.m6replay.parser;

import app.parser.ResponseHeaders;

import fr.m6.m6replay.model.LiveFeedOfficialAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a list of official accounts.
 */
public class LiveFeedOfficialAccountsParser extends AbstractJsonPullParser<List<LiveFeedOfficialAccount>> {
    @Override
    public List<LiveFeedOfficialAccount> parse(final SimpleJsonReader pSimpleJsonReader, final ResponseHeaders pHttpResponse) throws Exception {
        // Headers are ignored; only the body is read.
        return parseContent(pSimpleJsonReader);
    }

    /**
     * Generate Official account item list
     *
     * @param pSimpleJsonReader reader to parse
     * @return Official account items list
     */
    private static List<LiveFeedOfficialAccount> parseContent(final SimpleJsonReader pSimpleJsonReader) throws Exception {
        final List<LiveFeedOfficialAccount> res = new ArrayList<>();

        // Parse result
        pSimpleJsonReader.beginObject();
        while (pSimpleJsonReader.hasNext()) {
            final String tagName = pSimpleJsonReader.nextName();
            switch (tagName) {
                case "serviceUser":
                    res.add(parseOfficialAccount(pSimpleJsonReader));
                    break;
                case "tops":
                    pSimpleJsonReader.beginArray();
                    while (pSimpleJsonReader.hasNext()) {
                        // Each array element is parsed as a full account object, so an empty tops
                        // array adds nothing and the list may end up empty.
                        res.add(parseOfficialAccount(pSimpleJsonReader));
                    }
                    pSimpleJsonReader.endArray();
                    break;
                default:
                    // Other top-level values are consumed whole so the loop can read the next key.
                    pSimpleJsonReader.skipValue();
            }
        }
        pSimpleJsonReader.endObject();

        return res;
    }

    private static LiveFeedOfficialAccount parseOfficialAccount(final SimpleJsonReader pSimpleJsonReader) throws Exception {
        // Fields absent from the JSON are left at whatever a newly constructed
        // LiveFeedOfficialAccount holds.
        final LiveFeedOfficialAccount res = new LiveFeedOfficialAccount();

        pSimpleJsonReader.beginObject();
        while (pSimpleJsonReader.hasNext()) {
            final String tagName = pSimpleJsonReader.nextName();
            switch (tagName) {
                case "screenName":
                    res.setScreenName(pSimpleJsonReader.optString());
                    break;
                case "profileImageUrl":
                    res.setProfileImageUrl(pSimpleJsonReader.optString());
                    break;
                case "profileImageUrlHttps":
                    res.setProfileImageUrlHttps(pSimpleJsonReader.optString());
                    break;
                case "name":
                    res.setName(pSimpleJsonReader.optString());
                    break;
                case "hashtag":
                    res.setHashtag(pSimpleJsonReader.optString());
                    break;
                default:
                    pSimpleJsonReader.skipValue();
            }
        }
        pSimpleJsonReader.endObject();

        return res;
    }
}
