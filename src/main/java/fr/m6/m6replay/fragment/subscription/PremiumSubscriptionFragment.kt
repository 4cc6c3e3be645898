/*
 * Runs a premium subscription flow inside a single child container (R.id.fragment), swapping in
 * pack information, account, voucher, not-purchasable and confirmation screens as data arrives.
 * After in-app billing setup succeeds, setupContent picks a starting point from the arguments:
 * load the media, then its program, then the offer list, with each result passed on through loader
 * callbacks and the helper's offer-list callback. onPackDataLoadingSuccess filters and caches the
 * offers, derives a callback URI and window colour, and then either resumes an orphan receipt
 * check or shows pack information. A purchase stores pending data to disk before its receipt
 * check, which clears that data on success or on a backend-processed failure. mPendingOfferData
 * carries the offer being handled across the login, voucher and receipt steps.
 */
package fr.m6.m6replay.fragment.subscription

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import fr.m6.m6replay.feature.premium.data.model.couponCodeStore

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.analytics.TaggingPlanImpl
import fr.m6.m6replay.receiver.DeepLinkCreator
import fr.m6.m6replay.deeplink.DeepLinkHandler
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.account.AccountListener
import fr.m6.m6replay.feature.account.fragment.AccountFragmentFactory
import fr.m6.m6replay.feature.freemium.presentation.view.PremiumVoucherFragment
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.toTheme
import fr.m6.m6replay.feature.premium.premiumProvider
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.model.ReceiptCheckResponse
import com.obnomex.feature.premium.data.subscription.model.Subscription
import fr.m6.m6replay.fragment.AbstractM6DialogFragment
import fr.m6.m6replay.fragment.BaseInAppFragment
import fr.m6.m6replay.fragment.InAppFragmentHelper
import fr.m6.m6replay.fragment.M6DialogFragment
import fr.m6.m6replay.helper.InAppBillingStorageHelper
import fr.m6.m6replay.inappbilling.InAppBillingResult
import fr.m6.m6replay.inappbilling.InAppBillingPurchase as Purchase
import fr.m6.m6replay.provider.ConfigProvider
import app.loader3.MediaLoader
import app.loader3.RecommendationsLoader
import fr.m6.m6replay.common.inject.scope
import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.model.OfferData
import fr.m6.m6replay.model.PendingSubscriptionData
import fr.m6.m6replay.model.Theme
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.util.Origin

import java.util.ArrayList

/**
 * Receives navigation requests, account results, dialog clicks and voucher events in one place.
 * Every screen change goes through childFragmentManager on the R.id.fragment container, so only
 * one child screen is shown at a time.
 */
class PremiumSubscriptionFragment : BaseInAppFragment(), PremiumSubscriptionNavigator, AccountListener, AbstractM6DialogFragment.Listener, fr.m6.m6replay.feature.freemium.presentation.view.PremiumVoucherFragment.Listener {
    /**
     * Offer codes used to request the offer list. Read from the arguments in onCreate, and
     * replaced by the media's offer codes when that list is empty or when a media finishes
     * loading. Because it is lateinit, it must be set in onCreate before setupContent runs.
     */
    private lateinit var mOfferCodes: MutableList<String>
    /**
     * When not empty, setupContent starts with a media load, and the program id is then taken from
     * that media.
     */
    private var mMediaId: String? = null
    /**
     * Program.NO_ID means no program is known. In that case onCreate falls back to the argument
     * media's programId.
     */
    private var mProgramId: Long = 0
    private var mMedia: Media? = null
    private var mProgram: Program? = null
    private var mCallbackUri: Uri? = null
    /**
     * Only purchasable offers, set in onPackDataLoadingSuccess. It is null until the first list
     * arrives, and requireSetup throws while it is null.
     */
    private var mOfferDataList: MutableList<OfferData>? = null
    /**
     * Offer of the purchase, voucher, login or receipt attempt in progress. Purchase errors and
     * receipt failures reset it to null, and canSkipSubscription treats null as nothing pending.
     */
    private var mPendingOfferData: OfferData? = null

    /**
     * Set after a request-code-2 account result so that the next onUserSubscriptionsChanged looks
     * for an existing subscription. Reset once that check runs without an orphan.
     */
    private var mPendingWaitForPurchasedPackListChanged = false

    private var mOrigin: Origin = Origin.DEEPLINK
    /**
     * Offer restored from ARG_PACK_DATA. When it carries a purchase, loading the offer list
     * resumes its receipt check instead of showing packs. A failed check with no backend response
     * then counts a restore attempt.
     */
    private var mOrphanOfferData: OfferData? = null
    /**
     * Set by onReceiptCheckSuccess, which lets canSkipSubscription allow a back-stack pop instead
     * of finishing the activity.
     */
    private var mReceiptChecked = false
    /**
     * True from launching the login or register screen until onAccountResult. While it is true,
     * onUserSubscriptionsChanged ignores the pending wait flag.
     */
    private var mAccountFragmentVisible = false

    private var mHolder: ViewHolder? = null

