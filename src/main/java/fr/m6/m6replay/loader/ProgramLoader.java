/*
 * Loads one program of the default service. When it has the recommendation right, its recommended
 * programs are downloaded and appended to the program's related programs. A null program is
 * returned as null without any request.
 */
package fr.m6.m6replay.loader;

import android.content.Context;

import fr.m6.m6replay.provider.DataProvider;
import app.loader.BaseAsyncTaskLoader;

import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.manager.M6ContentRatingManager;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.parser.replay.ProgramsParser;
import fr.m6.m6replay.provider.ReplayProvider;

import java.util.List;
import java.util.Locale;

import okhttp3.Request;

public class ProgramLoader extends BaseAsyncTaskLoader<Program>
{
    public long mProgramId;

    public ProgramLoader(Context context, long programId)
    {
        super(context);

        mProgramId = programId;
    }

    @Override
    public Program loadInBackground() {
        Program program = ReplayProvider.getProgram(Service.getCode(Service.defaultService), mProgramId);

        if (program != null && program.hasFunctionalityRight(Program.Extra.FunctionalityRight.RECOMMENDATION)) {
            // Extra is created on demand so the related list can be filled even for a program that
            // came without one.
            if (program.mExtra == null) {
                program.mExtra = new Program.Extra();
            }

            // Locale.US keeps the %d program id in ASCII digits, and the content rating code goes
            // in the csa query parameter.
            String url = String.format(Locale.US,
                    "%1$s/platforms/%2$s/services/%3$s/programs/%4$d/recommendations/programs?type=vi&csa=%5$s",
                    WebServices.getMiddlewareBaseUrl(),
                    WebServices.getPlatform(),
                    Service.getCode(Service.defaultService),
                    program.mId,
                    M6ContentRatingManager.sInstance.getRating().getCode());
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();

            List<Program> program2List = DataProvider.downloadAndParse(request, new ProgramsParser());
            // When downloadAndParse gives null, the related list is left as it is and the program
            // is still returned.
            if (program2List != null) {
                program.mExtra.mRelatedPrograms.addAll(program2List);
            }
        }
        return program;
    }
}
