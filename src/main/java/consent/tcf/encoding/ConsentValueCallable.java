/*
 * Runs one of two deferred jobs, chosen by kind, when call() is invoked. With kind 0 it opens an
 * offline DRM license helper and compares the license's remaining time with a requested duration
 * read from eight bytes. It then returns an absolute expiry in milliseconds. Any other kind fills
 * a TC consent model from the app config and the user's consent state, then serialises it into a
 * dot-joined string of segments. The three untyped arguments are cast per kind, so the caller must
 * pass them in the order each branch expects.
 */
package consent.tcf.encoding;

import kotlin.jvm.internal.Intrinsics;

import android.util.Pair;

import app.consent.model.Purpose;
import app.consent.model.SpecialFeature;
import app.consent.model.ConsentState;
import app.consent.model.Vendor;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;

import encoding.EncodingField;
import encoding.IntSet;

import fr.m6.m6replay.media.download.usecases.GetLicenseExpirationDateUseCase;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeTcStringUseCase;

import java.time.Instant;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.obnomex.iabtcf.v2.SegmentType;

import tcstring.ConsentStringBuilder;
import tcstring.NotEmptyPredicate;
import com.iabtcf.v2.PublisherRestriction;
import tcstring.RangeEncoder;
import tcstring.TcModel;
import tcstring.V1Model;
import tcstring.V2Model;


import kotlin.collections.CollectionsKt;

/**
 * Holds the three arguments untyped; their meaning depends on kind, and a wrong type only surfaces
 * as a ClassCastException inside call().
 */
