/*
 * Turns a VMAP XML response into a VmapDoc by walking it with a pull parser. parse finds each VMAP
 * start tag and hands the parser to parseVmap, which fills the shared VmapDoc in one pass. Each
 * nested element gets its own inner loop that starts on the element's own start tag, reads its
 * attributes and content, and breaks on the matching end tag so that the enclosing loop resumes
 * with next(). Inline VAST is passed to VastParser, and ad tag URIs are fetched through the
 * optional request callback while parsing runs. Any exception ends parsing, and the caller gets
 * whatever was built up to that point.
 */
package ads.vmap

import fr.m6.m6replay.media.parser.common.model.Tracking
import app.ads.vast.HttpAdRequester
import app.vast.parser.VastParser
import app.ads.vast2.AdBreak
import app.ads.vast2.AdSource
import app.ads.vast2.AdTagUri
import app.ads.vast2.CustomAdData
import app.ads.vast2.Extension
import app.ads.vast2.TimeOffset
import app.ads.vast2.VmapDoc
import app.parser.ResponseParser
import fr.m6.m6replay.media.parser.nameEquals
import fr.m6.m6replay.media.parser.nextTrimmedText
import ads.vast.VastDoc
import app.parser.ResponseHeaders
import okio.BufferedSource
import com.obnomex.plugin.adengine.parser.ParserException
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * vastFactory is given to every VastParser made for inline VAST and is also used to fetch AdTagURI
 * content; when it is null, tag URIs are kept without a fetched document.
 */
