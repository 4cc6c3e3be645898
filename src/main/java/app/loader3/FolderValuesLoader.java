/*
 * Loads the current TV programs from TvProgramCache as a flat list within the deadline
 * TimedTaskLoader applies, and flips the same kind of cache-use flag on each load.
 */
package app.loader3;

import android.content.Context;

import app.data.TvProgramCache;
import app.loader.TimedTaskLoader;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.LiveFolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tvprogram.ProgramInfo;

public final class FolderValuesLoader extends TimedTaskLoader<List<ProgramInfo>> {
	public Boolean mUseCache;

	public FolderValuesLoader(Context context, long deadline, LiveFolder folder) {
		this(context, deadline, folder, true);
	}

	public FolderValuesLoader(Context context, long deadline, LiveFolder folder, boolean refresh) {
		super(context, deadline);
		mUseCache = refresh ? null : Boolean.FALSE;
		reset();
	}

	@Override
	public List<ProgramInfo> loadInBackground() {
		// Null becomes true and FALSE becomes false, so only a loader built with refresh true (the
		// three-argument default) reports true, and only on its first load.
		mUseCache = (mUseCache == null);
		final Map<Service, ProgramInfo> map = TvProgramCache.getTvProgramsByService();
		// Copies the map values into a new list, so callers get a list separate from the map's
		// value view.
		return new ArrayList<>(map.values());
	}
}