    private val mPremiumProvider = premiumProvider
    /**
     * Coupon handed to the voucher screen after a request-code-3 account result, then reset to
     * null. Within this class it is only read and cleared there.
     */
    var mPendingCoupon: String? = null

    override fun getMedia(): Media? = mMedia

    override fun getProgram(): Program? = mProgram

    override fun getOrigin(): Origin = mOrigin

    override fun getPackDataItems(): List<OfferData>? = mOfferDataList

    /**
     * True unless all of the following hold: an offer is pending, it is not the configured
     * coupon-code store offer, it was bought in-app, its receipt is unchecked, and pending data is
     * still saved under KEY_PENDING_SUBSCRIPTION_DATA. Example: an in-app purchase is waiting for
     * its receipt check and the key is present, so the result is false and dismissAll finishes the
     * activity. The first operand rules out null before the later !! runs, because ||
     * short-circuits.
     */
    override fun canSkipSubscription(): Boolean {
        return mPendingOfferData == null
                || mPendingOfferData?.offer?.code == ConfigProvider.sConfig.couponCodeStore
                || !mPendingOfferData!!.isPurchasedByInApp
                || mReceiptChecked
                || !PreferenceManager.getDefaultSharedPreferences(context)
                .contains("KEY_PENDING_SUBSCRIPTION_DATA")
    }

    /**
     * Returns true when it handled the dismissal. When skipping is allowed, it pops one entry from
     * the manager holding this fragment, but only if that manager has entries and its state is not
     * saved. When skipping is not allowed, it finishes the whole activity. Without an activity it
     * returns false.
     */
    override fun dismissAll(): Boolean {
        // Hide keyboard when trying to dismiss
        fr.m6.m6replay.util.WindowUtils.hideKeyboard(view)

        activity?.run {
            if (canSkipSubscription()) {
                // Qualified because, inside activity?.run, an unqualified fragmentManager would
                // resolve to the Activity's own fragmentManager property rather than this
                // fragment's.
                this@PremiumSubscriptionFragment.fragmentManager?.run {
                    if (backStackEntryCount > 0 && !isStateSaved) {
                        popBackStack()
                        return true
                    }
                }
            } else {
                finish()
                return true
            }
        }
        return false
    }

    /**
     * requireOfferData throws IllegalStateException when no loaded offer matches all three keys.
     */
    override fun doCheckReceipt(offerCode: String, variantId: String, pspCode: String, receipt: String) {
        val offerData = requireOfferData(offerCode, variantId, pspCode)
        doCheckReceipt(offerData, receipt)
    }

    override fun enterCode(offerCode: String, variantId: String, pspCode: String) {
        enterCode(offerCode, variantId, pspCode, null)
    }

    /**
     * Linear scan that requires the offer code, variant id and PSP code to all match, and returns
     * the first hit. Example: codes "A", "v1", "g" match an entry only if its purchasable has
     * variant "v1" and PSP "g". The same code with another variant is skipped. Returns null while
     * the list is unloaded or when any key is null.
     */
    private fun getOfferData(offerCode: String?, variantId: String?, pspCode: String?): OfferData? {
        if (mOfferDataList != null && offerCode != null && variantId != null && pspCode != null) {
            mOfferDataList?.forEach { data ->
                if (data.offer.code == offerCode) {
                    if (data.purchasable?.variant?.id == variantId && data.purchasable?.psp?.code == pspCode) {
                        return data
                    }
                }
            }
        }
        return null
    }

    /**
     * Turns a failed lookup into IllegalStateException, so callers never continue with a missing
     * offer.
     */
    private fun requireOfferData(offerCode: String?, variantId: String?, pspCode: String?): OfferData {
        return getOfferData(offerCode, variantId, pspCode)
                ?: throw IllegalStateException("Offer with id $offerCode does not exist.")
    }

    /**
     * Guards navigation and billing steps that need both a finished billing setup (isSetup) and a
     * loaded offer list. Otherwise it throws IllegalStateException.
     */
    private fun requireSetup() {
        if (!isSetup || mOfferDataList == null) {
            throw IllegalStateException("Content is null, this action is not possible")
        }
    }

    override fun hideLoadingView() {
        mHolder?.loadingView?.visibility = View.GONE
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads every argument up front. A fragment created without arguments fails immediately
        // with IllegalArgumentException.
        super.onCreate(savedInstanceState)

        // Check and read arguments
        val args = this.arguments ?: throw IllegalArgumentException("Fragment cannot be created without arguments")

        // The companion's factories always write this key, possibly as an empty list.
        mOfferCodes = args.getStringArrayList(ARG_OFFER_CODES)
        mProgramId = args.getLong(ARG_PROGRAM_ID)
        mMediaId = args.getString(ARG_MEDIA_ID)
        mMedia = args.getParcelable(ARG_MEDIA)
        mCallbackUri = args.getParcelable(ARG_CALLBACK_URI)


        // With no offer codes but a parcelled media, the codes come from that media's offers.
        if (mOfferCodes.isEmpty()) {
            mMedia?.let {
                updateOfferCodes(it)
            }
        }

        if (mProgramId == Program.NO_ID) {
            mMedia?.let {
                mProgramId = it.programId
            }
        }

        // Origin defaults to DEEPLINK in the field and is always overwritten here from the stored
        // string.
        mOrigin = Origin.fromValue(args.getString(ARG_ORIGIN))

        // Null unless the fragment was built from PendingSubscriptionData, because newInstance
        // writes this key only for non-null offer data.
        mOrphanOfferData = args.getParcelable(ARG_PACK_DATA)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.premium_subscription, container, false)

