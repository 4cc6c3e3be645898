package capabilities;

/**
 * Player capabilities that also tell whether the player offers its premium controls; the player
 * control view shows its image buttons only then.
 */
public interface ExtendedPlayerCapabilities extends PlayerCapabilities {
    boolean isPremiumCapable();
}
