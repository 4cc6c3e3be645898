/*
 * Fetches one page of the programs in a service folder, 24 per request, with no program id filter,
 * and parses it as a paged program list.
 */
package app.data;

import app.paging.PagedResult;
import app.parser.PagedCollectionParser;
import app.replay.json.ProgramListParser;
import app.ui2.ApiRequests;
import app.ui2.PagedLoader;

import fr.m6.m6replay.model.replay.Program;

public final class ProgramPageLoader extends PagedLoader<Program>
{
  public final String serviceId;
  public final long folderId;

  public ProgramPageLoader(String serviceId, long folderId)
  {
    super();
    this.serviceId = serviceId;
    this.folderId = folderId;
  }

  @Override
  public PagedResult<Program> loadPage(int page) throws Exception
  {
    return ApiClient.executeOrNull(
        ApiRequests.fetchFolderPrograms(serviceId, folderId, null, 24, page), new PagedCollectionParser<>(new ProgramListParser()));
  }
}
