package pairingstate;

/** States of the box unlink screen: the boxes unlinked, or the unlink failed. */
public enum UnlinkState {
    UNLINKED,
    UNLINK_FAILED
}
