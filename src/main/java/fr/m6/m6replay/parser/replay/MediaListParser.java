/*
 * Reads one JSON array from the reader and builds the media list, passing each element to
 * MediaParser.parseMedia with the response headers, the held config and null as its second
 * argument.
 */
package fr.m6.m6replay.parser.replay;

import app.parser.ObjectParser;
import app.parser.ResponseHeaders;
import app.replay.json.MediaParser;
import config.Config;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a media array into a list, dropping the items that parse to null.
 */
public final class MediaListParser extends ObjectParser<List<Media>> {
    public Config config;

    public MediaListParser(Config config) {
        this.config = config;
    }

    @Override
    public List<Media> parse(SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        // An empty array yields an empty list, never null.
        List<Media> medias = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // Each call must consume exactly one element, or hasNext and endArray would read out
            // of step.
            Media media = MediaParser.parseMedia(reader, null, headers, config);
            if (media != null) {
                medias.add(media);
            }
        }
        reader.endArray();
        return medias;
    }
}
