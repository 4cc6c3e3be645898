package fr.m6.m6replay.feature.premium.presentation.offers

/**
 * Model class for the warning dialog.
 */
data class PremiumOffersDialogModel(
        /**
         * Tag of the dialog.
         */
        val tag: String? = null,

        /**
         * Offer's code for this dialog.
         */
        val offerCode: String? = null,

        /**
         * Id of the variant.
         */
        val variantId: String? = null,

        /**
         * Code for the PSP used.
         */
        val pspCode: String? = null,

        /**
         * Title of the dialog.
         */
        val title: String? = null,

        /**
         * Message of the dialog.
         */
        val message: String? = null,

        /**
         * Label of the positive button of the dialog.
         */
        val positiveButtonText: String? = null,

        /**
         * Label of the negative button of the dialog.
         */
        val negativeButtonText: String? = null
)
