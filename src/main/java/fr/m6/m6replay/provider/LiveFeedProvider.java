package fr.m6.m6replay.provider;

import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.model.LiveFeedItem;
import fr.m6.m6replay.model.LiveFeedOfficialAccount;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.parser.LiveFeedOfficialAccountsParser;
import fr.m6.m6replay.parser.LiveFeedParser;

import java.util.Collections;
import java.util.List;

/**
 * The class which retrieve live feeds
 */
public class LiveFeedProvider {

    /**
     * Loads the list of live feed items of a given Service.
     *
     * @param service in which live feeds are desired
     * @return the list of live feed items
     */
    public static List<LiveFeedItem> getLiveFeedItems(Service service) {
        // The result can be null, and a null result is returned to the caller as is.
        List<LiveFeedItem> items = DataProvider.downloadAndParse(WebServices.getLiveFeed(service), new LiveFeedParser());
        if (items != null) {
            // Sorts in place by LiveFeedItem's natural ordering, so the items must be mutually
            // comparable.
            Collections.sort(items);
        }
        return items;
    }

    /**
     * Loads the list of official accounts that can be displayed in the live feed carousel.
     *
     * @param service in which live feeds are desired
     * @return the list of live feed official account items
     */
    public static List<LiveFeedOfficialAccount> getLiveFeedOfficialAccounts(Service service) {
        // Unlike feed items, official accounts are returned unsorted, in the order the parser
        // produced them, and may be null.
        return DataProvider.downloadAndParse(WebServices.getLiveFeedOfficialAccounts(service), new LiveFeedOfficialAccountsParser());
    }
}
