/*
 * Reads a JSON array of media for an optional program and returns the non-null items in array
 * order. Each item goes through MediaParser.parseMediaWithCache, and both parse() and the static
 * parseMediaList share this path.
 */
package app.replay.json;

import androidx.annotation.NonNull;
import config.Config;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.parser.SimpleJsonReader;
import app.parser.ResponseHeaders;
import app.parser.ObjectParser;

import java.util.ArrayList;
import java.util.List;

public final class ProgramMediaListParser extends ObjectParser<List<Media>> {

    public Config config;
    public Program program;

    public ProgramMediaListParser(Config config) {
        this(config, null);
    }

    public ProgramMediaListParser(Config config, Program program) {
        this.config = config;
        this.program = program;
    }

    @NonNull
    @Override
    public final List<Media> parse(@NonNull SimpleJsonReader reader, ResponseHeaders continuation) throws Exception {
        return parseMediaList(reader, program, continuation, config);
    }

    @NonNull
    public static List<Media> parseMediaList(@NonNull SimpleJsonReader reader, Program program, ResponseHeaders continuation, Config config) throws Exception {
        reader.beginArray();
        List<Media> medias = new ArrayList<>();
        while (reader.hasNext()) {
            // A null cache map is passed, so no cache entries are collected. The program is passed
            // on for each item.
            Media media = MediaParser.parseMediaWithCache(reader, program, null, continuation, config);
            if (media != null) {
                medias.add(media);
            }
        }
        reader.endArray();

        return medias;
    }
}
