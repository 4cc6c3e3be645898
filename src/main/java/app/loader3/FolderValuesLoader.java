package app.loader3;

import android.content.Context;

import app.data.TvProgramCache;
import app.loader.TimedTaskLoader;
import fr.m6.m6replay.model.folder.LiveFolder;
import fr.m6.m6replay.model.live.TvProgram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class FolderValuesLoader extends TimedTaskLoader<Collection<List<TvProgram>>> {
	public Boolean mUseCache;

	public FolderValuesLoader(Context context, long deadline, LiveFolder folder) {
		this(context, deadline, folder, true);
	}

	public FolderValuesLoader(Context context, long deadline, LiveFolder folder, boolean refresh) {
		super(context, deadline);
		// A refreshing loader starts with mUseCache null; otherwise it starts as FALSE.
		mUseCache = refresh ? null : Boolean.FALSE;
		reset();
	}

	@Override
	public Collection<List<TvProgram>> loadInBackground() {
		// Null becomes true and any non-null value becomes false, so only the first load after a
		// refreshing construction sees true.
		mUseCache = (mUseCache == null);
		final Map<String, List<TvProgram>> map = TvProgramCache.getTvProgramsByService();
		// Copies the values so the result is not a live view of the cache map.
		return new ArrayList<>(map.values());
	}
}
