package fr.m6.m6replay.search.parser;

import fr.m6.m6replay.model.replay.Media;
import app.parser.ResponseHeaders;
import fr.m6.m6replay.parser.SimpleJsonReader;
import app.replay.json.MediaParser;
import app.data.AppConfig;

/**
 * A parser for the results returned by Algolia search returning Medias
 */
public class MediaAlgoliaHitsParser extends AbstractAlgoliaHitsParser<Media> {
    @Override
    protected Media parseHit(SimpleJsonReader reader, ResponseHeaders response) throws Exception {
        // Each hit is read as a Media, with null as the second argument and the app's config.
        return MediaParser.parseMedia(reader, null, response, AppConfig.getInstance());
    }
}
