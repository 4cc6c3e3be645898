package freemium;

import androidx.annotation.NonNull;

import fr.m6.m6replay.feature.premium.data.freemium.model.Pack;
import fr.m6.m6replay.feature.premium.data.freemium.model.SubscribedPack;
import fr.m6.m6replay.feature.premium.data.freemium.model.Subscription;
import fr.m6.m6replay.parser.SimpleJsonReader;

import app.parser.ResponseHeaders;
import app.parser.ObjectParser;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pair;

/**
 * A parser used to parse a list of subscribed packs.
 *
 */
public final class SubscribedPackListParser extends ObjectParser<List<SubscribedPack>> {

    /**
     * Keeps only packs that come with a subscription. A pack without a subscription key, or whose
     * subscription parses to null, is dropped. Returns an empty list when optBeginArray() is
     * false.
     */
    @Override
    @NonNull
    public List<SubscribedPack> parse(@NonNull SimpleJsonReader reader,
                                      @NonNull ResponseHeaders continuation2) throws Exception {
        List<SubscribedPack> packs = new ArrayList<>();
        if (reader.optBeginArray()) {
            while (reader.hasNext()) {
                SubscribedPack subscribedPack = null;
                Pair<Pack, Subscription> packWithSubscription = PackParser.parsePackWithSubscription(reader);
                if (packWithSubscription != null && packWithSubscription.first != null && packWithSubscription.second != null) {
                    subscribedPack = new SubscribedPack(packWithSubscription.first, packWithSubscription.second);
                }
                if (subscribedPack != null) {
                    packs.add(subscribedPack);
                }
            }
            reader.endArray();
        }
        return packs;
    }
}
