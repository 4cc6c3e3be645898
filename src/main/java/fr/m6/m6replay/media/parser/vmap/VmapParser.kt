/*
 * Turns a VMAP XML response into a VmapDoc by walking one shared XmlPullParser through nested
 * loops, one per element level: VMAP, then AdBreak, then AdSource, Tracking and Extensions, then
 * VASTAdData, CustomAdData and AdTagURI. Each inner loop starts on its element's start tag,
 * advances the same parser until it has what it needs (usually the element's end tag), and hands
 * control back to the enclosing loop, which carries on from that position. Inline VAST content is
 * parsed by a VastParser on the same parser. Ad tag URIs are reported to the optional
 * onAdUriAppeared callback as soon as they are read. parse swallows every exception and returns
 * whatever had been collected by then.
 */
package fr.m6.m6replay.media.parser.vmap

import fr.m6.m6replay.media.ad.vast.VastAdRequester
import fr.m6.m6replay.media.parser.nameEquals
import fr.m6.m6replay.media.parser.nextTrimmedText
import com.obnomex.plugin.adengine.parser.ParserException
import fr.m6.m6replay.media.parser.common.model.Tracking
import fr.m6.m6replay.media.parser.vast.VastParser
import fr.m6.m6replay.media.parser.vast.model.VastDoc
import fr.m6.m6replay.media.parser.vmap.model.AdBreak
import fr.m6.m6replay.media.parser.vmap.model.AdSource
import app.ads.vast2.AdTagUri
import fr.m6.m6replay.media.parser.vmap.model.CustomAdData
import fr.m6.m6replay.media.parser.vmap.model.Extension
import app.ads.vast2.TimeOffset
import fr.m6.m6replay.media.parser.vmap.model.VmapDoc
import app.parser.ResponseHeaders
import app.parser.ResponseParser
import okio.BufferedSource
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException

/**
 * Both callbacks are kept for the whole parse: onSubVastDocAppeared is given to every VastParser
 * created for inline VAST data and is also passed along with each ad tag URI, while
 * onAdUriAppeared may be null, in which case ad tag URIs are only stored.
 */
class VmapParser(val onSubVastDocAppeared: VastAdRequester.OnSubVastDocAppeared, val onAdUriAppeared: VastAdRequester.OnAdUriAppeared?) : ResponseParser {
    /**
     * Response headers are ignored; the result is always the VmapDoc from parse(source), possibly
     * empty or partial, because that method catches all exceptions.
     */
    override fun parse(source: BufferedSource, response: ResponseHeaders?): Any {
        return parse(source)
    }

