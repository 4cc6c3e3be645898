package fr.m6.m6replay.provider;


import fr.m6.m6replay.helper.PageHelper;
import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.model.folder.ProgramsFolder;
import fr.m6.m6replay.paging.model.Page;
import fr.m6.m6replay.parser.FoldersParser;
import fr.m6.m6replay.parser.PageParser;

import java.util.Locale;

import okhttp3.Request;

/**
 * Pages the folders of a single service from the middleware folders endpoint.
 */
public final class FoldersPageHelper extends PageHelper<ProgramsFolder> {
    public final String serviceCode;

    public FoldersPageHelper(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    @Override
    public Page<ProgramsFolder> getPage(final int offset, final int limit) throws Exception{
        String serviceCode = this.serviceCode;

        // Locale.US keeps %d as ASCII digits whatever the device locale, e.g. offset 20 and limit
        // 10 give "folders?offset=20&limit=10". The service code is inserted as is, without URL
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

        return DataProvider.downloadAndParse(builder.build(), new PageParser<>(FoldersParser.class));
    }
}
