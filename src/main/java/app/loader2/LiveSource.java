/*
 * Live session source for one channel. fetch looks up the channel's current TvProgram, stores it,
 * and opens a session for that program through ProgramCache.notifyLiveSession. isValid stays true
 * only while the stored program is still current, so ContentLoader.refreshSource replaces the
 * source once the program changes.
 */
package app.loader2;

import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo;
import app.data.ApiClient;
import app.data.ProgramCache;
import app.data.TvProgramCache;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.live.TvProgram;

public final class LiveSource extends ContentSource {
    public final String channelCode;
    public volatile TvProgram program;
    public final String userId;
    public final String userType;

    public LiveSource(String userId, String userType, String channelCode) {
        this.userId = userId;
        this.userType = userType;
        this.channelCode = channelCode;
    }

    public LiveSource(AuthenticatedUserInfo authenticatedUserInfo, String channelCode) {
        this(authenticatedUserInfo.getUid(), authenticatedUserInfo.getType().getId(), channelCode);
    }

    @Override
    public final ApiClient.ApiResult<String> fetch() {
        TvProgram tvProgramByCode = TvProgramCache.getTvProgramByCode(channelCode);
        // Stored before the try, even when null, so isValid checks the program from the latest
        // fetch.
        program = tvProgramByCode;
        ApiClient.ApiResult<String> apiResult = null;
        try {
            String code = Service.getCode(Service.findByChannelCode(channelCode));
            // With no current program, no session call is made and null is returned, which leaves
            // result null.
            if (tvProgramByCode != null) {
                apiResult = ProgramCache.notifyLiveSession(userId, userType, String.valueOf(tvProgramByCode.getProgramId()), channelCode, code);
            }
        } catch (Exception unused) {
        }
        return apiResult;
    }

    @Override
    public final boolean isValid() {
        return TvProgramCache.isProgramCurrent(program);
    }
}
