/*
 * Fetches one page of a service's program folders from the middleware and parses it as a paged
 * collection of folders.
 */
package app.data;

import app.paging.PagedResult;
import app.parser.FolderParser;
import app.parser.PagedCollectionParser;
import app.ui2.ApiRequests;
import app.ui2.PagedLoader;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import fr.m6.m6replay.model.folder.ProgramsFolder;

import java.util.Locale;

import okhttp3.Request;

/**
 * Loads a page of the folders of a service.
 */
public final class FolderPageLoader extends PagedLoader<ProgramsFolder>
{
  public final String serviceId;

  public FolderPageLoader(String serviceId)
  {
    super();
    this.serviceId = serviceId;
  }

  @Override
  public PagedResult<ProgramsFolder> loadPage(int page) throws Exception
  {
    // Locale.US keeps the numbers in ASCII digits. The page number is sent unchanged as the offset
    // with a fixed limit of 99, so page 2 yields offset=2&limit=99.
    final String url = String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/folders?offset=%4$d&limit=%5$d",
        ApiRequests.getMiddlewareBaseUrl(), ApiRequests.getPlatformCode(), serviceId, Integer.valueOf(page), Integer.valueOf(99));
    final Request.Builder builder = new Request.Builder();
    builder.url(url);
    builder.get();
    return ApiClient.executeOrNull(OkHttp3Instrumentation.build(builder), new PagedCollectionParser<>(new FolderParser()));
  }
}
