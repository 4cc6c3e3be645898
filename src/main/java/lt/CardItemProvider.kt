package lt

/**
 * The card item source that the tornado replay control's factory asks for; the control calls none
 * of its members.
 */
interface CardItemProvider
