/*
 * Loads one page of program folders for one service code. It builds the middleware folders URL
 * from the requested offset with a fixed page size of 99, then parses the reply through a paging
 * parser that wraps the folder parser.
 */
package fr.m6.m6replay.provider;


import app.ui2.PagedLoader;
import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.model.folder.ProgramsFolder;
import app.paging.PagedResult;
import app.parser.FolderParser;
import app.parser.PagedCollectionParser;

import java.util.Locale;

import okhttp3.Request;

public final class FoldersPageHelper extends PagedLoader<ProgramsFolder> {
    public final String serviceCode;

    public FoldersPageHelper(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    @Override
    public PagedResult<ProgramsFolder> loadPage(final int offset) throws Exception{
        String serviceCode = this.serviceCode;
        final int limit = 99;

        // Locale.US keeps %d as ASCII digits whatever the device locale, e.g. offset 20 gives
        // "folders?offset=20&limit=99". The service code is inserted as is, without URL
        // encoding.
        String url = String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/folders?offset=%4$d&limit=%5$d",
                WebServices.getMiddlewareBaseUrl(),
                WebServices.getPlatform(),
                serviceCode,
                offset,
                limit);

        final Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();

        // Each page is a separate GET request and nothing is cached between pages; the
        // download-and-parse result is returned as is.
        return DataProvider.downloadAndParse(builder.build(), new PagedCollectionParser<>(new FolderParser()));
    }
}
