/*
 * Builds a service's home list from its highlights in HighlightCache and refreshes every cached TV
 * program, both following the refresh flag. When TV programs are available, it also updates the
 * live entries for the service code and inserts the live list into the highlights.
 */
package app.loader3;

import android.content.Context;

import app.data.HighlightCache;
import app.data.TvProgramCache;
import app.loader.BaseAsyncTaskLoader;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.HighlightsFolder;
import fr.m6.m6replay.model.live.TvProgram;

import java.util.ArrayList;
import java.util.List;

public final class HighlightsLoader extends BaseAsyncTaskLoader<List<Object>> {
	public Service service;
	public boolean refresh;

	public HighlightsLoader(Context context, Service service, HighlightsFolder folder, boolean refresh) {
		super(context);
		this.service = service;
		this.refresh = refresh;
	}

	@Override
	public List<Object> loadInBackground() {

		final Context context = getContext();
		final Service service = this.service;
		final boolean refresh = this.refresh;

		final List<?> highlights = HighlightCache.highlights(service, refresh);
		final String serviceCode = Service.getCode(service);
		final List<TvProgram> tvPrograms = TvProgramCache.getTvPrograms(refresh);

		List<Object> liveVideos = null;

		// The live list is created only when the TV program list exists, and nothing is added to
		// it here.
		if (tvPrograms != null) {
			liveVideos = new ArrayList<>();

			for (final TvProgram tvProgram : tvPrograms) {
				tvProgram.refresh();
			}

			HighlightCache.updateLives(serviceCode);
		}

		List<Object> result;

		if (highlights != null) {
			result = new ArrayList<>(highlights);
		} else {
			result = null;
		}

		if (liveVideos != null) {
			if (result == null) {
				result = new ArrayList<>(liveVideos);
			} else {
				// Insertion goes after the first highlight: 3 highlights give position 1, and an
				// empty highlights list gives position 0. With no highlights the result is a new
				// list of the live entries, and with neither list it is null.
				final int position = Math.min(result.size(), 1);
				result.addAll(position, liveVideos);
			}
		}

		return result;
	}
}
