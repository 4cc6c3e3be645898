/*
 * Reads a JSON array of media into a PagedResult. Each item goes through MediaParser.parseMedia
 * with the optional program and config. The paging numbers come from the X-Rest-Collection headers
 * when response headers are given.
 */
package app.replay.json;

import androidx.annotation.NonNull;
import config.Config;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.parser.JsonModelParsers;
import fr.m6.m6replay.parser.SimpleJsonReader;
import app.paging.PagedResult;
import app.parser.ResponseHeaders;
import app.parser.ObjectParser;

import java.util.ArrayList;
import java.util.List;

public final class PagedMediaParser extends ObjectParser<PagedResult<Media>> {

    public Program program;
    public Config config;

    public PagedMediaParser(Config config) {
        this(config, null);
    }

    public PagedMediaParser(Config config, Program program) {
        this.config = config;
        this.program = program;
    }

    @NonNull
    @Override
    public final PagedResult<Media> parse(@NonNull SimpleJsonReader reader, ResponseHeaders continuation) throws Exception {
        final Program localProgram = program;
        final Config localConfig = config;

        reader.beginArray();
        List<Media> medias = new ArrayList<>();
        while (reader.hasNext()) {
            // Items that come back null are left out of the list and of the fallback counts below.
            Media media = MediaParser.parseMedia(reader, localProgram, continuation, localConfig);
            if (media != null) {
                medias.add(media);
            }
        }
        reader.endArray();

        int offset;
        int limit;
        int total;
        if (continuation != null) {
            offset = JsonModelParsers.getIntParam(continuation, "X-Rest-Collection-Offset");
            limit = JsonModelParsers.getIntParam(continuation, "X-Rest-Collection-Limit");
            total = JsonModelParsers.getIntParam(continuation, "X-Rest-Collection-Count");
        } else {
            // Without headers, 12 parsed media give offset 0, limit 12 and total 12.
            offset = 0;
            limit = medias.size();
            total = medias.size();
        }

        return new PagedResult<>(medias, offset, limit, total);
    }
}