        // Both views are looked up once per view creation. The holder lets the loading-view
        // methods do nothing while no view exists.
        mHolder = ViewHolder().apply {
            contentView = view.findViewById(R.id.fragment)
            loadingView = view.findViewById(R.id.loading)
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the child screen when offers are already loaded but the container is empty. For
        // example, navigateToPackInformation skips its transaction while state is saved, and this
        // call restores the screen.
        if (isSetup && mOfferDataList != null && childFragmentManager.findFragmentById(R.id.fragment) == null) {
            onPackDataLoadingSuccess(mOfferDataList!!)
        }

        updateDecorationColor()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Restores the default background, undoing the offer's c2 colour that
        // onPackDataLoadingSuccess set on the activity window.
        if (activity != null) {
            activity?.window?.setBackgroundDrawable(ColorDrawable(Theme.DEFAULT_C2))
        }
    }
    // endregion

    // region Loaders
    private val mMediaLoaderCallbacks = object : LoaderManager.LoaderCallbacks<Media?> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Media?> {
            // args is always the bundle built in loadMedia, so the !! relies on that call path.
            return MediaLoader(context, args!!.getString(ARG_MEDIA_ID))
        }

        override fun onLoadFinished(
                loader: Loader<Media?>,
                media: Media?) {
            // Posted to the helper's handler so the follow-up, which can commit fragment
            // transactions, runs after onLoadFinished returns.
            helper.handler.post {
                hideLoadingView()
                if (media != null) {
                    onMediaLoadingSuccess(media)
                } else {
                    // A null media ends the chain here. onError also hides the loading view.
                    onError(InAppBillingResult(-2008, "erreur lors du chargement du media"), null, null)
                }
            }
        }

