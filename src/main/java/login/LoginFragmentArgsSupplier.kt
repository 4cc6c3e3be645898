package login

/**
 * The login screen's argument supplier (LoginFragmentArgsSupplierImpl). It has no members: the
 * login screen reads its LoginFragmentArgs from its own bundle.
 */
interface LoginFragmentArgsSupplier
