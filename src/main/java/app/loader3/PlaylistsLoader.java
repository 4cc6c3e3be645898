/*
 * Collects the first page of a program's videos into a map keyed by source. A program with
 * sub-categories gets one request per sub-category, keyed by that sub-category's id, plus one
 * combined request under key -4. When none of those yields items, two separate requests fill keys
 * -1 and -2 instead. Every request uses offset 0 and programStatus, and null or empty results
 * never enter the map, so the returned map can be empty.
 */
package app.loader3;

import android.content.Context;

import app.data.ApiClient;
import app.data.AppConfig;
import app.data.ProgramAssets;
import app.loader.BaseAsyncTaskLoader;
import app.paging.PagedResult;
import app.replay.json.PagedMediaParser;
import app.ui2.ApiRequests;
import fr.m6.m6replay.model.replay.AssetConfig;
import fr.m6.m6replay.model.replay.Program;

import java.util.HashMap;
import java.util.Map;

public final class PlaylistsLoader extends BaseAsyncTaskLoader<Map<Long, PagedResult<?>>> {
	public String serviceId;
	public Program program;
	public int programStatus = 0;

	/**
	 * Constructeur
	 *
	 * @param context         Contexte
	 * @param serviceId      Id de la chaîne
	 * @param program       Programme
	 * @param programStatus Taille d'une page
	 */
	public PlaylistsLoader(Context context, String serviceId, Program program, int programStatus) {
		super(context);
		this.serviceId = serviceId;
		this.program = program;
		this.programStatus = programStatus;
	}

	@Override
	public Map<Long, PagedResult<?>> loadInBackground() {
		final String serviceId = this.serviceId;
		final Program program = this.program;
		final int programStatus = this.programStatus;

		final Map<String, AssetConfig> assetConfigs = ProgramAssets.assetConfigs;

		Map<Long, PagedResult<?>> sourceSets = new HashMap<>();

		final Program.Extra extra = program.extra;
		// A program without extras, or with no sub-categories, goes straight to the fallback
		// requests below.
		if (extra != null && !extra.subCategories.isEmpty()) {
			for (Program.Extra.SubCategory category : program.extra.subCategories) {
				PagedResult<?> categoryResult = ApiClient.executeOrNull(
						ApiRequests.fetchProgramVideos(serviceId, program.programId, String.valueOf(category.subCategoryId), 0,
								programStatus, "vc", "vi", "playlist"),
						new PagedMediaParser(AppConfig.get(), program));
				if (categoryResult != null && !categoryResult.items.isEmpty()) {
					sourceSets.put(category.subCategoryId, categoryResult);
				}
			}
		}

		// Also reached when every sub-category came back null or empty, for example two
		// sub-categories that both have no items.
		if (sourceSets.isEmpty()) {
			PagedResult<?> videos = ApiClient.executeOrNull(
					ApiRequests.fetchProgramVideos(serviceId, program.programId, "null", 0, programStatus, "vi"),
					new PagedMediaParser(AppConfig.get(), program));
			PagedResult<?> playlists = ApiClient.executeOrNull(
					ApiRequests.fetchProgramVideos(serviceId, program.programId, "null", 0, programStatus, "playlist"),
					new PagedMediaParser(AppConfig.get(), program));
			if (videos != null && !videos.items.isEmpty()) {
				// Key -1 holds the result of the "vi" request and key -2 holds the result of the
				// "playlist" request.
				sourceSets.put(-1L, videos);
			}
			if (playlists != null && !playlists.items.isEmpty()) {
				sourceSets.put(-2L, playlists);
			}
		} else {
			PagedResult<?> others = ApiClient.executeOrNull(
					ApiRequests.fetchProgramVideos(serviceId, program.programId, "null", 0, programStatus, "vi", "playlist"),
					new PagedMediaParser(AppConfig.get(), program));
			if (others != null && !others.items.isEmpty()) {
				// The combined "vi" and "playlist" request is stored only next to at least one
				// sub-category result.
				sourceSets.put(-4L, others);
			}
		}

		return sourceSets;
	}
}
