/*
 * Parses a JSON array of tag objects into TagFolder instances bound to the Service given at
 * construction. HashtagsParser.parseTag reads each element, and TagFolder.create wraps the result.
 */
package fr.m6.m6replay.parser;

import app.parser.ResponseHeaders;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.TagFolder;

import java.util.ArrayList;
import java.util.List;

public class TagFoldersParser extends AbstractJsonPullParser<List<TagFolder>> {

    private Service mService;

    public TagFoldersParser(Service service) {
        this.mService = service;
    }

    @Override
    public List<TagFolder> parse(SimpleJsonReader pSimpleJsonReader, ResponseHeaders httpResponse) throws Exception {
        return parseFolders(pSimpleJsonReader, mService);
    }

    public static List<TagFolder> parseFolders(SimpleJsonReader pSimpleJsonReader, Service service) throws Exception {
        List<TagFolder> res = new ArrayList<>();

        pSimpleJsonReader.beginArray();
        while (pSimpleJsonReader.hasNext()) {
            res.add(parseFolder(pSimpleJsonReader, service));
        }
        pSimpleJsonReader.endArray();

        return res;
    }

    public static TagFolder parseFolder(SimpleJsonReader pSimpleJsonReader, Service service) throws Exception {
        // Parsed folders are never main folders, so their display name gets a # prefix, and each
        // one is marked as having a sponsor.
        return TagFolder.create(HashtagsParser.parseTag(pSimpleJsonReader), service, false, true);
    }
}
