package app.callbacks;

import com.sollevia.common.resources.ResourcesExtension;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import fr.m6.m6replay.billing.domain.model.RaldaViaException;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import com.obnomex.feature.premium.domain.offer.model.Offer.Extra;
import fr.m6.m6replay.feature.premium.domain.offer.model.Price;
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer;
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod;
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase;
import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.fragment.AbstractEmbeddedPlayerFragment;
import fr.m6.m6replay.fragment.folder.TabletProgramsFolderFragment;
import fr.m6.m6replay.fragment.settings.SettingsSubscriptionsFragment;
import fr.m6.m6replay.widget.ClipSeekBar;

import app.media.MathUtils;

import app.resources4.StringResources;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import settingsui.LoadingHost;

import app.programlist.ViewSlot;

import app.ui2.HighlightItemDecoration;

import app.ui.drawable.DrawableHolder;

import app.data.AppConfig;
import app.folder.ProgramsAdapter;
import app.programlist.SubscriptionsAdapter;
import io.reactivex.functions.BiConsumer;
import app.util4.SubscriptionMethods;
import attribution.util.SdkUtils;
import logo.Logo;
import fr.m6.m6replay.drawable.HeaderLogoType;
import androidx.core.text.HtmlCompat;
import subscriptions.Section;
import subscriptions.SectionAction;
import subscriptions.SectionHeader;
import subscriptions.SubscriptionRow;

/**
 * Callback shared by many call sites; {@code type} selects the behaviour of the methods
 * that more than one call site relies on.
 */
public final class DispatchingCallback implements MathUtils.Listener, BiConsumer, OnApplyWindowInsetsListener, ClipSeekBar.OnChapterClickListener {
    public final int type;
    public final Object target;

    /**
     * type decides the branch in then, invoke and applyWindowInsets. The other methods ignore it
     * and cast target directly, so target must be the class each method expects.
     */
    public DispatchingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onViewMeasured(View view) {
        TabletProgramsFolderFragment tabletProgramsFolderFragment = (TabletProgramsFolderFragment) this.target;
        // Nothing is laid out until views exist and the measured height is positive, so a
        // zero-height pass is ignored.
        if (tabletProgramsFolderFragment.mViews != null && view.getHeight() > 0) {
            int height = view.getHeight();
            // Item height is the padded-in height split evenly across the spans, with integer
            // division. Example: height 1000, padding 20 and 20, span 3 gives 960 / 3 = 320.
            int contentHeight = height - view.getPaddingTop() - view.getPaddingBottom();
            tabletProgramsFolderFragment.mMosaicAdapter.setItemHeight(contentHeight / tabletProgramsFolderFragment.mViews.mosaicLayoutManager.getSpanCount());
            tabletProgramsFolderFragment.mTotemAdapter.setItemHeight(contentHeight / tabletProgramsFolderFragment.mViews.totemLayoutManager.getSpanCount());
            ProgramsAdapter programsAdapter = tabletProgramsFolderFragment.mMosaicAdapter;
            int width = view.getWidth();
            ViewSlot viewSlot = programsAdapter.footerAdapter;
            viewSlot.layoutWidth = width;
            // The footers get the full measured height, padding included, unlike the grid items.
            viewSlot.layoutHeight = height;
            viewSlot.adapter.notifyDataSetChanged();
            ProgramsAdapter programsAdapter2 = tabletProgramsFolderFragment.mTotemAdapter;
            int width2 = view.getWidth();
            ViewSlot viewSlot2 = programsAdapter2.footerAdapter;
            viewSlot2.layoutWidth = width2;
            viewSlot2.layoutHeight = height;
            viewSlot2.adapter.notifyDataSetChanged();
            // The adapter is attached only after both item heights and footer sizes are set.
            tabletProgramsFolderFragment.mViews.recycler.setAdapter(tabletProgramsFolderFragment.mAdapter);
            tabletProgramsFolderFragment.startParallaxAnimation();
        }
    }

