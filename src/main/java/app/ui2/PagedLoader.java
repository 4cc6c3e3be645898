package app.ui2;

import app.paging.PagedResult;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedLoader<T>
{

    // Requests pages of 99 items until a short or last page, the total count, or an error
    public final List<T> loadAll()
    {
        List list = new ArrayList();
        int offset = 0;
        PagedResult pagedresult;
        do
        {
            pagedresult = null;
            try
            {
                // offset counts the items returned so far, so the next page starts there.
                PagedResult pagedresult1 = loadPage(offset);
                if (pagedresult1 != null)
                {
                    list.addAll(pagedresult1.items);
                }
                offset += PagedResult.sizeOf(pagedresult1);
                pagedresult = pagedresult1;
            }
            catch (Exception exception)
            {
                // An exception makes the whole result null and ends the loop, since pagedresult
                // stays null.
                list = null;
            }
        } while (pagedresult != null && !pagedresult.isLastPage() && PagedResult.sizeOf(pagedresult) == 99 && (pagedresult.total < 0 || list.size() < pagedresult.total));
        return list;
    }

    public abstract PagedResult loadPage(int offset)
        throws Exception;
}
