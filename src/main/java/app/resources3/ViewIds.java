package app.resources3;

/**
 * Holds view id constants, referenced by field name.
 */
public final class ViewIds {
    // Id of the view tag holding the lifecycle owner
    public static final int view_tree_lifecycle_owner = 2131363839;
}
