/*
 * Adds area-access checks and geolocation error messages on top of the base item. initialize must
 * run first: it fills the monetization provider and the geolocation use case from the injector.
 * canAccessAreas and createGeolocError depend on those two fields. canAccessAreas blocks until the
 * use case gives a boolean.
 */
package fr.m6.m6replay.media.item;

import android.content.Context;
import android.os.Parcel;

import androidx.annotation.NonNull;

import app.playback.MediaPlayerController;

import com.obnomex.shared.common.component.monetization.MonetizationModel;
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase;
import fr.m6.m6replay.feature.geolocation.usecase.CheckGeolocationUseCase;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.player.MediaPlayerError.LegacyMediaError;

import monetization.MonetizationProvider;

import areas.AreaList;

import app.rx.ResultAwaiter;

import app.res3.StringResources;

/**
 * Base class for media that use legacy/old UseCases (Callbacks ...).
 * Ideally we should remove this class and use another one that use the new Rx, Coroutines ...
 * implementations.
 */
@Deprecated
public abstract class LegacyAbstractMediaItem extends AbstractMediaItem {

    /**
     * Null until initialize runs.
     */
    public CheckGeolocationUseCase geolocationUseCase;
    public MonetizationProvider monetizationManager;

    public LegacyAbstractMediaItem(Parcel in) {
        super(in);
    }

    public LegacyAbstractMediaItem() {
        super();
    }

    @Override
    public void initialize(@NonNull MediaPlayerController mediaPlayerController) {
        super.initialize(mediaPlayerController);

        MediaFragment mediaFragment = (MediaFragment) mediaPlayerController;
        monetizationManager = mediaFragment.injector.getInstance(MonetizationProvider.class);
        geolocationUseCase = mediaFragment.injector.getInstance(CheckGeolocationUseCase.class);
    }

    public final boolean canAccessAreas(int[] itemAreas) {
        // A null area array becomes a null AreaList, not an empty one.
        AreaList areaList = itemAreas != null ? new AreaList(itemAreas) : null;
        // Waits for the use case's result before returning.
        return ResultAwaiter.awaitBoolean(geolocationUseCase.apply(new CanAccessAreasUseCase.Param(areaList, true)));
    }


    public final LegacyMediaError createGeolocError(Context context, boolean isVpnActivated) {
        String message;
        // The VPN message takes precedence over the monetization model.
        if (isVpnActivated) {
            message = context.getString(StringResources.player_vpnActivated_error);
            return new LegacyMediaError(LegacyMediaError.Type.ERROR_GEOLOC_VPN, context.getString(StringResources.player_defaultError_title), message);
        } else {
            LegacyMediaError error;
            // The premium model gets the portability message, formatted with the app name and the
            // zone text. Every other model gets the plain area message.
            if (monetizationManager.getMonetizationModel() == MonetizationModel.PREMIUM) {
                String appName = context.getString(StringResources.all_appDisplayName);
                String replayZone = context.getString(StringResources.player_portabilityGeographicalLocation);
                message = context.getString(StringResources.player_europeanPortabilityGeoloc_error, appName, replayZone);
                error = new LegacyMediaError(LegacyMediaError.Type.ERROR_GEOLOC_PORTABILITY, context.getString(StringResources.player_defaultError_title), message);
            } else {
                message = context.getString(StringResources.player_geoloc_error);
                error = new LegacyMediaError(LegacyMediaError.Type.ERROR_GEOLOC_AREA, context.getString(StringResources.player_defaultError_title), message);
            }

            return error;
        }
    }

}
