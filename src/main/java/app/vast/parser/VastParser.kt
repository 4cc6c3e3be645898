/*
 * Turns a VAST ad-response XML stream into a VastDoc tree using a pull parser, and follows wrapper
 * ads through the request callback. parseVast owns the XmlPullParser and hands it to
 * readVastChildren at the VAST element. That method walks the Ad, Wrapper and InLine blocks and
 * delegates to the private helpers for creatives, extensions, impressions, static resources and
 * tracking events. Each looping reader starts with the parser on its element's start tag and calls
 * next() until that element's end tag, so the caller's own next() then moves past it. Elements not
 * named in a when are skipped, since no when has an else branch. parseVast reports parse failures
 * and unsupported versions through the callback instead of throwing.
 */
package app.vast.parser

import fr.m6.m6replay.media.parser.vast.model.AdSystem
import ads.vast.Ad
import fr.m6.m6replay.media.parser.vast.model.ClickThrough
import fr.m6.m6replay.media.parser.vast.model.Companion
import fr.m6.m6replay.media.parser.vast.model.Creative
import fr.m6.m6replay.media.parser.vast.model.Extension
import fr.m6.m6replay.media.parser.vast.model.Impression
import ads.vast.InLine
import ads.vast.JavaScriptResource
import fr.m6.m6replay.media.parser.vast.model.Linear
import fr.m6.m6replay.media.parser.vast.model.MediaFile
import fr.m6.m6replay.media.parser.vast.model.NonLinear
import fr.m6.m6replay.media.parser.vast.model.NonLinearAds
import ads.vast.Pricing
import fr.m6.m6replay.media.parser.vast.model.StaticResource
import ads.vast.VastDoc
import ads.vast.VastWrapper
import ads.vast.Verification
import ads.vast.Verifications
import app.ads.vast.HttpAdRequester
import app.parser.ResponseParser
import fr.m6.m6replay.media.parser.equalsIgnoreNamespace
import fr.m6.m6replay.media.parser.nextTrimmedText
import app.parser.ResponseHeaders
import okio.BufferedSource
import fr.m6.m6replay.media.parser.common.model.Tracking
import com.obnomex.plugin.adengine.parser.ParserException
import fr.m6.m6replay.media.reporter.vast.VastError
import java.net.SocketTimeoutException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