    /**
     * Expects the parser to sit on the VMAP start tag, as parse arranges, and fills doc until the
     * matching VMAP end tag or the end of the document.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseVmapDoc(doc: VmapDoc, parser: XmlPullParser) {
        // Starts from the current event rather than calling next(), so the VMAP start tag itself
        // is handled and its version attribute read.
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    if (parser.nameEquals("VMAP")) {
                        // The version attribute is required: if it is missing, !! throws, and if
                        // it is not a number, toFloat throws; either error ends the whole parse in
                        // parse's catch.
                        doc.version = parser.getAttributeValue(null, "version")!!.toFloat()
                    } else if (parser.nameEquals("AdBreak")) {
                        val adBreaks = doc.adBreaks
                        val adBreak = AdBreak()
                        // Begins on the AdBreak start tag itself, so the first branch below reads
                        // its attributes before any child element is seen.
                        var adBreakEvent = parser.eventType
                        while (adBreakEvent != XmlPullParser.END_DOCUMENT) {
                            when (adBreakEvent) {
                                XmlPullParser.START_TAG -> {
                                    if (parser.nameEquals("AdBreak")) {
                                        adBreak.timeOffset = TimeOffset(parser.getAttributeValue(null, "timeOffset"))
                                        adBreak.breakId = parser.getAttributeValue(null, "breakId")
                                        adBreak.breakType = parser.getAttributeValue(null, "breakType")
                                    } else if (parser.nameEquals("AdSource")) {
                                        val adSources = adBreak.adSources
                                        val adSource = AdSource()
                                        var adSourceEvent = parser.eventType
                                        while (adSourceEvent != XmlPullParser.END_DOCUMENT) {
                                            when (adSourceEvent) {
                                                XmlPullParser.START_TAG -> {
                                                    if (parser.nameEquals("AdSource")) {
                                                        // When the attribute is absent, allowMultipleAds and
                                                        // followRedirects are set to true here. When it is
                                                        // present, toBoolean gives true only for "true" in
                                                        // any letter case, so "TRUE" becomes true and "yes"
                                                        // or "1" becomes false.
                                                        adSource.allowMultipleAds = parser.getAttributeValue(null, "allowMultipleAds")?.toBoolean() ?: true
                                                        adSource.followRedirects = parser.getAttributeValue(null, "followRedirects")?.toBoolean() ?: true
                                                        adSource.id = parser.getAttributeValue(null, "id")
                                                    } else if (parser.nameEquals("VASTAdData")) {
                                                        // Each VASTAdData element gets its own VastDoc and
                                                        // VastParser, which reads the VAST content directly
                                                        // from the shared parser before this loop continues.
                                                        val vastDoc = VastDoc()
                                                        val vastParser = VastParser(onSubVastDocAppeared)
                                                        vastParser.parseVast(vastDoc, parser)
                                                        adSource.vastDoc = vastDoc
                                                    } else if (parser.nameEquals("CustomAdData")) {
                                                        // This branch is entered only on a CustomAdData
                                                        // start tag, so the first pass of this loop matches
                                                        // at once. It reads templateType and the text from
                                                        // nextTrimmedText, then stops without waiting for
                                                        // the end tag.
                                                        var customAdDataEvent = parser.eventType
                                                        while (customAdDataEvent != XmlPullParser.END_DOCUMENT) {
                                                            if (customAdDataEvent == XmlPullParser.START_TAG && parser.nameEquals("CustomAdData")) {
                                                                val templateType = parser.getAttributeValue(null, "templateType")
                                                                val content = parser.nextTrimmedText()
                                                                adSource.customAdData = CustomAdData(templateType, content)
                                                                break
                                                            }
                                                            customAdDataEvent = parser.next()
                                                        }
                                                        if (customAdDataEvent == XmlPullParser.END_DOCUMENT) {
                                                            throw ParserException("unexpected end of:CustomAdData")
                                                        }
                                                    } else if (parser.nameEquals("AdTagURI")) {
                                                        var adTagUriEvent = parser.eventType
                                                        while (adTagUriEvent != XmlPullParser.END_DOCUMENT) {
                                                            if (adTagUriEvent == XmlPullParser.START_TAG && parser.nameEquals("AdTagURI")) {
                                                                val templateType = parser.getAttributeValue(null, "templateType")
                                                                val content = parser.nextTrimmedText()
                                                                val adTagUri = AdTagUri(templateType, content)
                                                                if (onAdUriAppeared != null) {
                                                                    // The callback runs during parsing, before the URI
                                                                    // is stored on the AdSource, and receives the same
                                                                    // onSubVastDocAppeared callback that inline VAST
                                                                    // parsing uses.
                                                                    onAdUriAppeared.onAdUriAppeared(adTagUri.content, adTagUri.templateType, onSubVastDocAppeared)
                                                                }
                                                                adSource.adTagUri = adTagUri
                                                                break
                                                            }
                                                            adTagUriEvent = parser.next()
                                                        }
                                                        if (adTagUriEvent == XmlPullParser.END_DOCUMENT) {
                                                            throw ParserException("unexpected end of:AdTagURI")
                                                        }
                                                    }
                                                }
                                                // The AdSource is added to its break only when its
                                                // end tag is reached. If the document ends first,
                                                // the exception below is thrown and the partly
                                                // filled source is dropped.
                                                XmlPullParser.END_TAG -> if (parser.nameEquals("AdSource")) {
                                                    adSources.add(adSource)
                                                    break
                                                }
                                            }
                                            adSourceEvent = parser.next()
                                        }
                                        if (adSourceEvent == XmlPullParser.END_DOCUMENT) {
                                            throw ParserException("unexpected end of:AdBreak")
                                        }
                                    } else if (parser.nameEquals("Tracking")) {
                                        // Each Tracking start tag produces exactly one Tracking
                                        // and then returns to the AdBreak loop. Several Tracking
                                        // elements are therefore collected one at a time as the
                                        // outer loop meets each start tag.
                                        val trackingEvents = adBreak.trackingEvents
                                        var trackingEvent = parser.eventType
                                        while (trackingEvent != XmlPullParser.END_DOCUMENT) {
                                            if (trackingEvent == XmlPullParser.START_TAG && parser.nameEquals("Tracking")) {
                                                val event = parser.getAttributeValue(null, "event")
                                                val offset = parser.getAttributeValue(null, "offset")
                                                val uri = parser.nextTrimmedText()
                                                trackingEvents.add(Tracking(event, offset, uri))
                                                break
                                            }
                                            trackingEvent = parser.next()
                                        }
                                        if (trackingEvent == XmlPullParser.END_DOCUMENT) {
                                            throw ParserException("unexpected end of:Tracking")
                                        }
                                    } else if (parser.nameEquals("Extension")) {
                                        // Collects every Extension until the closing Extensions tag
                                        val extensions = ArrayList<Extension>()
                                        // This branch is entered on the first Extension start tag,
                                        // and the loop then consumes the following Extension
                                        // siblings itself. adBreak.extensions stays null unless
                                        // the Extensions end tag is reached, so if the document
                                        // ends first, the exception below is thrown instead.
                                        var extensionEvent = parser.eventType
                                        while (extensionEvent != XmlPullParser.END_DOCUMENT) {
                                            when (extensionEvent) {
                                                XmlPullParser.START_TAG -> {
                                                    if (parser.nameEquals("Extension")) {
                                                        val type = parser.getAttributeValue(null, "type")
                                                        val data = parser.nextTrimmedText()
                                                        extensions.add(Extension(type, data))
                                                    }
                                                }
                                                XmlPullParser.END_TAG -> if (parser.nameEquals("Extensions")) {
                                                    adBreak.extensions = extensions
                                                    break
                                                }
                                            }
                                            extensionEvent = parser.next()
                                        }
                                        if (extensionEvent == XmlPullParser.END_DOCUMENT) {
                                            throw ParserException("unexpected end of:Extensions")
                                        }
                                    }
                                }
                                // The break is added only when its end tag is seen. Control then
                                // returns to the VMAP loop, whose next() call steps past this end
                                // tag.
                                XmlPullParser.END_TAG -> if (parser.nameEquals("AdBreak")) {
                                    adBreaks.add(adBreak)
                                    break
                                }
                            }
                            adBreakEvent = parser.next()
                        }
                        if (adBreakEvent == XmlPullParser.END_DOCUMENT) {
                            throw ParserException("unexpected end of:AdBreak")
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.nameEquals("VMAP")) {
                        break
                    }
                }
            }
            // After an inner loop stops on an end tag, this call moves past it, so the same tag is
            // never handled twice.
            event = parser.next()
        }
    }

    /**
     * Builds a new pull parser for each call, reads the stream as UTF-8 and scans the whole
     * document for VMAP start tags.
     */
    fun parse(source: BufferedSource): VmapDoc {
        val vmap = VmapDoc()
        try {
            val factory = XmlPullParserFactory.newInstance()
            val parser = factory.newPullParser()
            parser.setInput(source.inputStream(), "UTF-8")
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> if (parser.nameEquals("VMAP")) {
                        // parseVmapDoc returns at the VMAP end tag and scanning continues from
                        // there, so a later VMAP element would add its breaks to the same doc.
                        parseVmapDoc(vmap, parser)
                    }
                }
                event = parser.next()
            }
        } catch (throwable: Exception) {
            // In case of error, we return what we could parse
        }
        // The same empty VmapDoc is returned for input without a VMAP element and for input that
        // fails before the first AdBreak end tag, so callers cannot tell these two cases apart.
        return vmap
    }
}
