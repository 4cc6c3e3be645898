package app.paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * One page of a server collection: its items and the collection's paging values (the offset of
 * the first item, the page size asked for, and the collection's total count, negative when
 * unknown).
 */
public class PagedResult<T> {
    @NonNull
    public final List<T> items;
    public final int offset;
    public final int limit;
    public final int total;

    public PagedResult(@NonNull List<T> items, int offset, int limit, int total) {
        this.items = items;
        this.offset = offset;
        this.limit = limit;
        this.total = total;
    }

    /** True when the total is known and this page reaches it. */
    public boolean isLastPage() {
        return total >= 0 && offset + items.size() >= total;
    }

    /** The number of items in the page; 0 for no page. */
    public static int sizeOf(@Nullable PagedResult<?> result) {
        return result == null ? 0 : result.items.size();
    }
}