        override fun onLoaderReset(loader: Loader<Media?>) {

        }
    }

    /**
     * Continues the chain: it stores the media, replaces the offer codes with the media's codes,
     * and starts the program load with the media's program id.
     */
    private fun onMediaLoadingSuccess(media: Media?) {
        // We got the media, lets launch the program loading
        media?.let {
            mMedia = media
            updateOfferCodes(media)
            mProgramId = media.programId
            loadProgram(mProgramId)
        }
    }

    private val mProgramLoaderCallbacks = object : LoaderManager.LoaderCallbacks<Program?> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Program?> {
            // args is always the bundle built in loadProgram.
            return RecommendationsLoader(context, args!!.getLong(ARG_PROGRAM_ID))
        }

        override fun onLoadFinished(
                loader: Loader<Program?>,
                program: Program?) {

            // Posted for the same reason as the media result: follow-up transactions run outside
            // onLoadFinished.
            helper.handler.post {
                hideLoadingView()

                if (program != null) {
                    onProgramLoadingSuccess(program)
                } else {
                    onError(InAppBillingResult(-2008, "erreur lors du chargement du programme"), null, null)
                }
            }
        }

        override fun onLoaderReset(loader: Loader<Program?>) {

        }
    }

    /**
     * Last loader step. Cached offers are reused directly; otherwise the offer list is requested
     * with the current codes, and its result arrives in onOfferDataListLoadingSuccess.
     */
    private fun onProgramLoadingSuccess(program: Program?) {
        // We got the program, lets launch the offer loading
        if (program != null) {
            mProgram = program
            if (mOfferDataList != null) {
                // See if we got already the cached the packDataItems list
                onPackDataLoadingSuccess(mOfferDataList!!)
            } else {
                // Or just refetch it
                mHelper.loadOfferList(mOfferCodes, true)
            }

        }
    }
    // endregion

    private fun setupContent() {
        // Load data if needed
        if (!TextUtils.isEmpty(mMediaId)) {
            // Precedence is media id, then program id, then cached offers, then an offer-list
            // request. Example: arguments holding both a media id and program id 5 start with the
            // media load, and the program id is then taken from the loaded media.
            loadMedia(mMediaId!!)
        } else if (mProgramId != Program.NO_ID) {
            loadProgram(mProgramId)
        } else if (mOfferDataList != null) {
            onPackDataLoadingSuccess(mOfferDataList!!)
        } else {
            if (mOfferCodes.isNotEmpty()) {
                mHelper.loadOfferList(mOfferCodes, true)
            } else {
                // With no codes, null is passed instead of an empty list.
                mHelper.loadOfferList(null, true)
            }
        }
    }

    override fun showLoadingView() {
        mHolder?.loadingView?.visibility = View.VISIBLE
    }

    // region In App Helper Callbacks
    override fun onInAppBillingSetupSuccess() {
        // Entry point of the content flow. Nothing loads until billing setup reports success.
        setupContent()
    }

    override fun onInAppBillingSetupFailed(result: InAppBillingResult) {
        super.onInAppBillingSetupFailed(result)
        // A setup failure ends the flow through onError, which hides the loading view.
        onError(result, null, null)
    }

    override fun onOfferDataListLoadingSuccess(offerDataList: List<OfferData>) {
        super.onOfferDataListLoadingSuccess(offerDataList)
        onPackDataLoadingSuccess(offerDataList)
    }

    /**
     * Handles every arrival of offers, whether from the helper, the program step, setupContent or
     * onResume. Example: three offers that are all not purchasable leave an empty filtered list
     * from a non-empty input, so PremiumNotPurchasableFragment is shown. Zero offers report error
     * code 4. An orphan with a purchase takes priority over both cases.
     */
    private fun onPackDataLoadingSuccess(offerDataList: List<OfferData>) {

        // Remove not purchasable packs
        val filteredOfferDataList = offerDataList.filter {
            // Only offers whose subscribe mode is not MODE_NOT_PURCHASABLE are kept and cached.
            it.getSubscribeMode() != PackDataSubscriptionMode.MODE_NOT_PURCHASABLE
        }.toMutableList()
        mOfferDataList = filteredOfferDataList

        // We get offers list, we can default the callback uri now, if we didn't get it
        if (mCallbackUri == null || TextUtils.isEmpty(mCallbackUri.toString())) {
            // A missing callback URI is filled in this order: media deep link, program id link,
            // loaded program link, then the first offer whose extra has a non-empty
            // defaultCallbackUrl.
            if (media != null) {
                mCallbackUri = DeepLinkCreator.createMediaLink(media!!.programId, media!!.mediaId)
            } else if (mProgramId != Program.NO_ID) {
                mCallbackUri = DeepLinkCreator.createProgramLink(mProgramId)
            } else if (mProgram != null) {
                mCallbackUri = DeepLinkCreator.createProgramLink(mProgram!!.programId)
            } else if (mOfferDataList != null) {
                for (offerData in mOfferDataList!!) {
                    val extra = offerData.offer.extra
                    if (extra != null && !TextUtils.isEmpty(extra.defaultCallbackUrl)) {
                        mCallbackUri = Uri.parse(extra.defaultCallbackUrl)
                        break
                    }
                }
            }
        }

        // Set theme
        if (mOfferDataList != null && !mOfferDataList!!.isEmpty() && activity != null) {
            val offerDataList1 = mOfferDataList!!
            // The window colour comes from the first kept offer's theme c2 colour, and is left
            // unchanged when that colour is absent.
            val extra = offerDataList1[0].offer.extra
            val c2Color = extra?.theme?.c2Color
            if (c2Color != null) {
                activity?.window?.setBackgroundDrawable(ColorDrawable(c2Color))
            }
        }

        // See if we should resume orphan purchase receipt sending, otherwise call the pack information screen
        if (mOrphanOfferData != null && mOrphanOfferData!!.purchase != null) {
            // Resumes the receipt check for a purchase restored from disk instead of showing the
            // offer screens.
            doCheckReceipt(mOrphanOfferData!!, mOrphanOfferData!!.purchase!!.receipt)
        } else if (offerDataList.isNotEmpty()) {
            // The unfiltered list was non-empty, so an empty filtered list means every offer was
            // removed as not purchasable.
            if (filteredOfferDataList.isEmpty()) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment, PremiumNotPurchasableFragment())
                transaction.commit()
            } else {
                navigateToPackInformation()
            }
        } else {
            // We support no product, just act as a receipt error
            onError(InAppBillingResult(4,
                    "No handled store in pack or no corresponding product in the store."), null, null)
        }
    }


    override fun onOfferDataListLoadingFailed(result: InAppBillingResult?) {
        super.onOfferDataListLoadingFailed(result)
        onError(result, null, null)
    }

    /**
     * Every error path in this class ends here, so the loading view is always hidden after a
     * failure.
     */
    override fun onError(result: InAppBillingResult?, response: ReceiptCheckResponse?, offer: Offer?) {
        super.onError(result, response, offer)
        hideLoadingView()
    }
    // endregion

    private fun loadMedia(mediaId: String) {
        showLoadingView()

        val bundle = Bundle()
        bundle.putString(ARG_MEDIA_ID, mediaId)
        // initLoader reuses an existing loader with the same id, so a repeat call keeps the first
        // bundle's media id and can deliver its cached result.
        LoaderManager.getInstance(this).initLoader(LOADER_MEDIA_ID, bundle, mMediaLoaderCallbacks)
    }

    private fun loadProgram(programId: Long) {
        showLoadingView()
        val bundle = Bundle()
        bundle.putLong(ARG_PROGRAM_ID, programId)
        // Same reuse rule as the media loader, keyed by LOADER_PROGRAM_ID.
        LoaderManager.getInstance(this).initLoader(LOADER_PROGRAM_ID, bundle, mProgramLoaderCallbacks)
    }

    /**
     * Silently skipped while the child manager's state is saved, and onResume later rebuilds the
     * screen. Otherwise it throws through requireSetup when offers are not yet loaded.
     */
    private fun navigateToPackInformation() {
        // Navigate to pack information
        val manager = childFragmentManager
        if (!manager.isStateSaved) {
            requireSetup()
            manager.beginTransaction()
                    .replace(R.id.fragment, PremiumPackInformationFragment())
                    .commit()
        }
    }

    private fun updateOfferCodes(media: Media) {
        // Replaces the whole code list with the media's offer codes, keeping their order.
        mOfferCodes = media.offers.map { it.code }.toMutableList()
    }

    private fun isLogged(): Boolean {
        // Login state comes from the injected UserManager2 each time, never from a cached flag.
        return scope.getInstance(UserManager2::class.java).isConnected()
    }

    /**
     * The register screen is added to the child back stack so that back returns to the previous
     * screen. It leaves mPendingOfferData unchanged.
     */
    override fun launchRegisterProcess(origin: Int, coupon: String?) {
        mAccountFragmentVisible = true
        // Ask user for register
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment, AccountFragmentFactory.create(
                this.resources, origin, AccountFragmentFactory.Screen.SCREEN_REGISTER))
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun launchLoginProcess(origin: Int, offerCode: String?, variantId: String?, pspCode: String?) {
        // Stores the offer the login is for. A failed lookup stores null, and onAccountResult then
        // returns without doing anything.
        mPendingOfferData = getOfferData(offerCode, variantId, pspCode)
        mAccountFragmentVisible = true
        // Ask user for login
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment, AccountFragmentFactory.create(
                this.resources, origin, AccountFragmentFactory.Screen.SCREEN_LOGIN))
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Resets the account-visible flag first, so that onUserSubscriptionsChanged, called from here,
     * is not blocked. Without a pending offer, no request code is acted on.
     */
    override fun onAccountResult(requestCode: Int, isSuccess: Boolean, callback: AccountCallback?) {
        mAccountFragmentVisible = false
        val offerData = mPendingOfferData ?: return
        when (requestCode) {
            // With request code 2 and a logged-in user: if subscriptions are still loading, packs
            // are shown and the wait flag defers the check to the next onUserSubscriptionsChanged;
            // otherwise the check runs now.
            2 -> {
                // User has been logged in properly ? Check if we already had a purchase, if not, try to pursuit purchase
                if (isLogged()) {
                    mPendingWaitForPurchasedPackListChanged = true
                    if (mPremiumProvider.isLoadingUserSubscriptions) {
                        navigateToPackInformation()
                    } else {
                        onUserSubscriptionsChanged()
                    }
                } else {
                    navigateToPackInformation()
                }
            }
            // With request code 3, the voucher screen opens for the pending offer with the pending
            // coupon, but only when logged in and purchasable. The coupon is cleared either way.
            3 -> {
                // User has been logged in properly ? Check if we already had a purchase, if not, try to pursuit purchase
                if (offerData.purchasable != null && isLogged()) {
                    enterCode(offerData.offer.code, offerData.purchasable?.variant?.id, offerData.purchasable?.psp?.code, mPendingCoupon)
                }
                mPendingCoupon = null
            }
            // With request code 1, a pending offer that already holds a purchase gets its receipt
            // checked.
            1 -> {
                val purchase = offerData.purchase
                if (purchase != null) {
                    doCheckReceipt(offerData, purchase.receipt)
                }
            }
        }
    }

    /**
     * Acts only when a login asked for it, no account screen is shown, and there is no orphan
     * offer. An existing user subscription for the pending offer leads to confirmation. Otherwise
     * a not-subscribed dialog is shown, provided any offer is loaded.
     */
    override fun onUserSubscriptionsChanged() {
        super.onUserSubscriptionsChanged()

        // == If we detected a login with a pending purchase, check the presence of such one
        if (mPendingWaitForPurchasedPackListChanged && !mAccountFragmentVisible) {
            if (mOrphanOfferData == null) {
                mPendingWaitForPurchasedPackListChanged = false
                if (isLogged() && mPendingOfferData != null) {
                    // Retrieve data if we have an existing subscription
                    val userSubscription = mPremiumProvider.getUserSubscription(mPendingOfferData!!.offer.code)
                    if (userSubscription != null) {
                        navigateToConfirmation(mPendingOfferData!!.offer.code)
                        return
                    }
                }

                // Show the locked access message of the first offer
                var offerData: OfferData? = null
                if (mOfferDataList != null && mOfferDataList!!.size > 0) {
                    offerData = mOfferDataList!![0]
                }
                if (offerData != null) {
                    val dialog = M6DialogFragment.Builder()
                            .message(R.string.premium_subscriptionUserNotSubscribed_message)
                            .positiveButtonText(R.string.all_ok)
                            .preferParentFragmentListener(true)
                            .create()
                    dialog.show(childFragmentManager, TAG_NOT_PURCHASED_DIALOG)
                }
            }
        }
    }

    override fun onReceiptCheckSuccess(subscription: Subscription) {
        // The flag is set before anything else so that any later dismissAll pops instead of
        // finishing. Clearing the disk data stops the purchase from being restored as an orphan.
        mReceiptChecked = true
        InAppBillingStorageHelper.clearSubscriptionPendingDataFromDisk(context)
        // Receipt is fine, navigate to confirmation
        navigateToConfirmation(subscription.offer.code)
    }

    /**
     * Logged-out users get the logged-out screen. Logged-in users get the specific screen when a
     * program is loaded (program reads mProgram) and the generic screen otherwise.
     */
    private fun navigateToConfirmation(offerCode: String) {
        if (isLogged()) {
            if (program != null) {
                navigateToConfirmation(mProgram!!, offerCode)
            } else {
                navigateToGenericConfirmation(offerCode)
            }
        } else {
            navigateToLoggedOutConfirmation(offerCode)
        }
    }

    /**
     * popBackStack is asynchronous, so the pop runs before this replace, in queue order. Allowing
     * reordering lets the manager optimise both operations together.
     */
    private fun navigateToGenericConfirmation(offerCode: String) {
        requireSetup()
        // Pop backstack while rebuilding it
        childFragmentManager.popBackStack()

        val transaction = childFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        val fragment = PremiumGenericConfirmationFragment()
        val bundle = Bundle()
        bundle.putString("ARG_OFFER_CODE", offerCode)
        fragment.arguments = bundle
        transaction.replace(R.id.fragment, fragment)
        transaction.commit()
    }

    /**
     * Same rebuild pattern as the generic confirmation, with only the offer code passed in the
     * arguments.
     */
    private fun navigateToLoggedOutConfirmation(offerCode: String) {
        requireSetup()
        // Pop backstack while rebuilding it
        childFragmentManager.popBackStack()

        val transaction = childFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        val fragment = PremiumLoggedOutConfirmationFragment()
        val bundle = Bundle()
        bundle.putString("ARG_OFFER_CODE", offerCode)
        fragment.arguments = bundle
        transaction.replace(R.id.fragment, fragment)
        transaction.commit()
    }

    /**
     * Same rebuild pattern. Only the offer code is put in the child's arguments.
     */
    private fun navigateToConfirmation(program: Program, offerCode: String) {
        requireSetup()
        // Pop backstack while rebuilding it
        childFragmentManager.popBackStack()

        val transaction = childFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        val fragment = PremiumSpecificConfirmationFragment()
        val bundle = Bundle()
        bundle.putString("ARG_OFFER_CODE", offerCode)
        fragment.arguments = bundle
        transaction.replace(R.id.fragment, fragment)
        transaction.commit()
    }

    /**
     * Returns silently for offers without a purchasable. Logged-in users get a backend receipt
     * check, whose result arrives in onReceiptCheckSuccess or onReceiptCheckFailed. Logged-out
     * users go straight to confirmation without any check.
     */
    private fun doCheckReceipt(offerData: OfferData, receipt: String?) {
        requireSetup()
        // Check nullability
        if (offerData.purchasable == null) {
            return
        }

        // Cache last receipt attempt
        mPendingOfferData = offerData

        if (isLogged()) {
            mHelper.checkReceipt(offerData.offer, offerData.purchasable!!.variant.id,
                    offerData.purchasable!!.psp.code, receipt)
        } else {
            navigateToConfirmation(offerData.offer.code)
        }
    }

    // region PremiumPurchaseFragment callbacks
    fun enterCode(offerCode: String?, variantId: String?, pspCode: String?, coupon: String?) {
        // Throws when offers are unloaded or the keys match no offer. Because the lookup needs all
        // three keys to match non-null values, offerCode!! below cannot fail.
        requireSetup()
        // Load voucher fragment
        val offerData = requireOfferData(offerCode, variantId, pspCode)

        // Check nullability
        if (offerData.purchasable == null) {
            return
        }

        // Cache last voucher attempt
        mPendingOfferData = offerData

        // The voucher theme may be null when the offer has no extra or theme.
        val theme = offerData.offer.extra?.theme?.toTheme()

        // Pop backstack while rebuilding it
        childFragmentManager.popBackStack(BACK_STACK_COUPON_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        val transaction = childFragmentManager.beginTransaction()

        transaction.replace(R.id.fragment,
                fr.m6.m6replay.feature.freemium.presentation.view.PremiumVoucherFragment.newInstance(offerCode!!,
                        offerData.purchasable!!.variant.id, offerData.purchasable!!.psp.code, coupon, theme))
        transaction.addToBackStack(BACK_STACK_COUPON_NAME)

        transaction.commit()
    }

    /**
     * Opens the callback deep link when there is one, then always dismisses.
     */
    override fun launchCallbackUriOrDismiss() {
        if (mCallbackUri != null && !TextUtils.isEmpty(mCallbackUri.toString())) {
            DeepLinkHandler.open(requireActivity(), mCallbackUri)
        }

        // Properly exit
        this.dismissAll()
    }

    /**
     * Throws on unknown offers and returns silently when there is no purchasable. Recurring
     * variants use the subscription flow and others the item flow, both with the PSP product id
     * and a listener bound to this offer.
     */
    override fun purchase(offerCode: String, variantId: String, pspCode: String) {
        requireSetup()
        val offerData = requireOfferData(offerCode, variantId, pspCode)

        // Check nullability
        if (offerData.purchasable == null) {
            return
        }

        // We consider that an attempt to purchase has be done, the breadcrumb must be set
        mPendingOfferData = offerData

        // Report store conditions page opening
        TaggingPlanImpl.getInstance().reportPremiumStoreConditionsPageOpen(offerData.offer, mProgram, mOrigin)

        // Start purchase flow
        if (offerData.purchasable!!.variant.isRecurring) {
            val productId = offerData.purchasable!!.psp.productId

            val listener = PurchaseListener(offerData)
            mHelper.launchSubscriptionPurchaseFlow(productId, listener)
        } else {
            val productId = offerData.purchasable!!.psp.productId

            val listener = PurchaseListener(offerData)
            mHelper.launchItemPurchaseFlow(productId, listener)
        }
    }
    // endregion PremiumPurchaseFragment callbacks

    private inner class PurchaseListener(var mOfferData: OfferData) : InAppFragmentHelper.PurchaseListener {
        /**
         * Results are posted to the helper's handler, so they run as a later message rather than
         * inside the billing callback.
         */
        override fun onPurchaseError(result: InAppBillingResult) {
            helper.handler.post {
                val offerData = mOfferData
                // Clearing the pending offer lets canSkipSubscription allow a plain pop
                // afterwards.
                mPendingOfferData = null
                onError(result, null, null)
            }
        }

        override fun onPurchaseSuccess(purchase: Purchase) {
            helper.handler.post(PurchaseSuccessRunnable(purchase))
        }

        /**
         * Uses the listener's own offer, so the result goes to the offer that started the flow
         * even if mPendingOfferData has changed since.
         */
        private inner class PurchaseSuccessRunnable internal constructor(private val purchase: Purchase) : Runnable {
            override fun run() {
                this@PremiumSubscriptionFragment.onPurchaseSuccess(purchase, mOfferData)
            }
        }
    }

    private fun onPurchaseSuccess(purchase: Purchase, offerData: OfferData) {
        // The purchase is attached to the offer before saving, so the stored
        // PendingSubscriptionData includes it. newInstance(data) turns that offer into
        // mOrphanOfferData.
        offerData.purchase = purchase

        // Save !!!
        InAppBillingStorageHelper.storeSubscriptionPendingDataToDisk(context, PendingSubscriptionData(offerData, mCallbackUri, mOrigin, mProgram, mMedia))

        // Validate purchase
        doCheckReceipt(offerData, purchase.receipt)
    }

    /**
     * A non-null response means the backend processed the receipt: the disk data is cleared, and
     * result code -2005 also shows pack information. With no response and an orphan, a restore
     * attempt is counted. Reaching 1 shows the max-attempts dialog and returns without calling
     * onError.
     */
    override fun onReceiptCheckFailed(response: ReceiptCheckResponse?, result: InAppBillingResult?, offer: Offer?) {
        mPendingOfferData = null

        if (response != null) {
            // Receipt was processed by the backend, which means no more need for storage
            InAppBillingStorageHelper.clearSubscriptionPendingDataFromDisk(context)
            // result is dereferenced with !! whenever a response is present.
            if (result!!.response == -2005) {
                // Navigate to pack information
                navigateToPackInformation()
            }
        } else if (mOrphanOfferData != null) {
            // Count the restore attempts of the orphan receipt
            val context = context
            // The static counter is loaded from preferences only while it is still 0, then
            // incremented and written back through updateRestoreAttempts.
            if (InAppBillingStorageHelper.sCurrentRestoreAttempts == 0) {
                val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                InAppBillingStorageHelper.sCurrentRestoreAttempts = preferences.getInt("KEY_PACK_RESTORE_ATTEMPTS", 0)
            }
            InAppBillingStorageHelper.sCurrentRestoreAttempts = ++InAppBillingStorageHelper.sCurrentRestoreAttempts
            InAppBillingStorageHelper.updateRestoreAttempts(context, InAppBillingStorageHelper.sCurrentRestoreAttempts)
            if (InAppBillingStorageHelper.sCurrentRestoreAttempts >= 1) {
                // Tell the user the maximum number of restore attempts was reached
                val dialog = M6DialogFragment.Builder()
                        .message(R.string.premium_subscriptionMaxAttemptsReachedHelp_message)
                        .positiveButtonText(R.string.all_ok)
                        .preferParentFragmentListener(true)
                        .create()
                dialog.show(childFragmentManager, TAG_REACHED_MAX_RESTORE_ATTEMPTS)
                return
            }
        }
        onError(result, response, offer)
    }

    // region M6DialogFragment callbacks
    override fun onDialogCancel(fragment: DialogFragment?, args: Bundle?) {

    }

    /**
     * Only the max-attempts dialog is handled. Its pending data is cleared so the orphan is not
     * retried, then the flow is dismissed.
     */
    override fun onDialogPositiveClick(fragment: DialogFragment?, args: Bundle?) {
        when (fragment!!.tag) {
            TAG_REACHED_MAX_RESTORE_ATTEMPTS -> {
                InAppBillingStorageHelper.clearSubscriptionPendingDataFromDisk(context)
                dismissAll()
            }
        }
    }

    override fun onDialogNeutralClick(fragment: DialogFragment?, args: Bundle?) {

    }

    override fun onDialogNegativeClick(fragment: DialogFragment?, args: Bundle?) {

    }
    // endregion M6DialogFragment callbacks

    private class ViewHolder {
        /**
         * Assigned in onCreateView. Reading either field before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var contentView: View
        lateinit var loadingView: View
    }

    /**
     * True when dismissAll popped or finished, so the caller knows the press was consumed.
     */
    fun onBackPressed(): Boolean {
        return this.dismissAll()
    }

    /**
     * Same dismissal as back, with the result ignored.
     */
    override fun performDismiss() {
        this.dismissAll()
    }

    /**
     * Stores the matching offer's pending data as a purchase would, but without launching billing
     * or a receipt check. Throws for unknown offers.
     */
    override fun saveAsOrphanForTest(offerCode: String, variantId: String, pspCode: String) {
        val offerData = requireOfferData(offerCode, variantId, pspCode)
        // Save !!!
        InAppBillingStorageHelper.storeSubscriptionPendingDataToDisk(context, PendingSubscriptionData(offerData, mCallbackUri, mOrigin, mProgram, mMedia))
    }

    /**
     * The argument keys below are shared by onCreate, the loader bundles and the factories.
     */
    companion object {
        // TAG DialogFragment
        private const val TAG_NOT_PURCHASED_DIALOG = "TAG_NOT_PURCHASED_DIALOG"
        private const val TAG_REACHED_MAX_RESTORE_ATTEMPTS = "TAG_REACHED_MAX_RESTORE_ATTEMPTS"

        /**
         * Name of voucher back-stack entries, used by enterCode to pop them inclusively.
         */
        private const val BACK_STACK_COUPON_NAME = "BACK_STACK_COUPON_NAME"

        // Array of String Offer codes
        private const val ARG_OFFER_CODES = "ARG_OFFER_CODES"

        // String Media id
        private const val ARG_MEDIA_ID = "ARG_MEDIA_ID"

        // Media
        private const val ARG_MEDIA = "ARG_MEDIA"

        // Program id
        private const val ARG_PROGRAM_ID = "ARG_PROGRAM_ID"

        // Uri Callback Uri
        private const val ARG_CALLBACK_URI = "ARG_CALLBACK_URI"

        // OfferData
        private const val ARG_PACK_DATA = "ARG_PACK_DATA"

        private const val ARG_ORIGIN = "ARG_ORIGIN"

        /**
         * Distinct ids keep the media and program loaders separate in the same LoaderManager.
         */
        private const val LOADER_MEDIA_ID = 1
        private const val LOADER_PROGRAM_ID = 2

        /**
         * Starts from a media id only: empty offer codes, Program.NO_ID and no media object, so
         * the codes and program come from the loaded media.
         */
        @JvmStatic
        fun newInstanceMedia(pMediaId: String?, pCallbackUri: Uri?, origin: Origin): PremiumSubscriptionFragment {
            return newInstance(mutableListOf(), Program.NO_ID, pMediaId, null, pCallbackUri, null, origin)
        }

        /**
         * Rebuilds the flow from saved pending data. The saved offer becomes mOrphanOfferData, so
         * its receipt check resumes once the offer list loads.
         */
        @JvmStatic
        fun newInstance(data: PendingSubscriptionData) =
                newInstance(listOf(data.offerData.offer.code), data.programId, data.mediaId, null, data.callbackUri,
                        data.offerData, data.origin)

        /**
         * Offer codes are copied into an ArrayList because Bundle stores string lists only as
         * ArrayList. ARG_PACK_DATA is written only for non-null offer data.
         */
        private fun newInstance(pOfferCodes: List<String>, programId: Long, mediaId: String?,
                                media: Media?, callbackUri: Uri?, offerData: OfferData?, pOrigin: Origin): PremiumSubscriptionFragment {
            val fragment = PremiumSubscriptionFragment()

            val args = Bundle()
            args.putStringArrayList(ARG_OFFER_CODES, ArrayList(pOfferCodes))
            args.putLong(ARG_PROGRAM_ID, programId)
            args.putString(ARG_MEDIA_ID, mediaId)
            args.putParcelable(ARG_MEDIA, media)
            args.putParcelable(ARG_CALLBACK_URI, callbackUri)

            if (offerData != null) {
                args.putParcelable(ARG_PACK_DATA, offerData)
            }
            args.putString(ARG_ORIGIN, pOrigin.value)

            fragment.arguments = args
            return fragment
        }
    }
}
