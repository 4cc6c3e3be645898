/*
 * Loads the per-service map of current TV programs from TvProgramCache within the deadline
 * TimedTaskLoader applies, and flips a cache-use flag on each load.
 */
package app.loader3;

import android.content.Context;

import app.data.TvProgramCache;
import app.loader.TimedTaskLoader;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.LiveFolder;

import java.util.Map;

import tvprogram.ProgramInfo;

public final class FolderMapLoader extends TimedTaskLoader<Map<Service, ProgramInfo>> {
	public Boolean mUseCache;

	public FolderMapLoader(Context context, long deadline) {
		this(context, deadline, null, true);
	}

	public FolderMapLoader(Context context, long deadline, LiveFolder folder, boolean refresh) {
		super(context, deadline);
		// Refresh true leaves the flag null and refresh false stores FALSE; the first load turns
		// null into true and FALSE into false, and every later load yields false.
		mUseCache = refresh ? null : Boolean.FALSE;
	}

	@Override
	public Map<Service, ProgramInfo> loadInBackground() {
		mUseCache = (mUseCache == null);
		return TvProgramCache.getTvProgramsByService();
	}
}
