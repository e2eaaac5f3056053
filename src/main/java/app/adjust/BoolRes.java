/*
 * Holds the resource id of one boolean resource as a fixed int.
 */
package app.adjust;

public final class BoolRes {
    public static int is_dashboard_list_grid = 2130968581;
}
