/*
 * Loads the first page of each media list of a program, at offset 0 with at most mLimit items, and
 * returns the pages keyed by subcategory id. Subcategory pages are tried first; the uncategorized
 * lists loaded afterwards depend on whether any subcategory page held items. Null or empty pages
 * are left out, so the map can be empty but is never null.
 */
package fr.m6.m6replay.loader;

import android.content.Context;

import fr.m6.m6replay.provider.DataProvider;
import app.loader.BaseAsyncTaskLoader;

import fr.m6.m6replay.helper.WebServices;
import app.data.AppConfig;
import fr.m6.m6replay.model.replay.Program;
import app.paging.PagedResult;
import app.replay.json.PagedMediaParser;

import java.util.HashMap;
import java.util.Map;

public class ProgramMediaPagesLoader extends BaseAsyncTaskLoader<Map<Long, PagedResult>> {

    public String mServiceCode;
    public Program mProgram;
    public int mLimit;

    public ProgramMediaPagesLoader(Context context, String serviceCode, Program program, int limit) {
        super(context);

        mServiceCode = serviceCode;
        mProgram = program;
        mLimit = limit;
    }

    @Override
    public Map<Long, PagedResult> loadInBackground() {
        Map<Long, PagedResult> programPages = new HashMap<>();

        // mProgram must be non-null; a missing extra or an empty subcategory list goes straight to
        // the uncategorized lists.
        Program.Extra extra = mProgram.mExtra;
        if (extra != null && !extra.mSubCategories.isEmpty()) {
            for (Program.Extra.SubCategory subCategory : mProgram.mExtra.mSubCategories) {
                PagedResult page = DataProvider.downloadAndParse(WebServices.getCategorizedProgramMediaList(mServiceCode,
                        mProgram.mId, String.valueOf(subCategory.mId), 0, mLimit),
                        new PagedMediaParser(AppConfig.getConfig(), mProgram));
                if (page != null && !page.items.isEmpty()) {
                    programPages.put(subCategory.mId, page);
                }
            }
        }

        // Negative keys mark uncategorized pages: -1 for long media and -2 for playlists when no
        // subcategory page had items, and -4 for the uncategorized media list otherwise.
        if (programPages.isEmpty()) {
            // No categorized pages: load uncategorized long medias and playlists
            PagedResult longMediaPage = DataProvider.downloadAndParse(WebServices.getUnCategorizedProgramLongMediaList(mServiceCode,
                    mProgram.mId, 0, mLimit), new PagedMediaParser(AppConfig.getConfig(), mProgram));
            PagedResult playlistPage = DataProvider.downloadAndParse(WebServices.getUnCategorizedProgramPlaylists(mServiceCode,
                    mProgram.mId, 0, mLimit), new PagedMediaParser(AppConfig.getConfig(), mProgram));
            if (longMediaPage != null && !longMediaPage.items.isEmpty()) {
                programPages.put(-1L, longMediaPage);
            }
            if (playlistPage != null && !playlistPage.items.isEmpty()) {
                programPages.put(-2L, playlistPage);
            }
        } else {
            // Example: with two subcategories where only id 10 returns items, the map holds key
            // 10, plus key -4 if this page also has items.
            PagedResult page = DataProvider.downloadAndParse(WebServices.getUnCategorizedProgramMediaList(mServiceCode,
                    mProgram.mId, 0, mLimit), new PagedMediaParser(AppConfig.getConfig(), mProgram));
            if (page != null && !page.items.isEmpty()) {
                programPages.put(-4L, page);
            }
        }

        return programPages;
    }
}
