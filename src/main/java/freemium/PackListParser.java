package freemium;

import androidx.annotation.NonNull;

import fr.m6.m6replay.feature.premium.data.freemium.model.Pack;
import fr.m6.m6replay.parser.SimpleJsonReader;

import app.parser.ResponseHeaders;
import app.parser.ObjectParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A parser used to parse a list of packs.
 *
 */
public final class PackListParser extends ObjectParser<List<Pack>> {

    @Override
    @NonNull
    public List<Pack> parse(@NonNull SimpleJsonReader reader,
                            @NonNull ResponseHeaders continuation2) throws Exception {
        return parsePacks(reader);
    }

    /**
     * Every element goes through parsePack and its result is added even when null, so the list has
     * one entry per array element. Returns an empty list when optBeginArray() is false.
     */
    @NonNull
    public static List<Pack> parsePacks(@NonNull SimpleJsonReader reader) throws Exception {
        List<Pack> packs = new ArrayList<>();
        if (reader.optBeginArray()) {
            while (reader.hasNext()) {
                packs.add(PackParser.parsePack(reader));
            }
            reader.endArray();
        }
        return packs;
    }
}