internal class VastParser @JvmOverloads constructor(
    private val listener: HttpAdRequester.AdRequestCallback? = null,
    private val depth: Int = 0,
): ResponseParser<VastDoc> {

    /**
     * The response headers play no part in the result; the whole outcome comes from the body read
     * by parseVast.
     */
    override fun parse(source: BufferedSource, headers: ResponseHeaders?): VastDoc {
        return parseVast(source)
    }

    /**
     * Exact string matches only. A VAST element with version "2" or "4.0", or with no version
     * attribute at all (null), fails the check in parseVast, and the ads are cleared.
     */
    private object SupportedVersions {
        val SUPPORTED_VERSIONS = listOf("2.0", "3.0").toTypedArray()
    }

    /**
     * Fills doc from the VAST element. It is expected to be entered with the parser on the VAST
     * start tag, and it returns once the matching end tag is current. Ad blocks are consumed by a
     * nested loop, so an Error element is only stored on doc when it is a direct child of VAST
     * rather than inside an Ad. ParserException is thrown when the document ends inside an Ad,
     * Wrapper, InLine or a nested block.
     */
    internal fun readVastChildren(doc: VastDoc, parser: XmlPullParser) {
        var eventType = parser.eventType

        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "VAST" -> {
                            // getAttributeValue returns null when the attribute is absent. In that
                            // case parseVast later treats the document as an unsupported version.
                            doc.version = parser.getAttributeValue(null, "version")
                            var schemaLocation: String? = null
                            // The factory's default parser does no namespace processing, so a
                            // prefixed attribute keeps its prefix in its name. Each name is
                            // therefore tested with equalsIgnoreNamespace instead of a lookup
                            // by exact name. The first match wins, and the value stays null if
                            // none matches.
                            for (i in 0 until parser.attributeCount) {
                                val attrName = parser.getAttributeName(i)

                                if (attrName.equalsIgnoreNamespace("noNamespaceSchemaLocation")) {
                                    schemaLocation = parser.getAttributeValue(i)

                                    break
                                }
                            }
                            doc.noNamespaceSchemaLocation = schemaLocation
                        }
                        "Ad" -> {
                            // ads is the document's own list, so each completed Ad is added
                            // straight into doc.
                            val ads = doc.ads
                            val ad = Ad()

                            // This shadows the outer eventType and starts on the Ad start tag
                            // itself, so the first pass reads the Ad attributes below. When this
                            // loop breaks, the outer variable still holds the old START_TAG. The
                            // outer loop's next() then moves past the Ad end tag.
                            var eventType = parser.eventType
                            loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                                when (eventType) {
                                    XmlPullParser.START_TAG -> {
                                        when (parser.name) {
                                            "Ad" -> {
                                                // Both stay null when the attribute is missing.
                                                // sequence is kept as raw text.
                                                ad.id = parser.getAttributeValue(null, "id")
                                                ad.sequence = parser.getAttributeValue(null, "sequence")
                                            }
                                            "Wrapper" -> {
                                                // The wrapper is only attached to the ad once its
                                                // end tag is reached and the follow-up fetch has
                                                // been attempted.
                                                val wrapper = VastWrapper()

                                                var eventType = parser.eventType
                                                loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                                                    when (eventType) {
                                                        XmlPullParser.START_TAG -> {
                                                            when (parser.name) {
                                                                "Error" -> {
                                                                    // The Error text is later passed to listener.onError
                                                                    // with every wrapper error code, so a wrapper
                                                                    // without an Error element reports null.
                                                                    wrapper.error = parser.nextTrimmedText()
                                                                }
                                                                "AdSystem" -> {
                                                                    // The version attribute is read before
                                                                    // nextTrimmedText is called, while the parser is
                                                                    // still on the AdSystem start tag.
                                                                    wrapper.adSystem = AdSystem(parser.getAttributeValue(null, "version"), parser.nextTrimmedText())
                                                                }
                                                                "Impression" -> {
                                                                	// Impressions accumulate, so a wrapper with several
                                                                	// Impression elements keeps all of them in document
                                                                	// order.
                                                                	wrapper.impressions.add(parseImpression(parser))
                                                                }
                                                                "VASTAdTagURI" -> {
                                                                    // This URI is the target of the fetch made when the
                                                                    // Wrapper end tag is reached. It may be null if the
                                                                    // element is missing.
                                                                    wrapper.vastAdTagUri = parser.nextTrimmedText()
                                                                }
                                                                "Creatives" -> {
                                                                    // parseCreatives consumes everything up to the
                                                                    // Creatives end tag, so Creative elements never
                                                                    // reach this when.
                                                                    wrapper.creatives = parseCreatives(parser)
                                                                }
                                                                "Extensions" -> {
                                                                    wrapper.extensions = parseExtensions(parser)
                                                                }
                                                            }
                                                        }
                                                        // All wrapper children have been read at this point,
                                                        // so vastAdTagUri and error hold their final values
                                                        // before the fetch.
                                                        XmlPullParser.END_TAG -> {
                                                            if (parser.name == "Wrapper") {
                                                                // Follow the wrapper's ad tag unless the wrapper depth limit is reached
                                                                if (depth < 5) {
                                                                	try {
                                                                		// This runs synchronously in the middle of parsing,
                                                                		// so the outer document stays half-read until fetch
                                                                		// returns. The depth passed on is one more than this
                                                                		// parser's. For example, a parser at depth 4 fetches
                                                                		// with depth 5, and a wrapper met at depth 5 is not
                                                                		// fetched. At most five nested fetches therefore
                                                                		// happen below a top-level document.
                                                                		val wrapperVastDoc = listener?.fetch(wrapper.vastAdTagUri, depth + 1)

                                                                		wrapper.vastDoc = wrapperVastDoc

                                                                		// isNullOrEmpty covers both a null result (including
                                                                		// when listener is null) and a fetched document with
                                                                		// no ads. Both cases count as
                                                                		// WRAPPER_NO_AD_RESPONSE.
                                                                		if (wrapperVastDoc?.ads.isNullOrEmpty()) {
	                                                                        listener?.onError(wrapper.error, VastError.WRAPPER_NO_AD_RESPONSE)
	                                                                    }
                                                                	} catch (e: Exception) {
                                                                		// Any exception from fetch is absorbed here and
                                                                		// turned into an error code, so a failed follow-up
                                                                		// never aborts parsing of the outer document.
                                                                		val errorCode = if (e is SocketTimeoutException) VastError.WRAPPER_TIMEOUT_URI else VastError.WRAPPER_ERROR
                                               		     				listener?.onError(wrapper.error, errorCode)
                                                					}
                                                                } else {
	                                                                // No fetch is made past the limit. wrapper.vastDoc
	                                                                // stays unset, but the wrapper is still attached
	                                                                // below.
	                                                                listener?.onError(wrapper.error, VastError.WRAPPER_LIMIT_REACHED)
	                                                            }

                                                                // This is reached in the fetched, failed and limit
                                                                // cases alike, so every parsed Wrapper ends up on
                                                                // its Ad.
                                                                ad.wrapper = wrapper

                                                                // This breaks only the wrapper loop, because the
                                                                // inner loop@ label shadows the Ad loop's label of
                                                                // the same name. The Ad loop then resumes with its
                                                                // own next().
                                                                break@loop
                                                            }
                                                        }
                                                    }

                                                    eventType = parser.next()
                                                }

                                                // This is only true when the loop ran out of input
                                                // before the Wrapper end tag. The exception
                                                // propagates to parseVast, which reports
                                                // PARSING_ERROR.
                                                if (eventType == XmlPullParser.END_DOCUMENT) {
                                                    throw ParserException("unexpected end of: Wrapper")
                                                }
                                            }
                                            "InLine" -> {
                                                // Same pattern as Wrapper, but InLine has no
                                                // follow-up fetch. It is attached to the ad only
                                                // when its end tag is seen.
                                                val inLine = InLine()

                                                var eventType = parser.eventType
                                                loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                                                    when (eventType) {
                                                        XmlPullParser.START_TAG -> {
                                                            when (parser.name) {
                                                                "AdTitle" -> {
                                                                    inLine.adTitle = parser.nextTrimmedText()
                                                                }
                                                                "Error" -> {
                                                                    inLine.error = parser.nextTrimmedText()
                                                                }
                                                                "Impression" -> {
                                                                    inLine.impressions.add(parseImpression(parser))
                                                                }
                                                                "Description" -> {
                                                                    inLine.description = parser.nextTrimmedText()
                                                                }
                                                                "Survey" -> {
                                                                    inLine.survey = parser.nextTrimmedText()
                                                                }
                                                                "Pricing" -> {
                                                                    // A single Pricing element is kept; a later one
                                                                    // replaces it.
                                                                    val pricing = Pricing()

                                                                    // This loop starts on the Pricing start tag, so its
                                                                    // first pass reads model, currency and the text,
                                                                    // then breaks at once.
                                                                    var eventType = parser.eventType
                                                                    while (eventType != XmlPullParser.END_DOCUMENT) {
                                                                        if (eventType == XmlPullParser.START_TAG && parser.name == "Pricing") {
                                                                            pricing.model = parser.getAttributeValue(null, "model")
                                                                            pricing.currency = parser.getAttributeValue(null, "currency")
                                                                            pricing.content = parser.nextTrimmedText()
                                                                            break
                                                                        } else if (eventType == XmlPullParser.END_TAG && parser.name == "Pricing") {
                                                                            break
                                                                        }

                                                                        eventType = parser.next()
                                                                    }

                                                                    if (eventType == XmlPullParser.END_DOCUMENT) {
                                                                        throw ParserException("unexpected end of: Pricing")
                                                                    }

                                                                    // Missing attributes leave model or currency null.
                                                                    inLine.pricing = pricing
                                                                }
                                                                "AdSystem" -> {
                                                                    inLine.adSystem = AdSystem(parser.getAttributeValue(null, "version"), parser.nextTrimmedText())
                                                                }
                                                                "Creatives" -> {
                                                                    inLine.creatives = parseCreatives(parser)
                                                                }
                                                                "Extensions" -> {
                                                                    inLine.extensions = parseExtensions(parser)
                                                                }
                                                            }
                                                        }
                                                        XmlPullParser.END_TAG -> {
                                                            if (parser.name == "InLine") {
                                                                // An Ad can carry both a wrapper and an inLine if
                                                                // both elements appear; nothing here enforces only
                                                                // one.
                                                                ad.inLine = inLine

                                                                break@loop
                                                            }
                                                        }
                                                    }

                                                    eventType = parser.next()
                                                }

                                                // Reaching END_DOCUMENT means the input ended inside
                                                // InLine; parseVast turns this into PARSING_ERROR.
                                                if (eventType == XmlPullParser.END_DOCUMENT) {
                                                    throw ParserException("unexpected end of: InLine")
                                                }
                                            }
                                        }
                                    }
                                    XmlPullParser.END_TAG -> {
                                        if (parser.name == "Ad") {
                                            // The ad is only added once its end tag is reached, so
                                            // a truncated Ad is never added; the throw below
                                            // follows instead.
                                            ads.add(ad)
                                            break@loop
                                        }
                                    }
                                }

                                // After a nested loop breaks, this advances past the end tag that
                                // stopped it.
                                eventType = parser.next()
                            }

                            // Checks the Ad loop's own variable. It equals END_DOCUMENT only when
                            // input ran out before the Ad end tag.
                            if (eventType == XmlPullParser.END_DOCUMENT) {
                                throw ParserException("unexpected end of: Ad")
                            }
                        }
                        "Error" -> {
                            // Only a top-level Error reaches here. A later one replaces an earlier
                            // one, and the value is what parseVast passes to onError.
                            doc.error = parser.nextTrimmedText()
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "VAST") {
                        // Returning with the parser on the VAST end tag lets parseVast's loop call
                        // next() and run on to END_DOCUMENT.
                        break
                    }
                }
            }

            // This advances past the start tags handled above, and past the end tags where nested
            // readers stopped.
            eventType = parser.next()
        }
    }

    /**
     * Entered on the Creatives start tag and returns on its end tag. The returned list holds one
     * Creative per complete Creative element, in document order. A Creative's Linear, NonLinearAds
     * and CompanionAds are each only set once their own end tag is seen.
     */
    private fun parseCreatives(parser: XmlPullParser): MutableList<Creative> {
        val creatives = mutableListOf<Creative>()

        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // The Creative attributes are read here, while the start tag is still current and
            // before the nested loop moves on.
            if (eventType == XmlPullParser.START_TAG && parser.name == "Creative") {
                val creative = Creative()

                // Attribute lookup is case-sensitive, so only the exact spelling AdID fills adID.
                creative.adID = parser.getAttributeValue(null, "AdID")
                creative.id = parser.getAttributeValue(null, "id")
                creative.sequence = parser.getAttributeValue(null, "sequence")

                // This shadows the outer variable and starts on the Creative start tag. That tag
                // matches no case in the when, so the first pass just advances.
                var eventType = parser.eventType
                loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_TAG -> {
                            when (parser.name) {
                                "CompanionAds" -> {
                                    // companionAd tracks the Companion currently open. It is reset
                                    // on the Companion end tag, so child elements outside a
                                    // Companion are ignored by the safe calls below.
                                    val companionAds = mutableListOf<Companion>()
                                    var companionAd: Companion? = null

                                    // This has no var, so it reuses the Creative loop's variable.
                                    // After loop2 breaks, that variable holds the CompanionAds
                                    // END_TAG, which the Creative loop's when ignores before its
                                    // own next().
                                    eventType = parser.eventType
                                    loop2@ while (eventType != XmlPullParser.END_DOCUMENT) {
                                        when (eventType) {
                                            XmlPullParser.START_TAG -> {
                                                when (parser.name) {
                                                    "Companion" -> {
                                                        // All seven dimensions are kept as raw attribute
                                                        // strings, or null when absent. The Companion is
                                                        // added to the list at once, so the later
                                                        // StaticResource and click-through assignments
                                                        // mutate an object already in the list.
                                                        companionAd = Companion(
                                                            parser.getAttributeValue(null, "id"),
                                                            parser.getAttributeValue(null, "width"),
                                                            parser.getAttributeValue(null, "height"),
                                                            parser.getAttributeValue(null, "assetWidth"),
                                                            parser.getAttributeValue(null, "assetHeight"),
                                                            parser.getAttributeValue(null, "expandedWidth"),
                                                            parser.getAttributeValue(null, "expandedHeight")
                                                        )

                                                        companionAds.add(companionAd)
                                                    }
                                                    "StaticResource" -> {
                                                        // parseStaticResource is called with the
                                                        // StaticResource start tag current, so it reads that
                                                        // element straight away.
                                                        companionAd?.staticResource = parseStaticResource(parser)
                                                    }
                                                    "CompanionClickThrough" -> {
                                                        companionAd?.companionClickThrough = parser.nextTrimmedText()
                                                    }
                                                }
                                            }
                                            XmlPullParser.END_TAG -> {
                                                when (parser.name) {
                                                    "Companion" -> {
                                                        // Without this reset, a StaticResource placed
                                                        // between two Companion elements would overwrite the
                                                        // previous Companion's resource.
                                                        companionAd = null
                                                    }
                                                    "CompanionAds" -> {
                                                        // The list is attached even when empty, so a
                                                        // creative with an empty CompanionAds element gets
                                                        // an empty list rather than null.
                                                        creative.companionAds = companionAds
                                                        break@loop2
                                                    }
                                                }
                                            }
                                        }

                                        eventType = parser.next()
                                    }

                                    // Checks the Creative loop's variable, which loop2 updated. It
                                    // is END_DOCUMENT only if input ended inside CompanionAds.
                                    if (eventType == XmlPullParser.END_DOCUMENT) {
                                        throw ParserException("unexpected end of: CompanionAds")
                                    }
                                }
                                "NonLinearAds" -> {
                                    // NonLinear elements are collected into this object's own
                                    // list. TrackingEvents at this level go to nonLinearAds, not
                                    // to an individual NonLinear.
                                    val nonLinearAds = NonLinearAds()

                                    var eventType = parser.eventType
                                    loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                                        when (eventType) {
                                            XmlPullParser.START_TAG -> {
                                                when (parser.name) {
                                                    "NonLinear" -> {
                                                        val nonLinearAdsList = nonLinearAds.nonLinearAds

                                                        var eventType = parser.eventType
                                                        // This placeholder is replaced on the first pass,
                                                        // because the loop starts on the NonLinear start
                                                        // tag.
                                                        var nonLinear = NonLinear()

                                                        loop2@ while (eventType != XmlPullParser.END_DOCUMENT) {
                                                            when (eventType) {
                                                                XmlPullParser.START_TAG -> {
                                                                    when (parser.name) {
                                                                        "NonLinear" -> {
                                                                            // toBoolean is true only for "true" ignoring case,
                                                                            // so scalable="TRUE" is true, while "1", "yes" or a
                                                                            // missing attribute give false. The width, height
                                                                            // and minSuggestedDuration values stay as raw
                                                                            // strings.
                                                                            nonLinear = NonLinear(
                                                                                parser.getAttributeValue(null, "width"),
                                                                                parser.getAttributeValue(null, "height"),
                                                                                parser.getAttributeValue(null, "minSuggestedDuration"),
                                                                                parser.getAttributeValue(null, "scalable")?.toBoolean() ?: false,
                                                                                parser.getAttributeValue(null, "maintainAspectRatio")?.toBoolean() ?: false
                                                                            )
                                                                        }
                                                                        "StaticResource" -> {
                                                                            nonLinear.staticResource = parseStaticResource(parser)
                                                                        }
                                                                        "NonLinearClickThrough" -> {
                                                                            nonLinear.nonLinearClickThrough = parser.nextTrimmedText()
                                                                        }
                                                                        "NonLinearClickTracking" -> {
                                                                            nonLinear.nonLinearClickTracking = parser.nextTrimmedText()
                                                                        }
                                                                    }
                                                                }
                                                                XmlPullParser.END_TAG -> {
                                                                    if (parser.name == "NonLinear") {
                                                                        // The NonLinear is added only when its end tag is
                                                                        // reached; a truncated one triggers the throw below
                                                                        // instead.
                                                                        nonLinearAdsList.add(nonLinear)
                                                                        break@loop2
                                                                    }
                                                                }
                                                            }

                                                            eventType = parser.next()
                                                        }

                                                        if (eventType == XmlPullParser.END_DOCUMENT) {
                                                            throw ParserException("unexpected end of:NonLinear")
                                                        }
                                                    }
                                                    "TrackingEvents" -> {
                                                        // The result replaces any earlier TrackingEvents
                                                        // list in the same NonLinearAds.
                                                        nonLinearAds.trackingEvents = parseTrackingEvents(parser)
                                                    }
                                                }
                                            }
                                            XmlPullParser.END_TAG -> {
                                                if (parser.name == "NonLinearAds") {
                                                    creative.nonLinearAds = nonLinearAds
                                                    break@loop
                                                }
                                            }
                                        }

                                        eventType = parser.next()
                                    }

                                    if (eventType == XmlPullParser.END_DOCUMENT) {
                                        throw ParserException("unexpected end of: NonLinearAds")
                                    }
                                }
                                "Linear" -> {
                                    // Fields are filled as their child elements appear. The Linear
                                    // reaches the creative only on its end tag, so unset children
                                    // stay at Linear's defaults.
                                    val linear = Linear()

                                    var eventType = parser.eventType
                                    loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                                        when (eventType) {
                                            XmlPullParser.START_TAG -> {
                                                when (parser.name) {
                                                    "AdParameters" -> {
                                                        linear.adParameters = parser.nextTrimmedText()
                                                    }
                                                    "Duration" -> {
                                                        // Duration is stored as text as written, for example
                                                        // "00:00:30"; nothing here converts it to a number.
                                                        linear.duration = parser.nextTrimmedText()
                                                    }
                                                    "TrackingEvents" -> {
                                                        linear.trackingEvents = parseTrackingEvents(parser)
                                                    }
                                                    "MediaFiles" -> {
                                                        // This shadows the Linear loop's variable. Its first
                                                        // pass is on the MediaFiles start tag, which matches
                                                        // nothing, so collection starts with the first
                                                        // MediaFile.
                                                        val mediaFiles = mutableListOf<MediaFile>()

                                                        var eventType = parser.eventType
                                                        loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                                                            when (eventType) {
                                                                XmlPullParser.START_TAG -> {
                                                                    if (parser.name == "MediaFile") {
                                                                        // The arguments are positional, so their order must
                                                                        // match MediaFile's constructor exactly. Every
                                                                        // attribute is kept as a raw string, and the element
                                                                        // text is read last, after all attributes.
                                                                        mediaFiles.add(MediaFile(
                                                                            parser.getAttributeValue(null, "id"),
                                                                            parser.getAttributeValue(null, "height"),
                                                                            parser.getAttributeValue(null, "maintainAspectRatio"),
                                                                            parser.getAttributeValue(null, "width"),
                                                                            parser.getAttributeValue(null, "scalable"),
                                                                            parser.getAttributeValue(null, "minBitrate"),
                                                                            parser.getAttributeValue(null, "bitrate"),
                                                                            parser.getAttributeValue(null, "maxBitrate"),
                                                                            parser.getAttributeValue(null, "delivery"),
                                                                            parser.getAttributeValue(null, "type"),
                                                                            parser.getAttributeValue(null, "codec"),
                                                                            parser.getAttributeValue(null, "apiFramework"),
                                                                            parser.nextTrimmedText()
                                                                        ))
                                                                    }
                                                                }
                                                                XmlPullParser.END_TAG -> {
                                                                    if (parser.name == "MediaFiles") {
                                                                        // An empty MediaFiles element yields an empty list
                                                                        // on linear.
                                                                        linear.mediaFiles = mediaFiles
                                                                        break@loop
                                                                    }
                                                                }
                                                            }

                                                            eventType = parser.next()
                                                        }

                                                        if (eventType == XmlPullParser.END_DOCUMENT) {
                                                            throw ParserException("unexpected end of:MediaFiles")
                                                        }
                                                    }
                                                    "VideoClicks" -> {
                                                        // Click-through entries keep their id attribute.
                                                        // Tracking entries keep only the text. Other
                                                        // children of VideoClicks are skipped.
                                                        val clicksThrough = mutableListOf<ClickThrough>()
                                                        val clicksTracking = mutableListOf<String>()

                                                        var eventType = parser.eventType
                                                        loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                                                            when (eventType) {
                                                                XmlPullParser.START_TAG -> {
                                                                    when (parser.name) {
                                                                        "ClickThrough" -> {
                                                                            clicksThrough.add(ClickThrough(
                                                                                parser.getAttributeValue(null, "id"),
                                                                                parser.nextTrimmedText()
                                                                            ))
                                                                        }
                                                                        "ClickTracking" -> {
                                                                            // Several ClickTracking elements are all kept, in
                                                                            // document order.
                                                                            clicksTracking.add(parser.nextTrimmedText())
                                                                        }
                                                                    }
                                                                }
                                                                XmlPullParser.END_TAG -> {
                                                                    if (parser.name == "VideoClicks") {
                                                                        // Both lists are assigned only when the VideoClicks
                                                                        // end tag is reached.
                                                                        val (vastClicksThrough, vastClicksTracking) = Pair(clicksThrough, clicksTracking)
                                                                        linear.clicksThrough = vastClicksThrough
                                                                        linear.clicksTracking = vastClicksTracking
                                                                        
                                                                        break@loop
                                                                    }
                                                                }
                                                            }

                                                            eventType = parser.next()
                                                        }

                                                        if (eventType == XmlPullParser.END_DOCUMENT) {
                                                            throw ParserException("unexpected end of: VideoClicks")
                                                        }
                                                    }
                                                }
                                            }
                                            XmlPullParser.END_TAG -> {
                                                if (parser.name == "Linear") {
                                                    // The Linear is attached only after its end tag;
                                                    // input that ends inside Linear throws below
                                                    // instead.
                                                    creative.linear = linear
                                                    break@loop
                                                }
                                            }
                                        }

                                        eventType = parser.next()
                                    }

                                    if (eventType == XmlPullParser.END_DOCUMENT) {
                                        throw ParserException("unexpected end of: Linear")
                                    }
                                }
                            }
                        }
                        XmlPullParser.END_TAG -> {
                            if (parser.name == "Creative") {
                                // The creative is added with whichever of linear, nonLinearAds and
                                // companionAds were complete.
                                creatives.add(creative)
                                break@loop
                            }
                        }
                    }

                    eventType = parser.next()
                }

                if (eventType == XmlPullParser.END_DOCUMENT) {
                    throw ParserException("unexpected end of: Creative")
                }
            } else if (eventType == XmlPullParser.END_TAG && parser.name == "Creatives") {
                // Stopping on the Creatives end tag lets the caller's next() move past it.
                break
            }

            eventType = parser.next()
        }

        // Only reached as END_DOCUMENT if input ran out before the Creatives end tag; parseVast
        // reports this as PARSING_ERROR.
        if (eventType == XmlPullParser.END_DOCUMENT) {
            throw ParserException("unexpected end of: Creatives")
        }

        return creatives
    }

    /**
     * Entered on the Extensions start tag. Each complete Extension is returned with its type
     * attribute. verifications is set only when the Extension contains a complete AdVerifications
     * element. Other extension content is skipped.
     */
    private fun parseExtensions(parser: XmlPullParser): MutableList<Extension> {
        val list = mutableListOf<Extension>()

        var eventType = parser.eventType
        // The loop condition, rather than a break, stops on the Extensions end tag, so the check
        // after the loop still tells a truncated document apart from a normal finish.
        while (eventType != XmlPullParser.END_DOCUMENT && !(eventType == XmlPullParser.END_TAG && parser.name == "Extensions")) {
            if (eventType == XmlPullParser.START_TAG && parser.name == "Extension") {
                val extension = Extension()

                // type is read while the Extension start tag is current, before the nested loop
                // advances.
                extension.type = parser.getAttributeValue(null, "type")

                var eventType = parser.eventType
                loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                    // The nested loop starts on the Extension start tag, which matches neither
                    // branch, so its first pass only advances.
                    if (eventType == XmlPullParser.START_TAG && parser.name == "AdVerifications") {
                        val verifications = mutableListOf<Verification>()

                        var eventType = parser.eventType
                        loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                            // verifications collects each Verification as its end tag is reached.
                            // It is wrapped once the AdVerifications end tag arrives.
                            if (eventType == XmlPullParser.START_TAG && parser.name == "Verification") {
                                val verification = Verification()

                                verification.vendor = parser.getAttributeValue(null, "vendor")

                                // This variable is also used by the JavaScriptResource loop below.
                                // That loop is entered with it on the JavaScriptResource start
                                // tag.
                                var eventType = parser.eventType
                                loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                                    when (eventType) {
                                        XmlPullParser.START_TAG -> {
                                            when (parser.name) {
                                                "VerificationParameters" -> {
                                                    verification.verificationParameters = parser.nextTrimmedText()
                                                }
                                                "JavaScriptResource" -> {
                                                    val javaScriptResource = JavaScriptResource()

                                                    // The first pass matches at once, since eventType is
                                                    // still the JavaScriptResource START_TAG. After the
                                                    // break, the Verification loop's next() continues
                                                    // from there.
                                                    loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                                                        when (eventType) {
                                                            XmlPullParser.START_TAG -> {
                                                                if (parser.name == "JavaScriptResource") {
                                                                    javaScriptResource.apiFramework = parser.getAttributeValue(null, "apiFramework")
                                                                    // This is a case-sensitive exact match. "TRUE" or a
                                                                    // missing attribute gives false, unlike the
                                                                    // toBoolean parsing used for NonLinear, where "TRUE"
                                                                    // gives true.
                                                                    javaScriptResource.browserOptional = parser.getAttributeValue(null, "browserOptional") == "true"
                                                                    javaScriptResource.content = parser.nextTrimmedText()
                                                                    verification.javaScriptResource = javaScriptResource

                                                                    break@loop
                                                                }
                                                            }
                                                        }

                                                        eventType = parser.next()
                                                    }

                                                    if (eventType == XmlPullParser.END_DOCUMENT) {
                                                        throw ParserException("unexpected end of: JavaScriptResource")
                                                    }
                                                }
                                                "TrackingEvents" -> {
                                                    // The same tracking reader as Linear and
                                                    // NonLinearAds, so each Tracking keeps its event,
                                                    // offset and text.
                                                    verification.trackingEvents = parseTrackingEvents(parser)
                                                }
                                            }
                                        }
                                        XmlPullParser.END_TAG -> {
                                            if (parser.name == "Verification") {
                                                // A Verification is added only on its end tag, with
                                                // whichever of parameters, script resource and
                                                // tracking were read.
                                                verifications.add(verification)
                                                break@loop
                                            }
                                        }
                                    }

                                    eventType = parser.next()
                                }

                                if (eventType == XmlPullParser.END_DOCUMENT) {
                                    throw ParserException("unexpected end of: Verification")
                                }
                            } else if (eventType == XmlPullParser.END_TAG && parser.name == "AdVerifications") {
                                // An AdVerifications element with no Verification children still
                                // sets an empty VerificationList.
                                extension.verifications = Verifications.VerificationList(verifications)
                                break@loop
                            }

                            eventType = parser.next()
                        }

                        if (eventType == XmlPullParser.END_DOCUMENT) {
                            throw ParserException("unexpected end of: AdVerifications")
                        }
                    } else if (eventType == XmlPullParser.END_TAG && parser.name == "Extension") {
                        // An Extension with no AdVerifications is still added, with verifications
                        // left unset.
                        list.add(extension)
                        break@loop
                    }

                    eventType = parser.next()
                }

                if (eventType == XmlPullParser.END_DOCUMENT) {
                    // Checks the Extension loop's variable. It is END_DOCUMENT only if input ended
                    // inside an Extension.
                    throw ParserException("unexpected end of: Extension")
                }
            }

            // After an Extension loop breaks, this moves past the Extension end tag. The loop
            // condition then checks for the Extensions end tag.
            eventType = parser.next()
        }

        if (eventType == XmlPullParser.END_DOCUMENT) {
            throw ParserException("unexpected end of: Extensions")
        }

        return list
    }

    /**
     * Expects the Impression start tag to be current, so the id attribute is read before the text.
     */
    private fun parseImpression(parser: XmlPullParser): Impression {
        val impression = Impression()

        impression.id = parser.getAttributeValue(null, "id")
        // The content is whatever nextTrimmedText returns for this element; id may be null.
        impression.content = parser.nextTrimmedText()

        return impression
    }

    /**
     * Scans forward to the first StaticResource start tag. Callers invoke it with that tag already
     * current, so it returns on the first pass.
     */
    private fun parseStaticResource(parser: XmlPullParser): StaticResource {
        val staticResource = StaticResource()

        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && parser.name == "StaticResource") {
                staticResource.creativeType = parser.getAttributeValue(null, "creativeType")
                staticResource.content = parser.nextTrimmedText()

                // The return happens right after the text is read; the caller's loop carries on
                // from wherever nextTrimmedText left the parser.
                return staticResource
            }

            eventType = parser.next()
        }

        // Only reached when input ends before any StaticResource start tag is found.
        throw ParserException("unexpected end of: StaticResource")
    }
    
    /**
     * Entered on the TrackingEvents start tag. It returns one Tracking per Tracking element, in
     * document order, and stops on the TrackingEvents end tag. Its caller then advances past that
     * tag.
     */
    private fun parseTrackingEvents(parser: XmlPullParser): MutableList<Tracking> {
        val trackingEvents = mutableListOf<Tracking>()

        var eventType = parser.eventType
        loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    if (parser.name == "Tracking") {
                        // event and offset are raw attribute strings and may be null. The URL text
                        // is read after both attributes.
                        trackingEvents.add(Tracking(
                            parser.getAttributeValue(null, "event"),
                            parser.getAttributeValue(null, "offset"),
                            parser.nextTrimmedText()
                        ))
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "TrackingEvents") {
                        break@loop
                    }
                }
            }

            eventType = parser.next()
        }

        // Input that ends before the TrackingEvents end tag throws. A complete but empty element
        // returns an empty list.
        if (eventType == XmlPullParser.END_DOCUMENT) {
            throw ParserException("unexpected end of: TrackingEvents")
        }
        return trackingEvents
    }
    
    /**
     * Always returns a VastDoc, never throws a parse error. The XML stream is read as UTF-8. On
     * any exception, whatever was filled before the failure is kept and PARSING_ERROR is reported.
     * The version check then runs in every case, so one call can report both PARSING_ERROR and
     * NOT_SUPPORTED_VERSION.
     */
    internal fun parseVast(source: BufferedSource): VastDoc {
        val vastDoc = VastDoc()

        try {
            // The factory's default parser has namespace processing off, which is why element
            // names are compared as plain strings throughout.
            val parser = XmlPullParserFactory.newInstance().newPullParser().apply {
                setInput(source.inputStream(), "UTF-8")
            }

            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        if (parser.name == "VAST") {
                            // readVastChildren returns on the VAST end tag, and this loop's next()
                            // then continues to the end of the document.
                            readVastChildren(vastDoc, parser)
                        }
                    }
                }

                eventType = parser.next()
            }
        } catch (e: Exception) {
            // vastDoc.error is whatever top-level Error text was read before the failure, or null
            // if none was.
            listener?.onError(vastDoc.error, VastError.PARSING_ERROR)
        }

        // vast version supported ex: 2.0 , 3.0
        if (!SupportedVersions.SUPPORTED_VERSIONS.contains(vastDoc.version)) {
            // This is also hit when parsing failed before the VAST version was read, because
            // version is then still null.
            listener?.onError(vastDoc.error, VastError.NOT_SUPPORTED_VERSION)

            // Clearing ads means no ad from an unsupported document reaches the caller. Other
            // fields such as version and error stay as parsed.
            vastDoc.ads.clear()
        }

        return vastDoc
    }
}