class VmapParser(val vastFactory: HttpAdRequester.AdRequestCallback? = null) :
    ResponseParser<VmapDoc> {

    /**
     * Creates the pull parser over the source's stream, decoded as UTF-8, and scans the top-level
     * events; if there are several VMAP elements, they all write into the same VmapDoc.
     */
    fun parse(source: BufferedSource): VmapDoc {
        val vmapDoc = VmapDoc()
        try {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(source.inputStream(), "UTF-8")
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && parser.nameEquals("VMAP")) {
                    parseVmap(vmapDoc, parser)
                }
                eventType = parser.next()
            }
        } catch (e: Exception) {
            // Malformed input leaves the document as parsed so far
        }
        // The result is always the VmapDoc created at the start, holding whatever parseVmap added
        // before it finished or threw.
        return vmapDoc
    }

    /**
     * Expects the parser to sit on the VMAP start tag and returns at the matching end tag. If that
     * end tag never comes, the outer loop simply runs to END_DOCUMENT without error. Truncated
     * nested elements surface as ParserException, and bad XML as XmlPullParserException, for the
     * caller to handle.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseVmap(vmapDoc: VmapDoc, parser: XmlPullParser) {
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when {
                        parser.nameEquals("VMAP") -> {
                            // The version is read as a Float, so a missing or non-numeric
                            // attribute throws here, and parse stops with the document built so
                            // far.
                            vmapDoc.version = parser.getAttributeValue(null, "version").toFloat()
                        }
                        parser.nameEquals("AdBreak") -> {
                            val adBreaks = vmapDoc.adBreaks
                            // A new AdBreak is made per element and joins vmapDoc.adBreaks only
                            // when its end tag is reached, so a break cut off by the end of the
                            // document is never added.
                            val adBreak = AdBreak()
                            // Re-reading the current event makes the first pass of the inner loop
                            // see the AdBreak start tag itself, which is where its attributes are
                            // read.
                            eventType = parser.eventType
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                when (eventType) {
                                    XmlPullParser.START_TAG -> {
                                        when {
                                            parser.nameEquals("AdBreak") -> {
                                                val timeOffset = parser.getAttributeValue(null, "timeOffset")
                                                // TimeOffset receives the raw attribute, which is
                                                // null when timeOffset is absent.
                                                adBreak.timeOffset = TimeOffset(timeOffset)
                                                adBreak.breakId = parser.getAttributeValue(null, "breakId")
                                                adBreak.breakType = parser.getAttributeValue(null, "breakType")
                                            }
                                            parser.nameEquals("AdSource") -> {
                                                val adSources = adBreak.adSources
                                                // As with AdBreak, this source is added to
                                                // adBreak.adSources only on its end tag.
                                                val adSource = AdSource()
                                                eventType = parser.eventType
                                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                                    when (eventType) {
                                                        XmlPullParser.START_TAG -> {
                                                            when {
                                                                parser.nameEquals("AdSource") -> {
                                                                    // Absent flags default to true. Kotlin's toBoolean
                                                                    // gives true only for "true" in any letter case, so
                                                                    // "TRUE" yields true, while "yes" or "1" yields
                                                                    // false.
                                                                    adSource.allowMultipleAds = parser.getAttributeValue(null, "allowMultipleAds")?.toBoolean() ?: true
                                                                    adSource.followRedirects = parser.getAttributeValue(null, "followRedirects")?.toBoolean() ?: true
                                                                    adSource.id = parser.getAttributeValue(null, "id")
                                                                }
                                                                parser.nameEquals("VASTAdData") -> {
                                                                    val doc = VastDoc()
                                                                    // A fresh VastParser reads the VASTAdData children
                                                                    // into its own VastDoc using the same pull parser,
                                                                    // so this loop resumes wherever that reader leaves
                                                                    // the stream.
                                                                    VastParser(vastFactory).readVastChildren(doc, parser)
                                                                    adSource.vastDoc = doc
                                                                }
                                                                parser.nameEquals("CustomAdData") -> {
                                                                    eventType = parser.eventType
                                                                    while (eventType != XmlPullParser.END_DOCUMENT) {
                                                                        if (eventType == XmlPullParser.START_TAG && parser.nameEquals("CustomAdData")) {
                                                                            // Attributes are read before the text, while the
                                                                            // parser still sits on the start tag, because
                                                                            // XmlPullParser only exposes attributes there.
                                                                            val templateType = parser.getAttributeValue(null, "templateType")
                                                                            val text = parser.nextTrimmedText()
                                                                            adSource.customAdData = CustomAdData(templateType, text)
                                                                            break
                                                                        }
                                                                        eventType = parser.next()
                                                                    }
                                                                    // Reaching END_DOCUMENT without finding the tag
                                                                    // means the input was truncated; the ParserException
                                                                    // propagates out of parseVmap.
                                                                    if (eventType == XmlPullParser.END_DOCUMENT) {
                                                                        throw ParserException("unexpected end of:CustomAdData")
                                                                    }
                                                                }
                                                                parser.nameEquals("AdTagURI") -> {
                                                                    eventType = parser.eventType
                                                                    while (eventType != XmlPullParser.END_DOCUMENT) {
                                                                        if (eventType == XmlPullParser.START_TAG && parser.nameEquals("AdTagURI")) {
                                                                            val templateType = parser.getAttributeValue(null, "templateType")
                                                                            val text = parser.nextTrimmedText()
                                                                            // The fetch is called inline with the trimmed URI
                                                                            // and 0 as its second argument, so parsing waits for
                                                                            // it to return; without a callback the document is
                                                                            // null.
                                                                            val doc = vastFactory?.fetch(text, 0)
                                                                            val adTagUri = AdTagUri(templateType, text, doc)
                                                                            adSource.adTagUri = adTagUri
                                                                            // Both VASTAdData and AdTagURI write
                                                                            // adSource.vastDoc, so inline and fetched VAST are
                                                                            // read through the same field, and whichever element
                                                                            // comes later in the source wins.
                                                                            adSource.vastDoc = adTagUri.vastDoc
                                                                            break
                                                                        }
                                                                        eventType = parser.next()
                                                                    }
                                                                    if (eventType == XmlPullParser.END_DOCUMENT) {
                                                                        throw ParserException("unexpected end of:AdTagURI")
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        XmlPullParser.END_TAG -> {
                                                            if (parser.nameEquals("AdSource")) {
                                                                adSources.add(adSource)
                                                                break
                                                            }
                                                        }
                                                    }
                                                    eventType = parser.next()
                                                }
                                                if (eventType == XmlPullParser.END_DOCUMENT) {
                                                    throw ParserException("unexpected end of:AdBreak")
                                                }
                                            }
                                            parser.nameEquals("Tracking") -> {
                                                // Each Tracking element appends one entry with its
                                                // event, offset and URI text; missing attributes are
                                                // passed on as null.
                                                val trackingEvents = adBreak.trackingEvents
                                                eventType = parser.eventType
                                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                                    if (eventType == XmlPullParser.START_TAG && parser.nameEquals("Tracking")) {
                                                        val event = parser.getAttributeValue(null, "event")
                                                        val offset = parser.getAttributeValue(null, "offset")
                                                        val uri = parser.nextTrimmedText()
                                                        trackingEvents.add(Tracking(event, offset, uri))
                                                        break
                                                    }
                                                    eventType = parser.next()
                                                }
                                                if (eventType == XmlPullParser.END_DOCUMENT) {
                                                    throw ParserException("unexpected end of:Tracking")
                                                }
                                            }
                                            parser.nameEquals("Extension") -> {
                                                // The list is built locally and stored on adBreak
                                                // only when the closing Extensions tag arrives;
                                                // reaching END_DOCUMENT first throws instead.
                                                val extensions = mutableListOf<Extension>()
                                                eventType = parser.eventType
                                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                                    when (eventType) {
                                                        XmlPullParser.START_TAG -> {
                                                            if (parser.nameEquals("Extension")) {
                                                                val type = parser.getAttributeValue(null, "type")
                                                                val text = parser.nextTrimmedText()
                                                                extensions.add(Extension(type, text))
                                                            }
                                                        }
                                                        XmlPullParser.END_TAG -> {
                                                            // This matches the wrapper's end tag, not Extension,
                                                            // so the loop collects every sibling Extension until
                                                            // the wrapper closes; a later Extensions block
                                                            // replaces the earlier list.
                                                            if (parser.nameEquals("Extensions")) {
                                                                adBreak.extensions = extensions
                                                                break
                                                            }
                                                        }
                                                    }
                                                    eventType = parser.next()
                                                }
                                                if (eventType == XmlPullParser.END_DOCUMENT) {
                                                    throw ParserException("unexpected end of:Extensions")
                                                }
                                            }
                                        }
                                    }
                                    XmlPullParser.END_TAG -> {
                                        if (parser.nameEquals("AdBreak")) {
                                            adBreaks.add(adBreak)
                                            break
                                        }
                                    }
                                }
                                eventType = parser.next()
                            }
                            if (eventType == XmlPullParser.END_DOCUMENT) {
                                throw ParserException("unexpected end of:AdBreak")
                            }
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    // Returning at this end tag leaves the parser on it, and parse then moves past
                    // it with next().
                    if (parser.nameEquals("VMAP")) {
                        return
                    }
                }
            }

            eventType = parser.next()
        }
    }

    /**
     * Delegates to the blocking parse.
     */
    override fun parse(source: BufferedSource, headers: ResponseHeaders?): VmapDoc {
        // The response headers are not used, so the result depends only on the body.
        return parse(source)
    }
}
