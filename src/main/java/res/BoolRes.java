package res;

/**
 * Resource ids of bool resources.
 */
public final class BoolRes {

    /**
     * This must equal the id assigned to this bool, or lookups resolve the wrong resource.
     */
    public static final int is_tablet = 2131034131; // resource id

}
