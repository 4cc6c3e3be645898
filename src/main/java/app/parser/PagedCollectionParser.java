/*
 * Wraps a list parser so that its result comes back as a PagedResult, with the paging numbers
 * taken from the response headers.
 */
package app.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import fr.m6.m6replay.parser.JsonModelParsers;
import okio.BufferedSource;
import app.paging.PagedResult;

import java.util.List;

public final class PagedCollectionParser<T>  implements ResponseParser<PagedResult<T>> {
    public final ResponseParser<? extends List<T>> delegate;

    public PagedCollectionParser(ResponseParser<? extends List<T>> delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @WorkerThread
    @Override
    public PagedResult<T> parse(@NonNull BufferedSource reader, ResponseHeaders headers) throws Exception {
        List<T> list = delegate.parse(reader, headers);
        // A null list gives null; with no headers the list counts as one full page, so five items
        // give offset 0, limit 5 and count 5; otherwise offset, limit and count come from the
        // X-Rest-Collection headers.
        return list == null ? null
                : headers == null ? new PagedResult<>(list, 0, list.size(), list.size())
                : new PagedResult<>(list,
                JsonModelParsers.getIntParam(headers, "X-Rest-Collection-Offset"),
                JsonModelParsers.getIntParam(headers, "X-Rest-Collection-Limit"),
                JsonModelParsers.getIntParam(headers, "X-Rest-Collection-Count"));
    }
}
