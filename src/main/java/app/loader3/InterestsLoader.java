/*
 * Groups all stored interests by type and returns each group as a list sorted by Interest's
 * natural order. Each list is padded with null entries up to a multiple of groupSize, so every
 * group fills whole chunks of that size.
 */
package app.loader3;

import android.content.Context;

import app.data.InterestsFetcher;
import app.data.ProgramCache;
import app.loader.BaseAsyncTaskLoader;
import fr.m6.m6replay.model.account.Interest;
import fr.m6.m6replay.model.replay.Program;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InterestsLoader extends BaseAsyncTaskLoader<Collection<List<Interest>>> {
	public int groupSize;

	public InterestsLoader(Context context, int groupSize) {
		super(context);
		this.groupSize = groupSize;
	}

	@Override
	public Collection<List<Interest>> loadInBackground() {
		final int groupSize = this.groupSize;

		final List<Program> subscribedPrograms = ProgramCache.subscribedPrograms;

		final List<Interest> dbInterests = new InterestsFetcher().loadAll();
		// LinkedHashMap keeps the groups in the order their type first appears; when nothing is
		// loaded, the returned collection is empty.
		final Map<Interest.Type, List<Interest>> map = new LinkedHashMap<>();

		// Construction de la map des centres d'intérêts
		if (dbInterests != null) {
			for (final Interest interest : dbInterests) {
				final Interest.Type type = interest.type;

				List<Interest> interests = map.get(type);
				if (interests == null) {
					interests = new ArrayList<>();
				}

				interests.add(interest);

				// Putting the list back matters only for a newly created list; for an existing one
				// it rewrites the same entry.
				map.put(type, interests);
			}
		}

		// Tri des centres d'intérêts
		for (final List<Interest> interests : map.values()) {
			Collections.sort(interests);

			// Remplissage de la liste par null si nombre de centres d'intérêts pas multiple de groupSize
			if (groupSize > 0) {
				final int mod = interests.size() % groupSize;
				// The outer modulo turns an exact multiple into zero. With groupSize 3, 7
				// interests give mod 1 and 2 nulls (9 entries), while 6 give mod 0 and (3 - 0) % 3
				// = 0 nulls. A groupSize of zero or less skips padding, which also avoids a
				// division by zero.
				final int nullToAdd = (groupSize - mod) % groupSize;

				for (int ii = 0; ii < nullToAdd; ++ii) {
					interests.add(null);
				}
			}
		}

		// Returns the map's values view directly, backed by the local map.
		return map.values();
	}
}
