/*
 * Turns a VAST XML response into a VastDoc model by walking one XmlPullParser event by event.
 * parse() looks for the VAST root element and hands the same parser to parseVast, which fills the
 * document's attributes and its list of Ad entries. InLine and Wrapper bodies are read in place
 * inside parseVast, while Creatives, Impression, StaticResource and TrackingEvents are handed to
 * helper methods that start on their element's start tag and return once that element is done, so
 * the caller's loop resumes with next() from there. Each nested loop ends on its own end tag and
 * throws ParserException if the document ends first. When a Wrapper names a VASTAdTagURI, the
 * callback given to the constructor is asked for the sub-document.
 */
package fr.m6.m6replay.media.parser.vast

import fr.m6.m6replay.media.ad.vast.VastAdRequester
import fr.m6.m6replay.media.parser.equalsIgnoreNamespace
import fr.m6.m6replay.media.parser.nextTrimmedText
import com.obnomex.plugin.adengine.parser.ParserException
import fr.m6.m6replay.media.parser.common.model.Tracking
import ads.vast.Ad
import fr.m6.m6replay.media.parser.vast.model.AdSystem
import fr.m6.m6replay.media.parser.vast.model.ClickThrough
import fr.m6.m6replay.media.parser.vast.model.Companion
import fr.m6.m6replay.media.parser.vast.model.Creative
import fr.m6.m6replay.media.parser.vast.model.Extension
import fr.m6.m6replay.media.parser.vast.model.Impression
import fr.m6.m6replay.media.parser.vast.model.InLine
import fr.m6.m6replay.media.parser.vast.model.Linear
import fr.m6.m6replay.media.parser.vast.model.MediaFile
import fr.m6.m6replay.media.parser.vast.model.NonLinear
import fr.m6.m6replay.media.parser.vast.model.NonLinearAds
import fr.m6.m6replay.media.parser.vast.model.Pricing
import fr.m6.m6replay.media.parser.vast.model.StaticResource
import fr.m6.m6replay.media.parser.vast.model.VastDoc
import fr.m6.m6replay.media.parser.vast.model.Wrapper
import app.parser.ResponseHeaders
import app.parser.ResponseParser
import java.io.IOException
import okio.BufferedSource
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParser.END_DOCUMENT
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Implements ResponseParser for VastDoc. The constructor callback is optional; when it is null,
 * each Wrapper's vastDoc stays null.
 */