public final class ConsentValueCallable implements Callable {
    // 0 computes a license expiration date, any other value encodes a TC string
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Arguments are stored in the given order: for kind 0 they are the expiration use case, the
     * request bytes and the key set id; otherwise the current instant, the encoding use case and
     * its parameters.
     */
    public ConsentValueCallable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    /**
     * Returns a Long for kind 0 and a String otherwise; nothing is cached, so each call repeats
     * the DRM query or the whole encoding.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() throws DrmSession.DrmSessionException {
        long longValue;
        int i = this.kind;
        String str;
        if (i == 0) {
            GetLicenseExpirationDateUseCase useCase = (GetLicenseExpirationDateUseCase) this.firstArg;
            byte[] requestData = (byte[]) this.secondArg;
            byte[] keySetId = (byte[]) this.thirdArg;
            Intrinsics.checkNotNullParameter(useCase, "this$0");
            Intrinsics.checkNotNullParameter(requestData, "$requestData");
            Intrinsics.checkNotNullParameter(keySetId, "$keySetId");
            // The session manager is built from the use case's callback provider on every call,
            // and the helper is released once the remaining duration has been read.
            OfflineLicenseHelper licenseHelper = new OfflineLicenseHelper(new DefaultDrmSessionManager.Builder().build(useCase.mediaDrmCallbackProvider.get()), new DrmSessionEventListener.EventDispatcher());
            // The buffer holds exactly one long, so requestData must be eight bytes: more
            // overflows the put, and fewer makes getLong underflow after the flip.
            ByteBuffer byteBuffer = ByteBuffer.allocate(8);
            byteBuffer.put(requestData);
            ((Buffer) byteBuffer).flip();
            Long requestedSec = Long.valueOf(byteBuffer.getLong());
            Pair remainingSec = licenseHelper.getLicenseDurationRemainingSec(keySetId);
            Intrinsics.checkExpressionValueIsNotNull(remainingSec, "getLicenseDurationRemainingSec(keySetId)");
            long j = Long.MAX_VALUE;
            if (requestedSec != null) {
                Intrinsics.checkExpressionValueIsNotNull(remainingSec.second, "pair.second");
            }
            // Chooses the remaining seconds: if the second value covers the requested seconds, the
            // first is used unless it is Long.MAX_VALUE; otherwise the second is used. For a
            // request of 3600, pair (86400, 7200) gives 86400, pair (MAX, 7200) gives 7200 and
            // pair (86400, 1800) gives 1800.
            if (requestedSec == null || ((Number) remainingSec.second).longValue() >= requestedSec.longValue()) {
                Long first = (Long) remainingSec.first;
                if (first == null || first.longValue() != Long.MAX_VALUE) {
                    Intrinsics.checkExpressionValueIsNotNull(remainingSec.first, "pair.first");
                    longValue = ((Number) remainingSec.first).longValue();
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(remainingSec.second, "pair.second");
                    longValue = ((Number) remainingSec.second).longValue();
                }
            } else {
                Intrinsics.checkExpressionValueIsNotNull(remainingSec.second, "pair.second");
                longValue = ((Number) remainingSec.second).longValue();
            }
            licenseHelper.release();
            // Absolute expiration time in millis, Long.MAX_VALUE when the license has no limit
            if (longValue != j) {
                // Converts remaining seconds into an absolute time on the repository's clock, e.g.
                // 60 seconds with the clock at 1000000 ms gives 1060000.
                j = useCase.timeRepository.currentTimeMillis() + TimeUnit.SECONDS.toMillis(longValue);
            }
            return Long.valueOf(j);
        } else {
            Instant now = (Instant) this.firstArg;
            EncodeTcStringUseCase encodeUseCase = (EncodeTcStringUseCase) this.secondArg;
            EncodeTcStringUseCase.EncodeParam param = (EncodeTcStringUseCase.EncodeParam) this.thirdArg;
            Intrinsics.checkNotNullParameter(encodeUseCase, "this$0");
            Intrinsics.checkNotNullParameter(param, "$param");
            // Both timestamps below come from the single instant passed in, so created and
            // lastUpdated are always equal in the model built here.
            TcModel tcModel = new TcModel();
            tcModel.version = 2;
            tcModel.created = now;
            tcModel.lastUpdated = now;
            tcModel.cmpId = encodeUseCase.getTcfConfig().cmpId;
            tcModel.cmpVersion = encodeUseCase.getTcfConfig().cmpVersion;
            // validate checks the raw language code against the consent language field before it
            // is stored; the publisher country code below is checked the same way against its own
            // field.
            tcModel.consentLanguage = tcModel.validate(encodeUseCase.appLanguageCode, EncodingField.CORE_CONSENT_LANGUAGE);
            tcModel.vendorListVersion = param.vendorListVersion;
            tcModel.tcfPolicyVersion = param.tcfPolicyVersion;
            tcModel.isServiceSpecific = encodeUseCase.getTcfConfig().isServiceSpecific;
            tcModel.useNonStandardStocks = encodeUseCase.getTcfConfig().useNonStandardStocks;
            tcModel.consentScreen = encodeUseCase.getTcfConfig().consentScreen;
            tcModel.purposeOneTreatment = encodeUseCase.getTcfConfig().purposeOneTreatment;
            tcModel.publisherCountryCode = tcModel.validate(encodeUseCase.getTcfConfig().publisherCountryCode, EncodingField.CORE_PUBLISHER_CC);
            Iterable<SpecialFeature> specialFeatures = param.tcfState.specialFeatures;
            // Every listed special feature is treated as opted in, since no consent flag is
            // checked here as it is for purposes and vendors. The size hint falls back to 10 when
            // the iterable is not a collection.
            ArrayList specialFeatureIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(specialFeatures, 10));
            for (SpecialFeature feature : specialFeatures) {
                specialFeatureIds.add(Integer.valueOf(feature.id));
            }
            IntSet specialFeatureOptIns = IntSet.from(specialFeatureIds);
            tcModel.specialFeatureOptIns.set(specialFeatureOptIns);
            ConsentState.Content state = param.tcfState;
            // Fails with NullPointerException when the parameters carry no consent state, before
            // any purpose is read.
            Objects.requireNonNull(state);
            // The linked set merges primary and secondary purposes in that order, collapsing
            // entries that are equal, and only those with consent set are kept. For primary [1
            // consented, 2 not] and secondary [7 consented] the encoded ids are {1, 7}.
            LinkedHashSet allPurposes = new LinkedHashSet();
            allPurposes.addAll(state.primaryPurposes);
            allPurposes.addAll(state.secondaryPurposes);
            ArrayList consentedPurposes = new ArrayList();
            Iterator purposeIterator = allPurposes.iterator();
            while (purposeIterator.hasNext()) {
                Object obj = purposeIterator.next();
                if (((Purpose) obj).consent) {
                    consentedPurposes.add(obj);
                }
            }
            ArrayList purposeIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(consentedPurposes, 10));
            Iterator it = consentedPurposes.iterator();
            while (it.hasNext()) {
                purposeIds.add(Integer.valueOf(((Purpose) it.next()).id));
            }
            IntSet purposesConsent = IntSet.from(purposeIds);
            tcModel.purposesConsent.set(purposesConsent);
            Iterable<Vendor> vendors = param.tcfState.vendors;
            // Only vendors whose consent flag is set end up in the vendor consent set; vendors
            // without consent are simply absent from it.
            ArrayList consentedVendors = new ArrayList();
            for (Object obj2 : vendors) {
                if (((Vendor) obj2).consent) {
                    consentedVendors.add(obj2);
                }
            }
            ArrayList vendorIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(consentedVendors, 10));
            Iterator it2 = consentedVendors.iterator();
            while (it2.hasNext()) {
                vendorIds.add(Integer.valueOf(((Vendor) it2.next()).id));
            }
            IntSet vendorsConsent = IntSet.from(vendorIds);
            tcModel.vendorsConsent.set(vendorsConsent);
            // Publisher purpose consent and legitimate-interest transparency both come from the
            // same state purposes, filtered through two different configured id lists.
            IntSet allowedPurposes = IntSet.from(encodeUseCase.mapToPurposes(param.tcfState.purposes, encodeUseCase.getTcfConfig().allowedPurposeIds));
            tcModel.publisherPurposesConsent.set(allowedPurposes);
            IntSet legitimateInterests = IntSet.from(encodeUseCase.mapToPurposes(param.tcfState.purposes, encodeUseCase.getTcfConfig().legitimateInterestPurposeIds));
            tcModel.publisherPurposesLiTransparency.set(legitimateInterests);
            List<PublisherRestriction> restrictions = param.tcfState.restrictions;
            // Restrictions are appended to the list the new model already holds, in the state's
            // order, which is also the order they are written in.
            tcModel.publisherRestrictions.addAll(restrictions);
            if (tcModel.version == 1) {
                V1Model v1Model = new V1Model(tcModel);
                ConsentStringBuilder version = new ConsentStringBuilder();
                EncodingField versionField = EncodingField.V1_VERSION;
                version.writeInt(v1Model.version, versionField);
                EncodingField createdField = EncodingField.V1_CREATED;
                version.writeDate(v1Model.created, createdField);
                EncodingField lastUpdatedField = EncodingField.V1_LAST_UPDATED;
                version.writeDate(v1Model.lastUpdated, lastUpdatedField);
                EncodingField cmpIdField = EncodingField.V1_CMP_ID;
                version.writeInt(v1Model.cmpId, cmpIdField);
                EncodingField cmpVersionField = EncodingField.V1_CMP_VERSION;
                version.writeInt(v1Model.cmpVersion, cmpVersionField);
                EncodingField consentScreenField = EncodingField.V1_CONSENT_SCREEN;
                version.writeInt(v1Model.consentScreen, consentScreenField);
                EncodingField consentLanguageField = EncodingField.V1_CONSENT_LANGUAGE;
                version.writeString(v1Model.consentLanguage);
                EncodingField vendorListVersionField = EncodingField.V1_VENDOR_LIST_VERSION;
                version.writeInt(v1Model.vendorListVersion, vendorListVersionField);
                EncodingField purposesAllowedField = EncodingField.V1_PURPOSES_ALLOW;
                version.writeBitField(v1Model.purposesAllowed, purposesAllowedField);
                RangeEncoder rangeEncoder = new RangeEncoder();
                rangeEncoder.defaultConsent = v1Model.defaultConsent;
                rangeEncoder.add(v1Model.vendorConsents);
                version.append(rangeEncoder.encode(true));
                str = version.build();
            } else {
                // Core fields are written in a fixed sequence, and each bit's position defines the
                // format, so reordering or dropping a write shifts every field after it.
                V2Model v2Model = new V2Model(tcModel);
                String[] strArr = new String[4];
                ConsentStringBuilder segments = new ConsentStringBuilder();
                EncodingField versionField = EncodingField.CORE_VERSION;
                segments.writeInt(v2Model.version, versionField);
                EncodingField createdField = EncodingField.CORE_CREATED;
                segments.writeDate(v2Model.created, createdField);
                EncodingField lastUpdatedField = EncodingField.CORE_LAST_UPDATED;
                segments.writeDate(v2Model.lastUpdated, lastUpdatedField);
                EncodingField cmpIdField = EncodingField.CORE_CMP_ID;
                segments.writeInt(v2Model.cmpId, cmpIdField);
                EncodingField cmpVersionField = EncodingField.CORE_CMP_VERSION;
                segments.writeInt(v2Model.cmpVersion, cmpVersionField);
                EncodingField consentScreenField = EncodingField.CORE_CONSENT_SCREEN;
                segments.writeInt(v2Model.consentScreen, consentScreenField);
                EncodingField consentLanguageField = EncodingField.CORE_CONSENT_LANGUAGE;
                // writeString and writeBoolean take no field descriptor, so the width of these
                // values is decided inside those methods rather than by the field constants named
                // beside them.
                segments.writeString(v2Model.consentLanguage);
                EncodingField vendorListVersionField = EncodingField.CORE_VENDOR_LIST_VERSION;
                segments.writeInt(v2Model.vendorListVersion, vendorListVersionField);
                EncodingField tcfPolicyVersionField = EncodingField.CORE_TCF_POLICY_VERSION;
                segments.writeInt(v2Model.tcfPolicyVersion, tcfPolicyVersionField);
                EncodingField serviceSpecificField = EncodingField.CORE_IS_SERVICE_SPECIFIC;
                segments.writeBoolean(v2Model.isServiceSpecific);
                EncodingField nonStandardStocksField = EncodingField.CORE_USE_NON_STANDARD_STOCKS;
                segments.writeBoolean(v2Model.useNonStandardStocks);
                EncodingField specialFeatureOptInsField = EncodingField.CORE_SPECIAL_FEATURE_OPT_INS;
                segments.writeBitField(v2Model.specialFeatureOptIns, specialFeatureOptInsField);
                EncodingField purposesConsentField = EncodingField.CORE_PURPOSES_CONSENT;
                segments.writeBitField(v2Model.purposesConsent, purposesConsentField);
                EncodingField purposesLiTransparencyField = EncodingField.CORE_PURPOSES_LI_TRANSPARENCY;
                segments.writeBitField(v2Model.purposesLiTransparency, purposesLiTransparencyField);
                EncodingField purposeOneTreatmentField = EncodingField.CORE_PURPOSE_ONE_TREATMENT;
                segments.writeBoolean(v2Model.purposeOneTreatment);
                EncodingField publisherCountryCodeField = EncodingField.CORE_PUBLISHER_CC;
                segments.writeString(v2Model.publisherCountryCode);
                RangeEncoder vendorConsents = new RangeEncoder();
                vendorConsents.add(v2Model.vendorConsents);
                segments.append(vendorConsents.encode(false));
                RangeEncoder vendorLiTransparency = new RangeEncoder();
                vendorLiTransparency.add(v2Model.vendorLiTransparency);
                segments.append(vendorLiTransparency.encode(false));
                List<PublisherRestriction> restrictionList = v2Model.publisherRestrictions;
                // The restriction count is written first so a reader knows how many purpose, type
                // and vendor-range groups follow.
                segments.writeInt(restrictionList.size(), EncodingField.CORE_NUM_PUB_RESTRICTION);
                for (PublisherRestriction restriction : restrictionList) {
                    EncodingField purposeIdField = EncodingField.PURPOSE_ID;
                    segments.writeInt(restriction.purposeId, purposeIdField);
                    EncodingField restrictionTypeField = EncodingField.RESTRICTION_TYPE;
                    // The restriction type is written as its enum ordinal, so the declaration
                    // order of the restriction types is part of the encoded format.
                    segments.writeInt(restriction.restrictionType.ordinal(), restrictionTypeField);
                    RangeEncoder restrictionEncoder = new RangeEncoder();
                    // Restriction vendor lists are forced into range form with no max id and no
                    // default bit, unlike the two vendor sections above, which keep the encoder
                    // defaults.
                    restrictionEncoder.rangeEncoding = true;
                    restrictionEncoder.emitMaxId = false;
                    restrictionEncoder.emitDefault = false;
                    restrictionEncoder.add(restriction.vendorIds);
                    segments.append(restrictionEncoder.encode(false));
                }
                String coreSegment = segments.build();
                // The disclosed and allowed vendor segments are encoded by the model itself,
                // separately from the core builder.
                String disclosedVendors = v2Model.encodeSegment(SegmentType.DISCLOSED_VENDOR);
                String allowedVendors = v2Model.encodeSegment(SegmentType.ALLOWED_VENDOR);
                String publisherSegment;
                // The publisher segment is built only if there is some publisher purpose consent,
                // publisher transparency or a custom purpose; otherwise it stays empty.
                if (v2Model.publisherPurposesConsent.isEmpty() && v2Model.publisherPurposesLiTransparency.isEmpty() && v2Model.numCustomPurposes == 0) {
                    publisherSegment = "";
                } else {
                    ConsentStringBuilder segments2 = new ConsentStringBuilder();
                    // Writes the segment type first, then the two purpose bit fields, the custom
                    // purpose count and two runs of exactly that many bits. For example, three
                    // custom purposes add a 3-bit consent run and a 3-bit transparency run.
                    segments2.writeInt(SegmentType.PUBLISHER_TC.value(), EncodingField.PPTC_SEGMENT_TYPE);
                    segments2.writeBitField(v2Model.publisherPurposesConsent, EncodingField.PPTC_PUB_PURPOSES_CONSENT);
                    segments2.writeBitField(v2Model.publisherPurposesLiTransparency, EncodingField.PPTC_PUB_PURPOSES_LI_TRANSPARENCY);
                    segments2.writeInt(v2Model.numCustomPurposes, EncodingField.PPTC_NUM_CUSTOM_PURPOSES);
                    segments2.writeFixedBits(v2Model.customPurposesConsent, v2Model.numCustomPurposes);
                    segments2.writeFixedBits(v2Model.customPurposesLiTransparency, v2Model.numCustomPurposes);
                    publisherSegment = segments2.build();
                }
                // Segment order is core, disclosed vendors, allowed vendors, publisher; with only
                // core and publisher non-empty the result has the form core.publisher.
                strArr[0] = coreSegment;
                strArr[1] = disclosedVendors;
                strArr[2] = allowedVendors;
                strArr[3] = publisherSegment;
                Stream<String> consentStrings = Stream.of(strArr);
                // Empty segments are left out of the joined string
                str = consentStrings.filter(NotEmptyPredicate.INSTANCE).collect(Collectors.joining("."));
            }
            return str;
        }
    }
}
