package fr.m6.m6replay.parser.inapp;

import app.parser.ResponseHeaders;

import fr.m6.m6replay.feature.premium.data.freemium.model.Store;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import fr.m6.m6replay.parser.SimpleJsonReader;

import freemium.StoreListParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the list of stores linked to a user and keeps their codes, in the order given. Entries
 * that are not objects or have no code are skipped.
 */
public class LinkedStoreCodesParser extends AbstractJsonPullParser<List<String>> {

    @Override
    public List<String> parse(SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        List<String> codes = new ArrayList<>();
        for (Store store : StoreListParser.parseStores(reader)) {
            if (store != null && store.code != null) {
                codes.add(store.code);
            }
        }
        return codes;
    }
}
