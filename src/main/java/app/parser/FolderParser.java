package app.parser;

import fr.m6.m6replay.model.folder.ProgramsFolder;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the array of program folders that the middleware folders endpoint returns. Each object
 * uses the keys of the middleware's other objects: "id", "title", "code" and "sort_index".
 */
public final class FolderParser extends ObjectParser<List<ProgramsFolder>> {
    @Override
    public List<ProgramsFolder> parse(SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        List<ProgramsFolder> folders = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {
            folders.add(parseFolder(reader));
        }
        reader.endArray();

        return folders;
    }

    private static ProgramsFolder parseFolder(SimpleJsonReader reader) throws Exception {
        // Fields absent from the object keep the ProgramsFolder defaults; unknown keys are skipped.
        ProgramsFolder folder = new ProgramsFolder();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "id":
                    folder.id = reader.nextLongOrDefault(0);
                    break;
                case "title":
                    folder.displayName = reader.optString();
                    break;
                case "code":
                    folder.key = reader.optString();
                    break;
                case "sort_index":
                    folder.sortOrder = reader.nextIntOrDefault(0);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return folder;
    }
}
