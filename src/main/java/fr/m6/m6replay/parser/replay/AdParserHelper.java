package fr.m6.m6replay.parser.replay;

import fr.m6.m6replay.media.ad.Ad;
import fr.m6.m6replay.media.ad.AdServicesLocator;
import fr.m6.m6replay.model.replay.AdInfo;
import app.parser.JsonParser;
import fr.m6.m6replay.parser.SimpleJsonReader;

/**
 * Helper class containing methods for parsing Ad informations. This is intended to be shared between Program Parsers.
 */
public class AdParserHelper {
    /**
     * Parses the informations of the Ad defined in json string.
     *
     * @param adInfo      object encapsulating the informations of the Ad
     * @param adClassName the class name of the Ad object to create based on the Ad informations
     * @param jsonReader  JSON reader
     * @param preroll     true if the ad is a preroll ad, else false
     * @return True, if the Ad was parsed else false. A Ad can be non-parsed if the ad json
     * representation is not known in the application.
     * @throws Exception
     */
    public static boolean parseAd(AdInfo adInfo, String adClassName, SimpleJsonReader jsonReader, boolean preroll) throws Exception {
        // Returns false only when no parser is registered for adClassName, and then the reader is
        // not advanced here. A parser that yields no Ad still counts as parsed.
        boolean ret;
        JsonParser<? extends Ad> adParser = AdServicesLocator.getParser(adClassName);
        if (adParser != null) {
            Ad ad = adParser.parse(jsonReader, null);
            // Only non-null ads are added, and the preroll flag decides how adInfo stores them.
            if (ad != null) {
                adInfo.add(ad, preroll);
            }
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }
}
