/*
 * Runs one of several background jobs chosen by an integer type, each reading the two stored
 * arguments as a specific pair of objects and returning that job's result from call(). The jobs
 * write a config container to storage, insert a download item, build a form from a flow alias,
 * turn a navigation request into a navigation action, delete or read local videos, or re-check a
 * media's playability. The constructor must receive arguments that match the chosen type, or the
 * casts in call() throw ClassCastException.
 */
package app.tasks4;

import kotlin.jvm.internal.Intrinsics;

import fr.m6.m6replay.feature.fields.data.repository.FormByFlowNameRepositoryImpl;
import fr.m6.m6replay.feature.fields.model.FormFlow;
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase;
import fr.m6.m6replay.feature.offline.download.DeleteDatabaseLocalVideoUseCase;
import fr.m6.m6replay.feature.offline.video.usecase.GetDatabaseLocalVideoUseCase;
import fr.m6.m6replay.media.usecase.MediaPlayabilityUseCase;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.AssetConfig;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;

import navigation.AccessChecker;
import app.base.NoResult;
import app.collections.EmptyCollection;
import config.Config;
import app.content.NavigationAction2;
import app.data.ApiClient;
import app.data.AppConfig;
import app.data.ProgramAssets;
import app.download.DownloadContext;
import okhttp3.Request;
import app.layout.TargetProvider;
import app.offline.DownloadItem;
import app.replay.json.MediaParser;
import app.rx.ResultAwaiter;
import app.storage.DownloadStore;
import app.ui2.ApiRequests;
import app.util2.CommonUtils;
import app.util3.TargetIdentifiers;

import com.obnomex.component.layout.model.Block;
import com.obnomex.component.layout.model.Item;
import com.obnomex.component.layout.model.Target;
import com.obnomex.component.layout.model.Title;
import com.obnomex.component.layout.model.navigation.NavigationEntry;
import com.obnomex.component.navigation.domain.ChangeContextDestination;
import com.obnomex.component.navigation.domain.ContextualDownloadActionDestination;
import com.obnomex.component.navigation.domain.ContextualRemoveContentActionDestination;
import com.obnomex.component.navigation.domain.Destination;
import com.obnomex.component.navigation.domain.NoDestination;
import com.obnomex.component.navigation.presentation.NavigationRequest;
import com.obnomex.feature.form.data.FormDslErrorException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import form.Form;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;

public final class AsyncTask2 implements Callable {
	/**
	 * Which object sits in which slot varies by type: types 5 and 6 put the use case first, while
	 * types 3, 4 and the fallback put it second.
	 */
	public final Object firstArg;
	public final Object secondArg;
	/**
	 * Selects the branch in call(); any value other than 0, 1, 3, 4, 5 or 6 goes to the media
	 * playability branch.
	 */
	public final int taskType;

