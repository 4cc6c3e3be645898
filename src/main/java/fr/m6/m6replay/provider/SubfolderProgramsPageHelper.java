package fr.m6.m6replay.provider;


import fr.m6.m6replay.helper.PageHelper;
import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.paging.model.Page;
import fr.m6.m6replay.parser.PageParser;
import fr.m6.m6replay.parser.replay.ProgramsParser;

/**
 * Pages the programs of one subfolder inside one folder, always for the default service.
 */
public final class SubfolderProgramsPageHelper extends PageHelper<Program> {
    public final long folderId;
    public final long subfolderId;

    public SubfolderProgramsPageHelper(long folderId, long subfolderId) {
        this.folderId = folderId;
        this.subfolderId = subfolderId;
    }

    @Override
    public Page<Program> getPage(final int offset, final int limit) throws Exception {
        String serviceCode = Service.getCode(Service.defaultService);
        // The folder id is sent as a one-element array. Offset and limit are forwarded unchanged.
        return DataProvider.downloadAndParse(WebServices.getFolderPrograms(serviceCode, subfolderId, new Long[]{folderId}, 8, offset, limit), new PageParser<>(ProgramsParser.class));
    }
}
