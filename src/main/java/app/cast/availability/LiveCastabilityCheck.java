/*
 * Works out whether a TV program's live stream may be cast, and returns a Single of a
 * LiveCastabilityErrorType. The checks run in order and stop at the first failure. A restricted
 * flag gives TYPE_NOT_ALLOWED, and a failed geolocation check on the program's areas gives GEOLOC.
 * Otherwise the cast server's live API is asked for the program's channel. The use case supplies
 * the geolocation check, the cast server and the authentication state, and this supplier only
 * holds them together with the program until get runs.
 */
package app.cast.availability;

import io.reactivex.Single;

import app.auth3.AuthenticatedUserInfo;
import app.auth3.AuthenticationRequest;
import app.auth3.AuthenticationState;
import app.live.LiveApi;
import app.live.LiveAvailabilityCheck;
import app.rx.ResultAwaiter;
import search.results.ThrowableMapper2;
import app.tasks2.FunctionWrapper;

import app.util.function.ThrowingSupplier;

import fr.m6.m6replay.feature.authentication.AuthenticationType;
import fr.m6.m6replay.feature.cast.api.CastServer;
import fr.m6.m6replay.feature.cast.usecase.LiveCastabilityErrorType;
import fr.m6.m6replay.feature.cast.usecase.LiveCastabilityUseCase;
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase;
import fr.m6.m6replay.feature.geolocation.usecase.CheckGeolocationUseCase;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.live.TvProgram;

import java.util.List;
import java.util.Objects;

import kotlin.collections.ArraysKt;

public final class LiveCastabilityCheck implements ThrowingSupplier {
    public final boolean restricted;
    public final LiveCastabilityUseCase castabilityUseCase;
    public final TvProgram tvProgram;

    public LiveCastabilityCheck(boolean restricted, LiveCastabilityUseCase liveCastabilityUseCase, TvProgram tvProgram) {
        this.restricted = restricted;
        this.castabilityUseCase = liveCastabilityUseCase;
        this.tvProgram = tvProgram;
    }

    @Override
    public final Object get() {
        boolean restricted = this.restricted;
        LiveCastabilityUseCase useCase = castabilityUseCase;
        TvProgram tvProgram = this.tvProgram;
        // These checks throw when the use case or the program is null, even when restricted is
        // true and neither would otherwise be needed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(useCase, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tvProgram, "$tvProgram");
        // A restricted check returns before any geolocation check or network request is made.
        if (restricted) {
            return Single.just(LiveCastabilityErrorType.TYPE_NOT_ALLOWED);
        }
        CheckGeolocationUseCase checkGeoLocationUseCase = useCase.geolocation;
        int[] areas = tvProgram.areas;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(areas, "areas");
        // The program's int[] area codes are boxed into a List because CanAccessAreasUseCase.Param
        // takes a list.
        List<Integer> areaList = ArraysKt.toList(areas);
        // The geolocation result is reduced to a boolean before any request is built, so a GEOLOC
        // result never reaches the live API.
        if (!ResultAwaiter.awaitBoolean(checkGeoLocationUseCase.checkAccess(new CanAccessAreasUseCase.Param(areaList, true)))) {
            return Single.just(LiveCastabilityErrorType.GEOLOC);
        }
        CastServer castServer = useCase.castServer;
        Service service = tvProgram.service;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(service, "tvProgram.service");
        AuthenticationState authenticationState = useCase.authenticationStateSource.getState();
        Objects.requireNonNull(castServer);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authenticationState, "authenticationInfo");
        AuthenticationType authType = null;
        // Only an AuthenticatedUserInfo state carries an authentication type. Any other state
        // leaves authType null, and the channel is then requested with a null
        // AuthenticationRequest.
        AuthenticatedUserInfo authenticatedUserInfo = authenticationState instanceof AuthenticatedUserInfo ? (AuthenticatedUserInfo) authenticationState : null;
        if (authenticatedUserInfo != null) {
            authType = authenticatedUserInfo.authentication_type;
        }
        LiveApi api = castServer.getLiveApi();
        AuthenticationRequest authenticationRequest = authType != null ? new AuthenticationRequest(authType, null, 2, null) : null;
        // The platform code is read from the cast server's settings under the key castPlatformCode
        // and sent with the cast server's appId.
        String castPlatformCode = castServer.settings.getString("castPlatformCode");
        String appId = castServer.appId;
        String channelCode = Service.getChannelCode(service);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(channelCode, "getChannelCode(service)");
        Single liveChannel = api.getLiveChannel(authenticationRequest, castPlatformCode, appId, channelCode);
        LiveAvailabilityCheck availabilityCheck = LiveAvailabilityCheck.INSTANCE;
        // The channel response is turned into a Completable by LiveAvailabilityCheck, so only its
        // completion or its error decides the value returned below.
        io.reactivex.Completable availability = liveChannel.o(new FunctionWrapper(availabilityCheck, 27));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(availability, "api.isLiveAvailable(auth\u2026ot available\"))\n        }");
        // Castable when the live is available, otherwise the error is mapped to a type
        return availability.i(Single.just(LiveCastabilityErrorType.NONE)).x(ThrowableMapper2.CASTABILITY_NOT_ALLOWED);
    }
}
