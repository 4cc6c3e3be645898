package app.data;

import app.paging.PagedResult;
import app.parser.PagedCollectionParser;
import app.replay.json.ProgramListParser;
import app.ui2.ApiRequests;
import app.ui2.PagedLoader;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;

/**
 * Pages the folder programs that match a single program id, always under the default service, 8
 * per request.
 */
public final class ProgramIdPageLoader extends PagedLoader<Program>
{
  public final long programId;
  public final long  folderId;

  public ProgramIdPageLoader(long programId, long folderId)
  {
    super();
    this.programId = programId;
    this.folderId = folderId;
  }

  @Override
  public PagedResult<Program> loadPage(int page) throws Exception
  {
    // The service code comes from Service.defaultService, so callers cannot choose the service; programId
    // is wrapped in a one-element array.
    return ApiClient.executeOrNull(
        ApiRequests.fetchFolderPrograms(Service.getCode(Service.defaultService), folderId, new Long[] {programId}, 8, page),
        new PagedCollectionParser<>(new ProgramListParser()));
  }
}
