/*
 * Wraps one captured object and a kind selector, and computes a value from them when get() is
 * called. Kinds 0 and 2 return the object itself cast to Form or Layout, kind 1 yields a Single
 * telling whether the account is complete, kind 3 reads offer configurations from a bundled JSON
 * file into a map keyed by offer code, and any other kind lists the current subscriptions. The
 * source must have the type its kind expects, or the cast throws ClassCastException.
 */
package app.form;

import io.reactivex.Single;

import android.net.Uri;

import app.util.function.ThrowingSupplier;

import com.obnomex.component.layout.model.Layout;

import okio.BufferedSource;
import okio.Okio;

import form.Form;

import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCaseImpl;
import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCaseImpl$a;
import fr.m6.m6replay.feature.premium.data.offer.api.OfferConfigsProvider;
import fr.m6.m6replay.feature.premium.data.offer.model.OfferConfig;
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.provider.BundleProvider;

import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;

import kotlin.Pair;

import kotlin.collections.EmptyMap;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

/** Produces one of several deferred values, chosen by {@code kind}, from the captured source. */
public final class ProviderSupplier implements ThrowingSupplier {

	/**
	 * Values outside 0 to 3 all fall to the subscriptions branch.
	 */
	public final int kind;
	
	public final Object source;

	@Override
	public final Object get() {
		switch (kind) {
			case 0: {
				return (Form) this.source;
			}
			case 1: {
				IsAccountCompleteUseCaseImpl source = (IsAccountCompleteUseCaseImpl) this.source;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "this$0");
				// Without a session config no form is loaded, and the account counts as complete.
				if (source.gigyaUserManager.session.config != null) {
					final Single form = source.completeAccountFormRepository.load();
					final io.reactivex.functions.Function<Form, Boolean> areAllFieldsValid = IsAccountCompleteUseCaseImpl$a.o::invoke;
					// A form that fails to load can't be completed either, so the account counts as
					// complete, as it does without a session config.
					final io.reactivex.functions.Function<Throwable, Boolean> completeOnError = error -> Boolean.TRUE;
					// Maps the loaded form through IsAccountCompleteUseCaseImpl$a.o, then replaces
					// any error with TRUE.
					return new SingleOnErrorReturn<>(new SingleMap<>(form, areAllFieldsValid), completeOnError, null);
				} else {
					return Single.just(Boolean.TRUE);
				}
			}
			case 2: {
				return (Layout) this.source;
			}
			case 3: {
				OfferConfigsProvider source = (OfferConfigsProvider) this.source;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "this$0");
				Objects.requireNonNull(BundlePath.Companion);
				// The configs are read through the content resolver from a bundle URI, not from a
				// file path.
				Uri offerConfigsUri = BundleProvider.buildBundleUri(BundlePath.offersConfigJson);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(offerConfigsUri, "makeUri(BundlePath.offersConfigsPath)");
				final com.squareup.moshi.JsonAdapter<List<OfferConfig>> fromJson = source.offerConfigs;
				// The ref carries the parsed map out of the try blocks; it stays null if no step
				// produces a map.
				Ref.ObjectRef<Map<String, OfferConfig>> mapRef = new Ref.ObjectRef<>();
				try {
					InputStream inputStream = source.context.getContentResolver().openInputStream(offerConfigsUri);
					if (inputStream != null) {
						Throwable th = null;
						BufferedSource source2 = Okio.buffer(Okio.source(inputStream));
						try {
							// The Moshi adapter parses the whole list from the buffered stream; a
							// JSON null gives null rather than an empty list.
							List<OfferConfig> fromJson2 = (List<OfferConfig>) fromJson.fromJson(source2);
							Map offerConfigsByCode;
							if (fromJson2 != null) {
								// Sizes the map to hold every config without rehashing: 30 configs
								// give 30 / 0.75 + 1 = 41, while 10 give 14, which the floor below
								// raises to 16.
								int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(fromJson2, 10));
								offerConfigsByCode = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
								for (OfferConfig offerConfig : fromJson2) {
									// With duplicate offer codes the later config replaces the
									// earlier value, but the key keeps its first position in
									// LinkedHashMap order.
									Pair pair = new Pair<>(offerConfig.offerCode, offerConfig);
									offerConfigsByCode.put(pair.getFirst(), pair.getSecond());
								}
							} else {
								offerConfigsByCode = null;
							}
							mapRef.element = offerConfigsByCode;
						} catch (Throwable th2) {
							// Recording the throwable lets closeFinally attach a close failure to
							// it as suppressed instead of hiding the original error.
							th = th2;
							throw th2;
						} finally {
							// Closes the buffered source, and the stream beneath it, after both
							// success and failure.
							kotlin.io.CloseableKt.closeFinally(source2, th);
						}
					}
				} catch (IOException e) {
					// A missing or unreadable configs file leaves the result empty.
				}
				// A null map (no stream, JSON null, or IOException) yields EmptyMap.INSTANCE; exceptions
				// other than IOException propagate.
				return mapRef.element != null
						? mapRef.element
						: EmptyMap.INSTANCE;
			}
			default: {
				GetCurrentSubscriptionsUseCase source = (GetCurrentSubscriptionsUseCase) this.source;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "this$0");
				Iterable subscriptions = source.subscriptionRepository.getSubscriptions();
				// Pre-sized to the repository's size when it returns a Collection, else to 10.
				ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subscriptions, 10));
				for (Subscription subscription : (Iterable<Subscription>) subscriptions) {
					// Each Subscription becomes a SubscriptionEntry in repository order; an empty
					// repository gives an empty list.
					list.add(new GetCurrentSubscriptionsUseCase.Result.Entry.SubscriptionEntry(subscription));
				}
				return list;
			}
		}
	}

	/**
	 * Arguments come in the order source, then kind.
	 */
	public ProviderSupplier(Object source, int kind) {
		this.kind = kind;
		this.source = source;
	}
}
