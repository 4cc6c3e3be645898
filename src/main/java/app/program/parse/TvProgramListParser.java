/*
 * Reads TV program listings with a SimpleJsonReader. A top-level object is treated as channel
 * codes mapped to program arrays. Codes that Service.findByChannelCode knows are read into one
 * shared list, and the rest are skipped. A top-level array is read directly, and any other token
 * yields null. readPrograms fills one TvProgram per array element field by field. It drops each
 * program for which FreemiumFilter.isFreemiumEnabled returns true under the Config.
 */
package app.program.parse;

import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.live.TvProgram;
import fr.m6.m6replay.model.replay.ExtraDataInfo;
import fr.m6.m6replay.model.replay.rating.ContentRating;
import fr.m6.m6replay.parser.JsonModelParsers;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import app.parser.ResponseHeaders;
import app.parser.ObjectParser;

import app.replay.json.ClipParser;
import app.replay.json.LiveInfoParser;
import app.replay.json.ProgramParser;

import attribution.util.FreemiumFilter;

import config.Config;

import fr.m6.m6replay.feature.premium.data.api.PremiumContentParserHelperLocator;

/**
 * Parses lists of TV programs from JSON, either as a plain array or as an
 * object keyed by channel code.
 */
public final class TvProgramListParser extends ObjectParser<List<TvProgram>> {
	/**
	 * Passed to FreemiumFilter for each program read, to decide whether that program is dropped.
	 */
	public final Config filter;
	
	public TvProgramListParser(Config filter) {
		this.filter = filter;
	}
	
	@Override
	public final List<TvProgram> parse(final SimpleJsonReader reader, ResponseHeaders cont) throws Exception {
		// Stays null when the top-level token is neither an object nor an array, for example a
		// string. That token is then left unread.
		List<TvProgram> list = null;

		switch(reader.peek()) {
			case BEGIN_OBJECT:
				reader.beginObject();
				list = new ArrayList<>();

				while(reader.hasNext()) {
					String channelCode = reader.nextName();

					Service service = Service.findByChannelCode(channelCode);

					if(service != null) {
						// The running list is passed in and returned, so programs from every known
						// channel collect in one list in document order. The Service found only
						// decides between reading and skipping.
						list = readPrograms(reader, list, filter);
					} else {
						reader.skipValue();
					}
				}

				reader.endObject();
				break;
			case BEGIN_ARRAY: {
				// Passing null lets readPrograms create a new list.
				List<TvProgram> programs = readPrograms(reader, null, filter);
				list = programs;
				break;
			}
			default:
				break;
		}

		return list;
	}

	public static List<TvProgram> readPrograms(final SimpleJsonReader reader, List<TvProgram> programs, final Config filter) throws Exception {
		// Created once per array and shared by the start and end dates of every program in it.
		final DateFormat dateFormat = JsonModelParsers.createDateFormat();
		int[] areas;

		if(programs == null) {
			programs = new ArrayList<>();
		}

		reader.beginArray();

		while(reader.hasNext()) {
			TvProgram program = new TvProgram();

			// Reset for each program, so extra data never carries over from the previous element.
			ExtraDataInfo extraDataInfo = null;

			reader.beginObject();

			while(reader.hasNext()) {
				String nextName = reader.nextName();

				switch(nextName) {
					case "subtitle":
						program.subtitle = reader.optString();
						break;
					case "title":
						program.title = reader.optString();
						break;
					case "program":
						program.program = ProgramParser.parseProgram(reader);
						break;
					case "live":
						// uses the extra data read so far, if any
						program.liveInfo = LiveInfoParser.parseLive(reader, extraDataInfo);
						break;
					case "description":
						program.description = reader.optString();
						break;
					case "display_image":
						JsonModelParsers.readImage(reader, program.images.images, true);
						break;
					case "service_display":
						program.service = JsonModelParsers.readService(reader);
						break;
					case "diffusion_end_date":
						program.endTime = JsonModelParsers.readDate(reader, dateFormat);
						break;
					case "diffusion_start_date":
						program.startTime = JsonModelParsers.readDate(reader, dateFormat);
						break;
					case "video_id":
						program.label = reader.optString();
						break;
					case "extra_datas":
						// Because live reads extraDataInfo as it stands, extra data reaches
						// liveInfo only when extra_datas comes before live in the same object. The
						// order live then extra_datas passes null.
						extraDataInfo = new ExtraDataInfo();
						ClipParser.parseExtraDatas(reader, extraDataInfo);
						break;
					case "areas":
						areas = ClipParser.parseAreas(reader);

						// A null result leaves intValues at whatever TvProgram holds by default.
						if(areas != null) {
							program.intValues = areas;
						}

						break;
					case "freemium_packs":
						List<Offer> offerList = PremiumContentParserHelperLocator.getPremiumContentParserHelper().convertFreemiumProducts(reader);
						program.premiumHelper.setOffers(offerList);
						break;
					case "freemium_products":
						List<Product> productList = PremiumContentParserHelperLocator.getPremiumContentParserHelper().getOffers(reader);
						program.premiumHelper.setProducts(productList);
						break;
					case "csa":
						ContentRating value = JsonModelParsers.readContentRating(reader);
						program.rating = value;
						break;
					default:
						// Unrecognised names have their value skipped, so the next nextName() call
						// reads a name.
						reader.skipValue();
						break;
				}
			}

			reader.endObject();

			TvProgram parsed = program;

			// Programs for which the check returns true are not added. All others are appended in
			// array order.
			if(FreemiumFilter.isFreemiumEnabled(parsed, filter)) {
				parsed = null;
			}

			if(parsed != null) {
				programs.add(parsed);
			}
		}

		reader.endArray();
		return programs;
	}
}