class VastParser(
    val onSubVastDocAppeared: VastAdRequester.OnSubVastDocAppeared?
) : ResponseParser<VastDoc> {

    /**
     * The response headers play no part in parsing; only the body source is read.
     */
    override fun parse(source: BufferedSource, response: ResponseHeaders) = parse(source)

    /**
     * Builds a VastDoc from the source and always returns one, even when parsing fails partway.
     */
    fun parse(source: BufferedSource): VastDoc {
        // Created before the try block so that whatever was filled in before an exception is still
        // returned.
        val vastDoc = VastDoc()
        try {
            // A new pull parser is made on every call, so one VastParser holds no parser state
            // between calls.
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            // The encoding is passed explicitly rather than left to the parser to detect.
            parser.setInput(source.inputStream(), "UTF-8")

            var eventType = parser.eventType
            // Skips everything outside a VAST element; after parseVast returns on the VAST end
            // tag, this loop moves on to the document end.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> when {
                        parser.name == "VAST" -> parseVast(vastDoc, parser)
                    }
                }
                // parseVast may have moved the shared parser far ahead, so the next event is
                // always taken from the parser rather than kept locally.
                eventType = parser.next()
            }
        } catch (ignored: Exception) {
        }
        return vastDoc
    }

    /**
     * Fills vastDoc from the parser's current position up to the VAST end tag. It expects to be
     * entered on the VAST start tag, which its first iteration handles. Each inner loop below is
     * also labelled loop, and Kotlin binds break@loop to the innermost enclosing loop with that
     * label, so each break leaves only its own element.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseVast(vastDoc: VastDoc, xpp: XmlPullParser) {
        var eventType = xpp.eventType
        // Starts from the current event rather than calling next() first, so the VAST start tag
        // that parse() stopped on is handled here.
        loop@ while (eventType != END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> when {
                    xpp.name == "VAST" -> {
                        // getAttributeValue with a null namespace looks the name up without a
                        // namespace and yields null when the attribute is absent.
                        vastDoc.version = xpp.getAttributeValue(null, "version")
                        // Matched regardless of the attribute's namespace prefix
                        var noNamespaceSchemaLocation: String? = null
                        // Only the first attribute that matches is kept because of the break; with
                        // no match the field is set to null.
                        for (i in 0 until xpp.attributeCount) {
                            val attributeName = xpp.getAttributeName(i)
                            if (attributeName.equalsIgnoreNamespace("noNamespaceSchemaLocation")) {
                                noNamespaceSchemaLocation = xpp.getAttributeValue(i)
                                break
                            }
                        }
                        vastDoc.noNamespaceSchemaLocation = noNamespaceSchemaLocation
                    }
                    // The Ad element is read to its end by the inner loop. The outer loop's
                    // eventType is refreshed by next() afterwards, so its stale value does no
                    // harm.
                    xpp.name == "Ad" -> {
                        // The Ad is added to vastDoc.ads only when its end tag is reached. If
                        // parsing fails inside an Ad, earlier complete ads stay in the document
                        // and the broken one does not.
                        val ad = Ad()

                        // Starts on the Ad start tag itself, so the first iteration reads the id
                        // and sequence attributes below.
                        var adEventType = xpp.eventType
                        loop@ while (adEventType != END_DOCUMENT) {
                            when (adEventType) {
                                XmlPullParser.START_TAG -> when {
                                    xpp.name == "Ad" -> {
                                        ad.id = xpp.getAttributeValue(null, "id")
                                        ad.sequence = xpp.getAttributeValue(null, "sequence")
                                    }
                                    // The InLine is attached to the ad at once, before its
                                    // children are read, unlike Wrapper, which is attached only at
                                    // its end tag.
                                    xpp.name == "InLine" -> {
                                        val inLine = InLine().also {
                                            ad.inLine = it
                                        }

                                        // Begins on the InLine start tag, which matches none of
                                        // the child names below, so nothing is read until the
                                        // parser reaches its children.
                                        var inLineEventType = xpp.eventType
                                        loop@ while (inLineEventType != END_DOCUMENT) {
                                            when (inLineEventType) {
                                                XmlPullParser.START_TAG -> when {
                                                    xpp.name == "AdSystem" -> {
                                                        inLine.adSystem = AdSystem(
                                                            xpp.getAttributeValue(null, "version"),
                                                            xpp.nextTrimmedText()
                                                        )
                                                    }
                                                    xpp.name == "Error" -> {
                                                        inLine.error = xpp.nextTrimmedText()
                                                    }
                                                    xpp.name == "AdTitle" -> {
                                                        inLine.adTitle = xpp.nextTrimmedText()
                                                    }
                                                    xpp.name == "Impression" -> {
                                                        // An InLine may hold several Impression elements,
                                                        // and each one is added in document order.
                                                        inLine.impression.add(parseImpression(xpp))
                                                    }
                                                    xpp.name == "Creatives" -> {
                                                        // parseCreatives returns on the Creatives end tag,
                                                        // so this loop resumes just after that element.
                                                        inLine.creatives = parseCreatives(xpp)
                                                    }
                                                    xpp.name == "Extensions" -> {
                                                        // Extensions are collected locally and assigned to
                                                        // the InLine only when the Extensions end tag is
                                                        // seen.
                                                        val extensions = ArrayList<Extension>()
                                                        // Tracks the Extension being read so that nested
                                                        // total_available values are attached to it. It is
                                                        // null outside an Extension element.
                                                        var extension: Extension? = null

                                                        var extensionsEventType = xpp.eventType
                                                        loop@ while (extensionsEventType != END_DOCUMENT) {
                                                            when (extensionsEventType) {
                                                                XmlPullParser.START_TAG -> when {
                                                                    xpp.name == "Extension" -> {
                                                                        // Each Extension start tag makes a new entry, which
                                                                        // is added to the list right away and then filled by
                                                                        // its children.
                                                                        extension = Extension().also {
                                                                            it.type = xpp.getAttributeValue(null, "type")
                                                                            extensions.add(it)
                                                                        }
                                                                    }
                                                                    // total_available found outside any Extension finds
                                                                    // extension null and is dropped. Inside one, a later
                                                                    // value replaces an earlier one.
                                                                    xpp.name == "total_available" -> {
                                                                        extension?.apply {
                                                                            totalAvailable = xpp.nextTrimmedText()
                                                                        }
                                                                    }
                                                                }
                                                                XmlPullParser.END_TAG -> when {
                                                                    xpp.name == "Extensions" -> {
                                                                        inLine.extensions = extensions
                                                                        // Ends only the Extensions loop, returning to the
                                                                        // InLine loop through the next() call below.
                                                                        break@loop
                                                                    }
                                                                    // Clearing the current extension keeps a stray
                                                                    // total_available between Extension elements from
                                                                    // landing on the previous entry.
                                                                    xpp.name == "Extension" -> extension = null
                                                                }
                                                            }
                                                            extensionsEventType = xpp.next()
                                                        }

                                                        // break leaves the event on the Extensions end tag,
                                                        // so reaching this with END_DOCUMENT means the
                                                        // document ended inside Extensions.
                                                        if (extensionsEventType == END_DOCUMENT) {
                                                            throw ParserException("unexpected end of: Extensions")
                                                        }
                                                    }
                                                    xpp.name == "Pricing" -> {
                                                        val pricing = Pricing()

                                                        // Begins on the Pricing start tag, so the first
                                                        // iteration reads the attributes and text.
                                                        var pricingEventType = xpp.eventType
                                                        loop@ while (pricingEventType != END_DOCUMENT) {
                                                            when (pricingEventType) {
                                                                XmlPullParser.START_TAG -> when {
                                                                    xpp.name == "Pricing" -> {
                                                                        pricing.apply {
                                                                            model = xpp.getAttributeValue(null, "model")
                                                                            currency = xpp.getAttributeValue(null, "currency")
                                                                            content = xpp.nextTrimmedText()
                                                                        }
                                                                        // Reading the text already consumed the element
                                                                        inLine.pricing = pricing
                                                                        break@loop
                                                                    }
                                                                }
                                                                XmlPullParser.END_TAG -> when {
                                                                    xpp.name == "Pricing" -> {
                                                                        inLine.pricing = pricing
                                                                        break@loop
                                                                    }
                                                                }
                                                            }
                                                            pricingEventType = xpp.next()
                                                        }

                                                        // After the break above the event is still the
                                                        // Pricing start tag, not END_DOCUMENT, so this
                                                        // throws only if the document ran out first.
                                                        if (pricingEventType == END_DOCUMENT) {
                                                            throw ParserException("unexpected end of: Pricing")
                                                        }
                                                    }
                                                    xpp.name == "Description" -> {
                                                        inLine.description = xpp.nextTrimmedText()
                                                    }
                                                    xpp.name == "Survey" -> {
                                                        inLine.survey = xpp.nextTrimmedText()
                                                    }
                                                }
                                                XmlPullParser.END_TAG -> when {
                                                    // Ends the InLine loop; the following next() call
                                                    // belongs to the Ad loop.
                                                    xpp.name == "InLine" -> break@loop
                                                }
                                            }
                                            inLineEventType = xpp.next()
                                        }

                                        // Each nested element that is still open when the document
                                        // ends raises its own ParserException. parse() catches it
                                        // and returns the partly filled VastDoc.
                                        if (inLineEventType == END_DOCUMENT) {
                                            throw ParserException("unexpected end of: InLine")
                                        }
                                    }
                                    xpp.name == "Wrapper" -> {
                                        // The Wrapper is attached to the ad only when its end tag
                                        // is seen, so a Wrapper cut off by the end of the document
                                        // is never stored.
                                        val wrapper = Wrapper()

                                        var wrapperEventType = xpp.eventType
                                        loop@ while (wrapperEventType != END_DOCUMENT) {
                                            when (wrapperEventType) {
                                                XmlPullParser.START_TAG -> when {
                                                    xpp.name == "AdSystem" -> {
                                                        wrapper.adSystem = AdSystem(
                                                            xpp.getAttributeValue(null, "version"),
                                                            xpp.nextTrimmedText()
                                                        )
                                                    }
                                                    xpp.name == "Impression" -> {
                                                        // Wrappers keep every Impression, like InLine, but
                                                        // in a field named impressions.
                                                        wrapper.impressions.add(parseImpression(xpp))
                                                    }
                                                    xpp.name == "Creatives" -> {
                                                        wrapper.creatives = parseCreatives(xpp)
                                                    }
                                                    xpp.name == "Error" -> {
                                                        wrapper.error = xpp.nextTrimmedText()
                                                    }
                                                    // Reads the tag URI first and then asks the callback
                                                    // for the referenced document. The call runs while
                                                    // parsing is still in progress, before the Wrapper's
                                                    // later children are read.
                                                    xpp.name == "VASTAdTagURI" -> {
                                                        wrapper.apply {
                                                            vastAdTagUri = xpp.nextTrimmedText()
                                                            // this is required: without it, vastDoc would
                                                            // resolve to the parseVast parameter and overwrite
                                                            // the outer document, not the wrapper's field. With
                                                            // no callback the field becomes null.
                                                            this.vastDoc = onSubVastDocAppeared?.onSubVastDocAppeared(vastAdTagUri)
                                                        }
                                                    }
                                                }
                                                XmlPullParser.END_TAG -> when {
                                                    xpp.name == "Wrapper" -> {
                                                        ad.wrapper = wrapper
                                                        break@loop
                                                    }
                                                }
                                            }
                                            wrapperEventType = xpp.next()
                                        }
                                        // A Wrapper left open when the document ends is reported
                                        // here, and the ad holding it is lost as well.
                                        if (wrapperEventType == END_DOCUMENT) {
                                            throw ParserException("unexpected end of: Wrapper")
                                        }
                                    }
                                }
                                XmlPullParser.END_TAG -> when {
                                    xpp.name == "Ad" -> {
                                        // Adding happens only here, so an Ad element with neither
                                        // InLine nor Wrapper is still added, with just its
                                        // attributes set.
                                        vastDoc.ads.add(ad)
                                        break@loop
                                    }
                                }
                            }
                            adEventType = xpp.next()
                        }

                        // Reached only when the document ends inside an Ad; a normal end leaves
                        // the event on the Ad end tag.
                        if (adEventType == END_DOCUMENT) {
                            throw ParserException("unexpected end of: Ad")
                        }
                    }
                }
                XmlPullParser.END_TAG -> when {
                    // Returns control to parse(), whose next() call moves past the VAST end tag.
                    xpp.name == "VAST" -> break@loop
                }
            }
            eventType = xpp.next()
        }
    }

    /**
     * Must be called while the parser is on an Impression start tag, because the id attribute is
     * read from the current element before the text is taken.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseImpression(xpp: XmlPullParser): Impression {
        val impression = Impression()
        // A missing id attribute leaves the id null.
        impression.id = xpp.getAttributeValue(null, "id")
        impression.content = xpp.nextTrimmedText()
        return impression
    }

    /**
     * Reads a Creatives element from its start tag to its end tag and returns the Creative entries
     * in document order. It returns directly on the Creatives end tag, so reaching the final throw
     * means the document ended first.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseCreatives(xpp: XmlPullParser): List<Creative> {
        val creatives = ArrayList<Creative>()

        var eventType = xpp.eventType
        loop@ while (eventType != END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> when {
                    xpp.name == "Creative" -> {
                        // The Creative is added to the list before its children are parsed, so the
                        // object filled below is the same one that is returned.
                        val creative = Creative().also {
                            creatives.add(it)
                            it.adID = xpp.getAttributeValue(null, "AdID")
                            it.id = xpp.getAttributeValue(null, "id")
                            it.sequence = xpp.getAttributeValue(null, "sequence")
                        }

                        // Starts on the Creative start tag; Creative is not among the child names
                        // below, so the first iteration does nothing.
                        var creativeEventType = xpp.eventType
                        loop@ while (creativeEventType != END_DOCUMENT) {
                            when (creativeEventType) {
                                XmlPullParser.START_TAG -> when {
                                    xpp.name == "Linear" -> {
                                        // Linear is attached to the creative at once and filled
                                        // field by field as its children appear.
                                        val linear = Linear()
                                        creative.linear = linear

                                        // A Creative holds at most one Linear in this model: a
                                        // second Linear element would replace the first in
                                        // creative.linear.
                                        var linearEventType = xpp.eventType
                                        loop@ while (linearEventType != END_DOCUMENT) {
                                            when (linearEventType) {
                                                XmlPullParser.START_TAG -> {
                                                    when {
                                                        xpp.name == "Duration" -> {
                                                            linear.duration = xpp.nextTrimmedText()
                                                        }
                                                        xpp.name == "VideoClicks" -> {
                                                            // Click-through entries keep their id attribute,
                                                            // while click-tracking entries keep only their text.
                                                            val clicksThrough = ArrayList<ClickThrough>()
                                                            val clicksTracking = ArrayList<String>()

                                                            var videoClicksEventType = xpp.eventType
                                                            loop@ while (videoClicksEventType != END_DOCUMENT) {
                                                                when (videoClicksEventType) {
                                                                    XmlPullParser.START_TAG -> {
                                                                        when {
                                                                            xpp.name == "ClickThrough" -> {
                                                                                // Arguments are evaluated left to right, so the id
                                                                                // attribute is read while the parser is still on the
                                                                                // ClickThrough start tag, before the text is read.
                                                                                clicksThrough.add(ClickThrough(xpp.getAttributeValue(null, "id"), xpp.nextTrimmedText()))
                                                                            }
                                                                            xpp.name == "ClickTracking" -> {
                                                                                clicksTracking.add(xpp.nextTrimmedText())
                                                                            }
                                                                        }
                                                                    }
                                                                    XmlPullParser.END_TAG -> {
                                                                        when {
                                                                            xpp.name == "VideoClicks" -> {
                                                                                // Both lists are assigned together only on the
                                                                                // VideoClicks end tag. An empty VideoClicks element
                                                                                // gives two empty lists rather than nulls.
                                                                                linear.clicksThrough = clicksThrough
                                                                                linear.clicksTracking = clicksTracking
                                                                                break@loop
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                videoClicksEventType = xpp.next()
                                                            }

                                                            if (videoClicksEventType == END_DOCUMENT) {
                                                                throw ParserException("unexpected end of: VideoClicks")
                                                            }
                                                        }
                                                        xpp.name == "MediaFiles" -> {
                                                            // Gathered locally and stored on linear only when
                                                            // the MediaFiles end tag is reached.
                                                            val mediaFiles = ArrayList<MediaFile>()

                                                            var mediaFilesEventType = xpp.eventType
                                                            loop@ while (mediaFilesEventType != END_DOCUMENT) {
                                                                when (mediaFilesEventType) {
                                                                    XmlPullParser.START_TAG -> when {
                                                                        xpp.name == "MediaFile" -> {
                                                                            // The arguments are positional, so their order (id,
                                                                            // height, maintainAspectRatio, width, and so on)
                                                                            // must match the MediaFile constructor. All of them
                                                                            // are raw strings; attributes that are absent come
                                                                            // through as null.
                                                                            mediaFiles.add(
                                                                                MediaFile(
                                                                                    xpp.getAttributeValue(null, "id"),
                                                                                    xpp.getAttributeValue(null, "height"),
                                                                                    xpp.getAttributeValue(null, "maintainAspectRatio"),
                                                                                    xpp.getAttributeValue(null, "width"),
                                                                                    xpp.getAttributeValue(null, "scalable"),
                                                                                    xpp.getAttributeValue(null, "minBitrate"),
                                                                                    xpp.getAttributeValue(null, "bitrate"),
                                                                                    xpp.getAttributeValue(null, "maxBitrate"),
                                                                                    xpp.getAttributeValue(null, "delivery"),
                                                                                    xpp.getAttributeValue(null, "type"),
                                                                                    xpp.getAttributeValue(null, "codec"),
                                                                                    xpp.getAttributeValue(null, "apiFramework"),
                                                                                    xpp.nextTrimmedText()
                                                                                )
                                                                            )
                                                                        }
                                                                    }
                                                                    XmlPullParser.END_TAG -> when {
                                                                        xpp.name == "MediaFiles" -> {
                                                                            linear.mediaFiles = mediaFiles
                                                                            break@loop
                                                                        }
                                                                    }
                                                                }
                                                                mediaFilesEventType = xpp.next()
                                                            }

                                                            if (mediaFilesEventType == END_DOCUMENT) {
                                                                throw ParserException("unexpected end of:MediaFiles")
                                                            }
                                                        }
                                                        xpp.name == "TrackingEvents" -> {
                                                            // The same helper serves both Linear and
                                                            // NonLinearAds, and it returns on the TrackingEvents
                                                            // end tag.
                                                            linear.trackingEvents = parseTrackingEvents(xpp)
                                                        }
                                                        xpp.name == "AdParameters" -> {
                                                            linear.adParameters = xpp.nextTrimmedText()
                                                        }
                                                    }
                                                }
                                                XmlPullParser.END_TAG -> {
                                                    when {
                                                        // Ends only the Linear loop, so the Creative loop
                                                        // continues with its next child.
                                                        xpp.name == "Linear" -> break@loop
                                                    }
                                                }
                                            }
                                            linearEventType = xpp.next()
                                        }

                                        // A Linear cut off by the end of the document stops the
                                        // whole Creatives parse with this exception.
                                        if (linearEventType == END_DOCUMENT) {
                                            throw ParserException("unexpected end of: Linear")
                                        }
                                    }
                                    xpp.name == "CompanionAds" -> {
                                        // Companions are collected in a local list that is
                                        // assigned to the creative on the CompanionAds end tag.
                                        val companions = ArrayList<Companion>()
                                        // Points at the Companion being read. StaticResource and
                                        // CompanionClickThrough found outside a Companion see null
                                        // and are ignored.
                                        var companion: Companion? = null

                                        var companionEventType = xpp.eventType
                                        loop@ while (companionEventType != END_DOCUMENT) {
                                            when (companionEventType) {
                                                XmlPullParser.START_TAG -> when {
                                                    xpp.name == "Companion" -> {
                                                        // Seven attributes are passed positionally as raw
                                                        // strings. For example, a Companion with width="300"
                                                        // and height="250" but no asset or expanded sizes
                                                        // gets null in the last four fields.
                                                        companion = Companion(
                                                            xpp.getAttributeValue(null, "id"),
                                                            xpp.getAttributeValue(null, "width"),
                                                            xpp.getAttributeValue(null, "height"),
                                                            xpp.getAttributeValue(null, "assetWidth"),
                                                            xpp.getAttributeValue(null, "assetHeight"),
                                                            xpp.getAttributeValue(null, "expandedWidth"),
                                                            xpp.getAttributeValue(null, "expandedHeight")
                                                        ).also {
                                                            companions.add(it)
                                                        }
                                                    }
                                                    xpp.name == "StaticResource" -> {
                                                        companion?.apply {
                                                            // parseStaticResource returns as soon as it has read
                                                            // the resource. The companion is already in the
                                                            // list, so setting the field here updates the stored
                                                            // entry.
                                                            staticResource = parseStaticResource(xpp)
                                                        }
                                                    }
                                                    xpp.name == "CompanionClickThrough" -> {
                                                        companion?.apply {
                                                            companionClickThrough = xpp.nextTrimmedText()
                                                        }
                                                    }
                                                }
                                                XmlPullParser.END_TAG -> when {
                                                    xpp.name == "Companion" -> {
                                                        // Reset so that a later stray child is not attached
                                                        // to the companion that just closed.
                                                        companion = null
                                                    }
                                                    xpp.name == "CompanionAds" -> {
                                                        // Assigned only here: a CompanionAds element that
                                                        // ends with the document leaves
                                                        // creative.companionAds untouched and raises the
                                                        // error below.
                                                        creative.companionAds = companions
                                                        break@loop
                                                    }
                                                }
                                            }
                                            companionEventType = xpp.next()
                                        }

                                        if (companionEventType == END_DOCUMENT) {
                                            throw ParserException("unexpected end of: CompanionAds")
                                        }
                                    }
                                    xpp.name == "NonLinearAds" -> {
                                        // NonLinearAds is attached to the creative before its
                                        // content is read. Each NonLinear found is appended to its
                                        // nonLinearAds list.
                                        val nonLinearAds = NonLinearAds()
                                        creative.nonLinearAds = nonLinearAds
                                        // A placeholder that is replaced at the first NonLinear
                                        // start tag before any field is set on it. It is never
                                        // added to the list.
                                        var nonLinear = NonLinear()

                                        var nonLinearAdsEventType = xpp.eventType
                                        loop@ while (nonLinearAdsEventType != END_DOCUMENT) {
                                            when (nonLinearAdsEventType) {
                                                XmlPullParser.START_TAG -> when {
                                                    xpp.name == "NonLinear" -> {
                                                        // The inner loop begins on the NonLinear start tag,
                                                        // so its first iteration builds the new NonLinear
                                                        // from that tag's attributes.
                                                        var nonLinearEventType = xpp.eventType
                                                        loop@ while (nonLinearEventType != END_DOCUMENT) {
                                                            when (nonLinearEventType) {
                                                                XmlPullParser.START_TAG -> when {
                                                                    xpp.name == "NonLinear" -> {
                                                                        // Boolean attributes use Kotlin's String.toBoolean,
                                                                        // which is true only for "true" in any letter case;
                                                                        // an absent attribute gives false. For example,
                                                                        // scalable="TRUE" gives true, while scalable="1"
                                                                        // gives false.
                                                                        nonLinear = NonLinear(
                                                                            xpp.getAttributeValue(null, "width"),
                                                                            xpp.getAttributeValue(null, "height"),
                                                                            xpp.getAttributeValue(null, "minSuggestedDuration"),
                                                                            xpp.getAttributeValue(null, "scalable")?.toBoolean() ?: false,
                                                                            xpp.getAttributeValue(null, "maintainAspectRatio")?.toBoolean() ?: false
                                                                        ).also {
                                                                            // Added to the list at once, so the children read
                                                                            // below update the stored entry.
                                                                            nonLinearAds.nonLinearAds.add(it)
                                                                        }
                                                                    }
                                                                    xpp.name == "StaticResource" -> {
                                                                        // Unlike the Companion branch, no null check is
                                                                        // needed, because nonLinear is never null here.
                                                                        nonLinear.staticResource = parseStaticResource(xpp)
                                                                    }
                                                                    xpp.name == "NonLinearClickTracking" -> {
                                                                        nonLinear.nonLinearClickTracking = xpp.nextTrimmedText()
                                                                    }
                                                                    xpp.name == "NonLinearClickThrough" -> {
                                                                        nonLinear.apply {
                                                                            nonLinearClickThrough = xpp.nextTrimmedText()
                                                                        }
                                                                    }
                                                                }
                                                                XmlPullParser.END_TAG -> when {
                                                                    xpp.name == "NonLinear" -> {
                                                                        // Returns to the NonLinearAds loop, which keeps
                                                                        // looking for more NonLinear elements or
                                                                        // TrackingEvents.
                                                                        break@loop
                                                                    }
                                                                }
                                                            }
                                                            nonLinearEventType = xpp.next()
                                                        }

                                                        if (nonLinearEventType == END_DOCUMENT) {
                                                            throw ParserException("unexpected end of:NonLinear")
                                                        }
                                                    }
                                                    xpp.name == "TrackingEvents" -> {
                                                        // TrackingEvents belong to the NonLinearAds
                                                        // container, not to a single NonLinear, because the
                                                        // inner loop does not handle them.
                                                        nonLinearAds.trackingEvents = parseTrackingEvents(xpp)
                                                    }
                                                }
                                                XmlPullParser.END_TAG -> when {
                                                    // Ends the NonLinearAds loop; the Creative loop's
                                                    // next() call follows.
                                                    xpp.name == "NonLinearAds" -> break@loop
                                                }
                                            }
                                            nonLinearAdsEventType = xpp.next()
                                        }

                                        if (nonLinearAdsEventType == END_DOCUMENT) {
                                            throw ParserException("unexpected end of: NonLinearAds")
                                        }
                                    }
                                }
                                XmlPullParser.END_TAG -> when {
                                    // Ends one Creative. The outer loop then looks for the next
                                    // Creative or the Creatives end tag.
                                    xpp.name == "Creative" -> break@loop
                                }
                            }
                            creativeEventType = xpp.next()
                        }

                        if (creativeEventType == END_DOCUMENT) {
                            throw ParserException("unexpected end of: Creative")
                        }
                    }
                }
                XmlPullParser.END_TAG -> when {
                    // This is the only normal exit. The returned list may be empty when Creatives
                    // has no Creative children.
                    xpp.name == "Creatives" -> return creatives
                }
            }

            eventType = xpp.next()
        }

        // Reached only when the document ends before the Creatives end tag.
        throw ParserException("unexpected end of: Creatives")
    }

    /**
     * Moves forward from the current event to the first StaticResource start tag, then reads its
     * creativeType and text. Callers invoke it while already on that start tag, so it returns on
     * the first iteration.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    fun parseStaticResource(xpp: XmlPullParser): StaticResource {
        var eventType = xpp.eventType
        val staticResource = StaticResource()
        loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> when {
                    xpp.name == "StaticResource" -> {
                        staticResource.creativeType = xpp.getAttributeValue(null, "creativeType")
                        // Reading the text moves the parser past the start tag, so creativeType
                        // has to be read first, as it is on the line above.
                        staticResource.content = xpp.nextTrimmedText()
                        return staticResource
                    }
                }
            }
            eventType = xpp.next()
        }

        // Thrown only if the document ends before a StaticResource start tag is found.
        throw ParserException("unexpected end of: StaticResource")
    }

    /**
     * Reads every Tracking child of a TrackingEvents element into a list, in document order, and
     * returns when the TrackingEvents end tag is seen.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    fun parseTrackingEvents(xpp: XmlPullParser): List<Tracking> {
        val trackings = ArrayList<Tracking>()

        var eventType = xpp.eventType
        loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> when {
                    xpp.name == "Tracking" -> {
                        // Each entry keeps the event and offset attributes as raw strings; offset
                        // is null when absent. The text read last becomes the tracking content.
                        trackings.add(
                            Tracking(
                                xpp.getAttributeValue(null, "event"),
                                xpp.getAttributeValue(null, "offset"),
                                xpp.nextTrimmedText()
                            )
                        )
                    }
                }
                XmlPullParser.END_TAG -> when {
                    // An empty TrackingEvents element returns an empty list.
                    xpp.name == "TrackingEvents" -> return trackings
                }
            }
            eventType = xpp.next()
        }

        // Thrown when the document ends before the TrackingEvents end tag.
        throw ParserException("unexpected end of: TrackingEvents")
    }
}