	@Override
	public final Object call() throws FormDslErrorException, IOException {
		Object result = null;

		switch (taskType) {
			case 0: {
				ConfigCacheClient cacheClient = (ConfigCacheClient) this.firstArg;
				ConfigContainer configContainer = (ConfigContainer) this.secondArg;
				ConfigStorageClient storageClient = cacheClient.b;

				// Locking the storage client keeps concurrent tasks from writing the same file at
				// once; try-with-resources closes the stream even when write throws, and the
				// IOException propagates out of call().
				synchronized (storageClient) {
					try (FileOutputStream fos = storageClient.a.openFileOutput(storageClient.b, 0)) {
						fos.write(configContainer.toString().getBytes("UTF-8"));
					}
				}
				break;
			}
			case 1: {
				DownloadContext downloadContext = (DownloadContext) this.firstArg;
				DownloadItem downloadItem = (DownloadItem) this.secondArg;
				DownloadStore downloadStore = downloadContext.store;

				// Fails fast with NullPointerException before the store is used as a lock.
				Objects.requireNonNull(downloadStore);
				synchronized (downloadStore) {
					// Insert takes a list, so the single item goes into a one-element list, and
					// the insert runs while holding the store's monitor.
					ArrayList<DownloadItem> items = new ArrayList<>(1);
					items.add(downloadItem);
					result = downloadStore.insert(items);
				}
				break;
			}
			case 3: {
				String flowName = (String) this.firstArg;
				FormByFlowNameRepositoryImpl repository = (FormByFlowNameRepositoryImpl) this.secondArg;

				Intrinsics.checkNotNullParameter(flowName, "$flowName");
				Intrinsics.checkNotNullParameter(repository, "this$0");

				// Compares the flow name to each FormFlow alias in turn, and the first match picks
				// the factory; registration is built with an empty collection and null. A name
				// matching no alias throws FormDslErrorException.
				if (Intrinsics.areEqual(flowName, FormFlow.REGISTRATION.getAlias())) {
					result = repository.registrationFormFactory.createRegistrationForm(EmptyCollection.INSTANCE, null);
				} else if (Intrinsics.areEqual(flowName, FormFlow.ACCOUNT_INFORMATION.getAlias())) {
					result = repository.accountInformationFormFactory.createAccountInformationForm();
				} else if (Intrinsics.areEqual(flowName, FormFlow.COMMUNICATION.getAlias())) {
					result = repository.communicationsFormFactory.createCommunicationForm();
				} else if (Intrinsics.areEqual(flowName, FormFlow.OFFERS.getAlias())) {
					result = repository.offersFooterFormFactory.createOffersForm();
				} else {
					if (Intrinsics.areEqual(flowName, FormFlow.OFFER_CHANGE.getAlias())) {
						result = repository.offersFooterFormFactory.createOfferChangeForm();
					} else {
						throw new FormDslErrorException(Form.class.getSimpleName(), "We could not find a form matching this alias");
					}
				}
				break;
			}
			case 4: {
				NavigationEventUseCase.Param param = (NavigationEventUseCase.Param) this.firstArg;
				NavigationEventUseCase useCase = (NavigationEventUseCase) this.secondArg;

				Intrinsics.checkNotNullParameter(param, "$param");
				Intrinsics.checkNotNullParameter(useCase, "this$0");

				// This first pass only extracts a target so the context-change check can run; the
				// request itself is resolved afterwards.
				boolean isInitial = param.initialEntry;
				NavigationRequest requestInput = param.request;

				Target target;
				if (requestInput instanceof NavigationRequest.TargetRequest) {
					target = ((NavigationRequest.TargetRequest) requestInput).target;
				} else if (requestInput instanceof NavigationRequest.ContextualTargetRequest) {
					target = ((NavigationRequest.ContextualTargetRequest) requestInput).target;
				} else if (requestInput instanceof NavigationRequest.DestinationRequest) {
					Destination dest = ((NavigationRequest.DestinationRequest) requestInput).destination;
					// A destination that is not a TargetProvider yields a null target, which skips
					// the context check below.
					TargetProvider targetProvider = dest instanceof TargetProvider ? (TargetProvider) dest : null;
					target = targetProvider != null ? targetProvider.getTarget() : null;
				} else if (requestInput instanceof NavigationRequest.EntryRequest) {
					NavigationEntry entry = ((NavigationRequest.EntryRequest) requestInput).entry;
					target = entry.target;
				} else {
					throw new NoWhenBranchMatchedException();
				}

				// Initial entries and requests without a target never trigger a context change.
				if (!isInitial && target != null) {
					AccessChecker accessChecker = useCase.navigationContextConsumer;
					String id = TargetIdentifiers.getIdentifier(target);
					// For a RefreshAuthLock target, the lock's attribute value goes to
					// shouldChangeContext; other targets, or a lock without attributes, pass null.
					Target.Lock.RefreshAuthLock refreshAuthLock = target instanceof Target.Lock.RefreshAuthLock ? (Target.Lock.RefreshAuthLock) target : null;
					String connectedCompany = null;
					if (refreshAuthLock != null) {
						Target.Lock.RefreshAuthLock.Attributes attrs = refreshAuthLock.attributes;
						if (attrs != null) {
							connectedCompany = attrs.value;
						}
					}
					// When a change is needed, the lock's wrapped target is used if present,
					// otherwise the target itself; e.g. a RefreshAuthLock wrapping target T yields
					// ChangeContextDestination(T).
					if (accessChecker.shouldChangeContext(id, connectedCompany)) {
						Target.Lock.RefreshAuthLock lockTarget = target instanceof Target.Lock.RefreshAuthLock ? (Target.Lock.RefreshAuthLock) target : null;
						Target nextTarget = target;
						if (lockTarget != null) {
							Target replacement = lockTarget.target;
							if (replacement != null) {
								nextTarget = replacement;
							}
						}
						result = new NavigationAction2.NavigateToDestination(new ChangeContextDestination(nextTarget));
						// Leaves the switch, so the request below is not resolved.
						break;
					}
				}

				NavigationEventUseCase requestUseCase = useCase;
				NavigationRequest nextRequest = param.request;

				// This second pass maps the request to an action: plain targets resolve with no
				// label or groups, destinations are wrapped as they are, and entries resolve with
				// their label and groups.
				if (nextRequest instanceof NavigationRequest.TargetRequest) {
					NavigationRequest.TargetRequest targReq = (NavigationRequest.TargetRequest) nextRequest;
					result = requestUseCase.resolveDestination(targReq.target, null, null);
				} else if (nextRequest instanceof NavigationRequest.ContextualTargetRequest) {
					NavigationRequest.ContextualTargetRequest ctxReq = (NavigationRequest.ContextualTargetRequest) nextRequest;
					Target ctxTarget = ctxReq.target;
					Block block = ctxReq.block;
					Item item = ctxReq.item;

					// App targets from a block only produce a removal action for
					// RemoveFromContinuousWatching; any other App target navigates to
					// NoDestination.
					if (ctxTarget instanceof Target.App) {
						if (ctxTarget instanceof Target.App.RemoveFromContinuousWatching) {
							result = new NavigationAction2.NavigateToDestination(
								new ContextualRemoveContentActionDestination(block, item, (Target.App.RemoveFromContinuousWatching) ctxTarget)
							);
						} else {
							result = new NavigationAction2.NavigateToDestination(NoDestination.instance);
						}
					} else if (ctxTarget instanceof Target.Download) {
						Target.Download dl = (Target.Download) ctxTarget;
						String uid = dl.uid;
						String cardType = dl.cardType;
						String pivotId = dl.pivotId;
						// The title comes from the item first, then from the block title's long
						// form, and stays null when the block has no title.
						String title = CommonUtils.getItemTitle(item);
						if (title == null) {
							Title itemTitle = block.title;
							title = itemTitle != null ? itemTitle.longTitle : null;
						}
						result = new NavigationAction2.NavigateToDestination(
							new ContextualDownloadActionDestination(uid, cardType, pivotId, title)
						);
					} else {
						// Contextual targets that are neither App nor Download resolve like plain
						// targets, dropping block and item.
						result = requestUseCase.resolveDestination(ctxTarget, null, null);
					}
				} else if (nextRequest instanceof NavigationRequest.DestinationRequest) {
					result = new NavigationAction2.NavigateToDestination(((NavigationRequest.DestinationRequest) nextRequest).destination);
				} else {
					if (nextRequest instanceof NavigationRequest.EntryRequest) {
						NavigationEntry entry = ((NavigationRequest.EntryRequest) nextRequest).entry;
						result = requestUseCase.resolveDestination(entry.target, entry.label, entry.groups);
					} else {
						throw new NoWhenBranchMatchedException();
					}
				}
				break;
			}
			case 5: {
				DeleteDatabaseLocalVideoUseCase useCase = (DeleteDatabaseLocalVideoUseCase) this.firstArg;
				String entityId = (String) this.secondArg;

				Intrinsics.checkNotNullParameter(useCase, "this$0");
				Intrinsics.checkNotNullParameter(entityId, "$entityId");

				useCase.downloadApi.deleteVideo(entityId);
				// Returns NoResult.INSTANCE so the callable yields a value instead of null after
				// the delete.
				result = NoResult.INSTANCE;
				break;
			}
			case 6: {
				GetDatabaseLocalVideoUseCase useCase = (GetDatabaseLocalVideoUseCase) this.firstArg;
				String programId = (String) this.secondArg;

				Intrinsics.checkNotNullParameter(useCase, "this$0");
				Intrinsics.checkNotNullParameter(programId, "$programId");

				result = useCase.downloadApi.getByProgramId(programId);
				break;
			}
			default: { // MediaPlayabilityUseCase Callable (last case)
				Media media = (Media) this.firstArg;
				MediaPlayabilityUseCase useCase = (MediaPlayabilityUseCase) this.secondArg;

				Intrinsics.checkNotNullParameter(media, "$param");
				Intrinsics.checkNotNullParameter(useCase, "this$0");

				// An available media is returned without a network call unless subscription
				// refresh is enabled.
				if (media.isAvailable() && !useCase.subscriptionRepository.isRefreshEnabled()) {
					result = media;
				} else {
					Map<String, AssetConfig> assetConfigs = ProgramAssets.assetConfigs;
					String serviceCode = Service.getCode(Service.defaultService);
					String assetId = media.mediaId;
					Program program = media.program;

					// Fetches the media again for the default service, parsing it with the current
					// config and the original program.
					Request httpReq = ApiRequests.fetchVideo(serviceCode, assetId);
					Config config = AppConfig.getConfig();
					MediaParser parser = new MediaParser(config, program);
					Media apiMedia = ApiClient.executeOrNull(httpReq, parser);

					// A fetched media that is not playable blocks this thread until the
					// subscription refresh completes; a null fetch skips the refresh.
					if (apiMedia != null && !apiMedia.playable) {
						ResultAwaiter.awaitBoolean(useCase.subscriptionRepository.refresh());
					}

					// Falls back to the input media when the fetch returned null or an unavailable
					// media; e.g. an unavailable input with an available fetched media returns the
					// fetched one.
					result = (apiMedia != null && apiMedia.isAvailable()) ? apiMedia : media;
				}
				break;
			}
		}
		return result;
	}

	/**
	 * The type is not validated here; an unknown type only shows up as the fallback branch when
	 * call() runs.
	 */
	public AsyncTask2(Object first, Object second, int type) {
		taskType = type;
		firstArg = first;
		secondArg = second;
	}
}
