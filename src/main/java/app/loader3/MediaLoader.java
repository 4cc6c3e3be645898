/*
 * Fetches one media item by asset id from the default service's video request and parses it with a
 * MediaParser built from the current AppConfig, returning whatever executeOrNull yields.
 */
package app.loader3;

import android.content.Context;

import app.data.ApiClient;
import app.data.AppConfig;
import app.data.ProgramAssets;
import app.loader.BaseAsyncTaskLoader;
import app.replay.json.MediaParser;
import app.ui2.ApiRequests;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.AssetConfig;
import fr.m6.m6replay.model.replay.Media;

import java.util.Map;

public final class MediaLoader extends BaseAsyncTaskLoader<Media> {
	public String assetId;

	/**
	 * Constructeur
	 *
	 * @param context Contexte
	 * @param assetId Id de l'asset
	 */
	public MediaLoader(Context context, String assetId) {
		super(context);
		this.assetId = assetId;
	}

	@Override
	public Media loadInBackground() {
		final String assetId = this.assetId;
		final Map<String, AssetConfig> assetConfigs = ProgramAssets.assetConfigs;
		// The service code always comes from Service.defaultService; the loader has no service of
		// its own.
		return ApiClient.executeOrNull(ApiRequests.fetchVideo(Service.getCode(Service.defaultService), assetId),
				new MediaParser(AppConfig.get()));
	}
}
