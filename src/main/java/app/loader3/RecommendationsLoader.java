/*
 * Loads a program of the default service and, when its extras grant the recommendation right,
 * appends recommended programs fetched from the middleware to its extras list. The program is
 * returned even when the recommendation request yields nothing, and null is returned when the
 * program itself could not be loaded.
 */
package app.loader3;

import android.content.Context;

import app.data.ApiClient;
import app.data.ProgramAssets;
import app.loader.BaseAsyncTaskLoader;
import app.policy.ContentRatingInitializer;
import app.replay.json.ProgramListParser;
import app.ui2.ApiRequests;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;
import okhttp3.Request;

import java.util.List;
import java.util.Locale;

public final class RecommendationsLoader extends BaseAsyncTaskLoader<Program> {
	public long programId;

	public RecommendationsLoader(Context context, long programId) {
		super(context);
		this.programId = programId;
	}

	@Override
	public Program loadInBackground() {
		Program program = ProgramAssets.loadProgram(Service.getCode(Service.defaultService), programId);
		if (program != null) {
			final Program.Extra.FunctionalityRight fr = Program.Extra.FunctionalityRight.RECOMMENDATION;
			if ((program.extra != null) && (program.extra.functionalityRights != null)
					&& (program.extra.functionalityRights.contains(fr))) {

				// Add the empty extra, it will be populated
				if (program.extra == null) {
					program.extra = new Program.Extra();
				}

				String serviceId = Service.getCode(Service.defaultService);
				long programId = program.programId;
				// Recommendations are filtered by the code of the current maximum content rating
				// from the rating manager.
				String contentRating = ContentRatingInitializer.manager.getCurrentMaxRating().getCode();

				// The URL combines the middleware base URL, platform code, service code, program
				// id and rating code; Locale.US keeps the id formatted as plain ASCII digits.
				String requestUrl = String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/programs/%4$d/recommendations/programs?type=vi&csa=%5$s",
						ApiRequests.getMiddlewareBaseUrl(), ApiRequests.getPlatformCode(),
						serviceId, programId, contentRating);

				Request.Builder builder = new Request.Builder();
				builder.url(requestUrl);
				builder.get();

				// The request is built through the instrumentation wrapper rather than by calling
				// builder.build() directly.
				final Request request = OkHttp3Instrumentation.build(builder);

				List<Program> programs = ApiClient.executeOrNull(request, new ProgramListParser());

				if (programs != null) {
					// Recommendations are added after whatever programs the extras list already
					// holds.
					program.extra.programs.addAll(programs);
				}
			}
		}

		return program;
	}
}