    @Override
    public final void accept(Object value, Object error) {
        SettingsSubscriptionsFragment settingsSubscriptionsFragment = (SettingsSubscriptionsFragment) this.target;
        GetCurrentSubscriptionsUseCase.Result result = (GetCurrentSubscriptionsUseCase.Result) value;
        Throwable throwable = (Throwable) error;
        int i = SettingsSubscriptionsFragment.defaultVisibility;
        // Loading is hidden before anything else, on success and on error alike.
        if (settingsSubscriptionsFragment.getParentFragment() instanceof LoadingHost) {
            ((LoadingHost) settingsSubscriptionsFragment.getParentFragment()).hideLoading();
        }
        if (result != null) {
            // An empty result only refreshes the empty view. The subscriptions field and the
            // adapter keep their previous contents.
            if (result.getItems().isEmpty()) {
                settingsSubscriptionsFragment.updateEmptyView();
                return;
            }
            List<GetCurrentSubscriptionsUseCase.Result.SubscriptionItem> list = result.getItems();
            settingsSubscriptionsFragment.subscriptions = list;
            Operator operator = settingsSubscriptionsFragment.mSsoOperatorRepository.getSelectedOperator();
            ArrayList sections = new ArrayList();
            ArrayList rows = new ArrayList();
            ArrayList operatorRows = new ArrayList();
            for (GetCurrentSubscriptionsUseCase.Result.SubscriptionItem subscriptionItem : list) {
                SubscriptionRow subscriptionRow = new SubscriptionRow();
                SubscribableOffer offer = subscriptionItem.getOffer();
                Extra extra = offer.getExtra();
                String extendedName = extra != null ? extra.extendedName : null;
                if (!TextUtils.isEmpty(extendedName)) {
                    subscriptionRow.primaryTitle = extendedName;
                    subscriptionRow.secondaryTitle = offer.getName();
                    subscriptionRow.singleTitle = null;
                } else {
                    subscriptionRow.singleTitle = offer.getName();
                    subscriptionRow.primaryTitle = null;
                    subscriptionRow.secondaryTitle = null;
                }
                subscriptionRow.label = offer.getLabel();
                subscriptionRow.item = subscriptionItem;
                Price price = subscriptionItem.getPrice();
                String formattedPrice = price != null ? settingsSubscriptionsFragment.mFormatPriceAndPeriodUseCase.execute(new Price(price.amount, price.getCurrency(), price.getPeriod())) : null;
                if (subscriptionItem instanceof GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribedItem) {
                    GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribedItem subscribedItem = (GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribedItem) subscriptionItem;
                    Long l = subscribedItem.subscription.dueDate;
                    // A missing due date is formatted as 0 epoch millis.
                    long longValue = l != null ? l.longValue() : 0L;
                    subscriptionRow.subscribed = true;
                    // -1 is the colour used when the offer has no theme.
                    int backgroundColor = -1;
                    Offer.Extra.Theme theme;
                    if (extra != null && (theme = extra.theme) != null) {
                        backgroundColor = theme.backgroundColor;
                    }
                    subscriptionRow.color = backgroundColor;
                    subscriptionRow.status = settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsSubscribe_title);
                    subscriptionRow.description = extra != null ? HtmlCompat.fromHtml(String.format(Locale.getDefault(), "%s <b>%s</b>.", extra.dueDateLabel, settingsSubscriptionsFragment.dateFormat.format(Long.valueOf(longValue))), 0) : null;
                    subscriptionRow.showsDetails = true;
                    Subscription.SubscriptionMethod subscriptionMethod = subscribedItem.subscription.subscriptionMethod;
                    if (subscriptionMethod instanceof Subscription.SubscriptionMethod.PlayStore) {
                        Subscription.Editable editable = ((Subscription.SubscriptionMethod.PlayStore) subscriptionMethod).getEditable();
                        // Only a Restorable Play Store subscription gets a cancel message. It gets
                        // an action label too, but only when a price was formatted.
                        if (editable == null || !(editable instanceof Subscription.Editable.Restorable)) {
                            subscriptionRow.cancelMessage = null;
                        } else {
                            subscriptionRow.cancelMessage = ResourcesExtension.getFormattedText(settingsSubscriptionsFragment.getResources(), StringResources.premium_subscriptionsCancel_message, new Object[]{settingsSubscriptionsFragment.dateFormat.format(Long.valueOf(longValue))});
                            if (formattedPrice != null) {
                                subscriptionRow.actionLabel = settingsSubscriptionsFragment.getResources().getString(StringResources.settings_subscriptionsRestore_action_android) + " " + subscribedItem.price;
                            }
                        }
                    } else {
                        subscriptionRow.cancelMessage = null;
                    }
                } else if (subscriptionItem instanceof GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribableItem) {
                    SubscribableOffer subscribableOffer = ((GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribableItem) subscriptionItem).subscribableOffer;
                    subscriptionRow.subscribed = false;
                    // Subscribable rows use a fixed opaque grey.
                    subscriptionRow.color = Color.argb(255, 200, 200, 200);
                    subscriptionRow.status = settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsUnsubscribe_title);
                    subscriptionRow.description = null;
                    subscriptionRow.cancelMessage = null;
                    subscriptionRow.showsDetails = false;
                    SubscriptionMethod subscriptionMethod2 = subscribableOffer.getSubscriptionMethod();
                    if (subscriptionMethod2 instanceof SubscriptionMethod.RaldaVia) {
                        subscriptionRow.actionLabel = ((SubscriptionMethod.RaldaVia) subscriptionMethod2).getState() instanceof SubscriptionMethod.RaldaVia.State.Purchased ? settingsSubscriptionsFragment.getResources().getString(StringResources.settings_subscriptionsRetrieve_action_android) : settingsSubscriptionsFragment.getResources().getString(StringResources.premium_subscriptionPrice_action) + " " + formattedPrice;
                    }
                    // A coupon takes the primary action slot when it is free, otherwise the
                    // secondary one.
                    if (subscribableOffer.getSubscriptionMethod() instanceof SubscriptionMethod.Coupon) {
                        String string = settingsSubscriptionsFragment.getResources().getString(StringResources.premium_subscriptionCoupon_title);
                        if (subscriptionRow.actionLabel == null) {
                            subscriptionRow.actionLabel = string;
                        } else {
                            subscriptionRow.secondaryActionLabel = string;
                        }
                    }
                }
                Subscription subscription = settingsSubscriptionsFragment.mSubscriptionRepository.getSubscription(subscriptionItem.getOffer().getCode());
                if (subscription != null && subscription.currentContract != null) {
                    Subscription.SubscriptionMethod.Partner partnerMethod = SubscriptionMethods.getPartnerMethod(subscription);
                    // Rows go to the main list unless the subscription is through a partner whose
                    // code matches the current operator. A null method or a null operator keeps
                    // them in the main list.
                    if (partnerMethod == null || operator == null || !operator.code.equals(partnerMethod.operatorCode)) {
                        rows.add(subscriptionRow);
                    } else {
                        // subscriptions through the current operator are listed without their own actions
                        SubscriptionRow subscriptionRow2 = new SubscriptionRow(subscriptionRow);
                        subscriptionRow2.description = null;
                        subscriptionRow2.cancelMessage = null;
                        subscriptionRow2.showsDetails = false;
                        subscriptionRow2.actionLabel = null;
                        subscriptionRow2.secondaryActionLabel = null;
                        operatorRows.add(subscriptionRow2);
                    }
                } else {
                    rows.add(subscriptionRow);
                }
            }
            // The main section exists only when at least one row stays there. Its action exists
            // only if some item is a RaldaVia subscribable offer.
            if (!rows.isEmpty()) {
                SectionHeader sectionHeader = new SectionHeader();
                sectionHeader.title = settingsSubscriptionsFragment.getString(StringResources.settings_subscriptions_title, settingsSubscriptionsFragment.getString(StringResources.all_appDisplayName));
                Logo logo = SdkUtils.createLogo(settingsSubscriptionsFragment.getContext(), HeaderLogoType.TYPE_SMALL_LIGHT);
                if (logo != null) {
                    Color.parseColor("#7F848A");
                    sectionHeader.logo = ((DrawableHolder) logo).drawable;
                }
                sectionHeader.actionText = null;
                sectionHeader.showsPlaceholder = false;
                StringBuilder sb = new StringBuilder();
                // This joins every offer name in the result, not only those in rows. Three names
                // give "A, B <and> C", two give "A <and> B", and one gives just the name.
                for (int i5 = 0; i5 < list.size(); i5++) {
                    if (i5 > 0) {
                        if (i5 < list.size() - 1) {
                            sb.append(", ");
                        } else {
                            sb.append(" ");
                            sb.append(settingsSubscriptionsFragment.getString(StringResources.all_and));
                            sb.append(" ");
                        }
                    }
                    sb.append(list.get(i5).getOffer().getName());
                }
                sectionHeader.text = settingsSubscriptionsFragment.getString(StringResources.settings_subscriptions_subtitle, sb);
                SectionAction sectionAction;
                Iterator<GetCurrentSubscriptionsUseCase.Result.SubscriptionItem> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        sectionAction = null;
                        break;
                    }
                    GetCurrentSubscriptionsUseCase.Result.SubscriptionItem next = it.next();
                    if (next instanceof GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribableItem) {
                        SubscribableOffer subscribableOffer2 = ((GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribableItem) next).subscribableOffer;
                        SubscriptionMethod subscriptionMethod3 = subscribableOffer2.getSubscriptionMethod();
                        if (subscriptionMethod3 instanceof SubscriptionMethod.RaldaVia) {
                            sectionAction = new SectionAction();
                            break;
                        }
                    }
                }
                sections.add(new Section(1, sectionHeader, sectionAction, rows));
            }
            // The operator section appears whenever operators are configured, even with no
            // operator rows. With no current operator it shows only the placeholder.
            if (!settingsSubscriptionsFragment.mSsoOperatorRepository.getOperators().isEmpty()) {
                boolean hasOperatorRows = operatorRows.isEmpty() ^ true;
                SectionHeader sectionHeader2 = new SectionHeader();
                sectionHeader2.title = settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsOperators_title);
                if (operator != null) {
                    sectionHeader2.showsPlaceholder = false;
                    sectionHeader2.logoPath = operator.getLogoPath(true);
                    sectionHeader2.actionText = HtmlCompat.fromHtml(settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsOperatorChange_action), 0);
                    sectionHeader2.text = settingsSubscriptionsFragment.getString(hasOperatorRows ? StringResources.settings_subscriptionsOperators_message : StringResources.settings_subscriptionsOperatorsNone_message);
                } else {
                    sectionHeader2.showsPlaceholder = true;
                }
                sections.add(new Section(2, sectionHeader2, null, operatorRows));
            }
            String faqLink = AppConfig.getInstance().getString("linkFAQFreemium");
            // The FAQ section is added only for a non-empty link and never has rows.
            if (!TextUtils.isEmpty(faqLink)) {
                SectionHeader sectionHeader3 = new SectionHeader();
                sectionHeader3.title = settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsFaq_title);
                sectionHeader3.linkLabel = HtmlCompat.fromHtml(settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsFaq_action), 0).toString();
                sectionHeader3.text = faqLink;
                sections.add(new Section(3, sectionHeader3, null, new ArrayList()));
            }
            // pendingItems is set before updateEmptyView and before the decoration positions are
            // computed from it.
            settingsSubscriptionsFragment.pendingItems = sections;
            settingsSubscriptionsFragment.updateEmptyView();
            SettingsSubscriptionsFragment.SubscriptionViews subscriptionViews = settingsSubscriptionsFragment.views;
            if (subscriptionViews != null) {
                HighlightItemDecoration decoration = subscriptionViews.decoration;
                ArrayList pendingItems = settingsSubscriptionsFragment.pendingItems;
                // adapter positions of the last item of every section but the last one
                HashSet<Integer> sectionEndPositions = new HashSet<>();
                // The count grows per section by its header, its rows and one more if it has an
                // action. The last section is skipped. Example: three rows plus an action adds 5,
                // then two rows with no action adds 3, giving {5, 8}.
                int position = 0;
                for (int index = 0; index < pendingItems.size() - 1; index++) {
                    Section section = (Section) pendingItems.get(index);
                    position += section.rows.size() + 1 + (section.action != null ? 1 : 0);
                    sectionEndPositions.add(position);
                }
                decoration.sectionEndPositions = sectionEndPositions;
            }
            SubscriptionsAdapter subscriptionsAdapter = settingsSubscriptionsFragment.adapter;
            subscriptionsAdapter.items = settingsSubscriptionsFragment.pendingItems;
            subscriptionsAdapter.notifyDataSetChanged();
            return;
        }
        // A null result is treated as an error. Only RaldaViaException passes a reason to the
        // dialog.
        if (throwable instanceof RaldaViaException) {
            settingsSubscriptionsFragment.showErrorDialog(((RaldaViaException) throwable).reason);
        } else {
            settingsSubscriptionsFragment.showErrorDialog(null);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        // Type 11 hands the insets on to the view in q. Any other type applies them to the
        // fragment and returns them consumed, so they go no further.
        switch (this.type) {
            default:
                AbstractEmbeddedPlayerFragment abstractEmbeddedPlayerFragment = (AbstractEmbeddedPlayerFragment) this.target;
                abstractEmbeddedPlayerFragment.onApplyInsets(insetsCompat);
                return WindowInsetsCompat.CONSUMED;
        }
    }
}
