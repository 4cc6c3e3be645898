/*
 * Runs one of several deferred side effects, chosen by kind, on two captured objects. Target and
 * payload are cast to the types that branch expects, so their meaning depends entirely on kind,
 * and a mismatch throws ClassCastException when run is called. The branches publish or track
 * account consents, write an account to encrypted storage, report newsletter subscriptions, cancel
 * a download, copy an image stream into a pipe, and report an added profile. Each branch checks
 * its captured objects for null, so a null value fails at run time rather than at construction.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;

import androidx.security.crypto.EncryptedFile;

import com.obnomex.feature.consent.account.data.repository.AccountConsentRepositoryImpl;
import com.obnomex.feature.consent.account.data.repository.AccountConsentValueFieldsRepository;
import com.obnomex.feature.consent.common.model.ConsentDetails;
import com.sollevia.gigya.storage.EncryptedFileAccountStorageRepository;

import app.consent.AccountConsent;
import event.Event;
import app.util.function.ThrowingRunnable;
import app.util4.CoreUtils;

import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscription;
import fr.m6.m6replay.feature.newslettersubscriptions.data.repository.NewsletterRepositoryImpl;
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager;
import fr.m6.m6replay.feature.offline.download.DownloadManager;
import fr.m6.m6replay.feature.offline.download.OfflineImagesContentProvider;
import fr.m6.m6replay.feature.profiles.usecase.AddProfileUseCase;
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileViewModel;

import gigya.user.GigyaUserInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public final class TaskRunnable implements ThrowingRunnable
{
  public final int    kind;
  /**
   * First captured object, usually the receiver the branch acts on; in kind 3 it holds the
   * subscription list instead.
   */
  public final Object target;
  /**
   * Second captured object; in kind 3 it holds the repository rather than a value.
   */
  public final Object payload;

  public TaskRunnable(Object target, Object payload, int kind)
  {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void run() throws IOException, GeneralSecurityException
  {
    switch (this.kind) {
      case 0: {
          AccountConsentRepositoryImpl this$0 = (AccountConsentRepositoryImpl) this.target;
          AccountConsent accountConsent = (AccountConsent) this.payload;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          Intrinsics.checkNotNullParameter(accountConsent, "$accountConsent");
          this$0.consentsSubject.publish(accountConsent);
          return;
      }
      case 1: {
          AccountConsentValueFieldsRepository this$0 = (AccountConsentValueFieldsRepository) this.target;
          AccountConsent accountConsent = (AccountConsent) this.payload;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          Intrinsics.checkNotNullParameter(accountConsent, "$accountConsent");
          ArrayList<ConsentDetails> filtered = new ArrayList<>();
          for (Object item : accountConsent.details) {
             ConsentDetails details = (ConsentDetails) item;
             Intrinsics.checkNotNullParameter(details, "consentDetails");
             // Only details whose type maps to Boolean.FALSE are kept. A type missing from
             // CONSENT_FLAGS yields null and is skipped, as is one mapped to TRUE.
             if (Intrinsics.areEqual(AccountConsent.CONSENT_FLAGS.get(details.type), Boolean.FALSE)) {
                filtered.add(details);
             }
          }
          // Tracking starts only after filtering is complete, with one trackConsent call per kept
          // detail in list order.
          for (ConsentDetails it : filtered) {
             this$0.taggingPlan.trackConsent(it.consent);
          }
          return;
      }
      case 2: {
          EncryptedFileAccountStorageRepository this$0 = (EncryptedFileAccountStorageRepository) this.target;
          GigyaUserInfo account = (GigyaUserInfo) this.payload;
          int flags = EncryptedFileAccountStorageRepository.FLAGS;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          Intrinsics.checkNotNullParameter(account, "$account");
          // Serialization happens before clear, so a serialization failure leaves the stored
          // account as it was.
          String accountString = this$0.accountStore.serialize(account);
          // Clearing runs before the encrypted output is opened; EncryptedFile.openFileOutput
          // fails if its file already exists.
          this$0.clear();
          EncryptedFile aeadFile = this$0.aead.getValue();
          FileOutputStream output = aeadFile.openFileOutput();
          try {
              Charset charset = StandardCharsets.UTF_8;
              Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
              byte[] bytes = accountString.getBytes(charset);
              Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
              output.write(bytes);
          } catch (Throwable t2) {
              try {
                  throw t2;
              } finally {
                  CoreUtils.closeWithSuppressed(output, t2);
              }
          }
          CoreUtils.closeWithSuppressed(output, null);
          return;
      }
      case 3: {
          List<NewsletterSubscription> subscriptions = (List<NewsletterSubscription>) this.target;
          NewsletterRepositoryImpl this$0 = (NewsletterRepositoryImpl) this.payload;
          Intrinsics.checkNotNullParameter(subscriptions, "$subscriptions");
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          for (NewsletterSubscription ns : subscriptions) {
              // A null inverted flag is sent as false, and the code is sent as its enum constant
              // name.
              this$0.newsletterTaggingPlan.notifyPrimary(ns.subscribed, ns.inverted != null ? ns.inverted.booleanValue() : false, ns.code.name());
          }
          return;
      }
      case 4: {
          DefaultDownloadManager this$0 = (DefaultDownloadManager) this.target;
          String entityId = (String) this.payload;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          Intrinsics.checkNotNullParameter(entityId, "$entityId");
          this$0.contentIds.remove(entityId);

          this$0.updateStatus(entityId, DownloadManager.Status.CanceledStatus.INSTANCE);

          return;
      }
      case 5: {
        Source imageSource = (Source) this.target;
        Sink pipeOutputSink = (Sink) this.payload;
        OfflineImagesContentProvider.Companion companion = OfflineImagesContentProvider.Companion;
        Intrinsics.checkNotNullParameter(imageSource, "$imageSource");
        Intrinsics.checkNotNullParameter(pipeOutputSink, "$pipeOutputSink");
        // The whole source is drained into the sink. The sink is closed first and the source
        // afterwards, and each close gets the throwable caught at its level, or null on success,
        // before any error is rethrown.
        BufferedSource fromSource = Okio.buffer(imageSource);
        try {
          BufferedSink fromSink = Okio.buffer(pipeOutputSink);
          try {
            // writeAll reads until the source is exhausted, so this blocks until the image has
            // been fully copied.
            fromSink.writeAll(fromSource);
          } catch (Throwable t3) {
            try {
              throw t3;
            } finally {
              CoreUtils.closeWithSuppressed(fromSink, t3);
            }
          }
          CoreUtils.closeWithSuppressed(fromSink, null);
        } catch (Throwable t1) {
          try {
            throw t1;
          } finally {
            CoreUtils.closeWithSuppressed(fromSource, t1);
          }
        }
        CoreUtils.closeWithSuppressed(fromSource, null);
        return;
      }

      default: {
          // Reached by kind 6 and by any other value outside 0 to 5, including negatives.
          EditProfileViewModel this$0 = (EditProfileViewModel) this.target;
          AddProfileUseCase.AddProfileParams param = (AddProfileUseCase.AddProfileParams) this.payload;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          Intrinsics.checkNotNullParameter(param, "$param");
          // The Loaded event is posted before the tagging report, so a failure in
          // reportProfileAdded happens after the event is already out.
          this$0.events.post(new Event<>(EditProfileViewModel.ProfileEvent.Loaded.INSTANCE));
          this$0.taggingPlan.reportProfileAdded(param.profileType);
          return;
      }
    }
  }
}
