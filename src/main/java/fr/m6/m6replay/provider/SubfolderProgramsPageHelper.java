/*
 * Loads one page of a subfolder's programs. It requests them for the default service using the
 * stored folder and subfolder ids, then parses the reply with a paging program-list parser.
 */
package fr.m6.m6replay.provider;


import app.ui2.PagedLoader;
import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;
import app.paging.PagedResult;
import app.parser.PagedCollectionParser;
import app.replay.json.ProgramListParser;

public final class SubfolderProgramsPageHelper extends PagedLoader<Program> {
    public final long folderId;
    public final long subfolderId;

    public SubfolderProgramsPageHelper(long folderId, long subfolderId) {
        this.folderId = folderId;
        this.subfolderId = subfolderId;
    }

    @Override
    public PagedResult<Program> loadPage(final int offset) throws Exception {
        // The service comes from Service.defaultService, not from the folder ids.
        String serviceCode = Service.getCode(Service.defaultService);
        // The folder id is sent as a one-element array. The offset is forwarded unchanged; pages hold 99.
        return DataProvider.downloadAndParse(WebServices.getFolderPrograms(serviceCode, subfolderId, new Long[]{folderId}, 8, offset, 99), new PagedCollectionParser<>(new ProgramListParser()));
    }
}
