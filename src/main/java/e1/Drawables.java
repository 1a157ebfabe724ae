/*
 * Two drawable int constants, in name order with rising values.
 */
package e1;

public final class Drawables {
    public static final int ic_arrow_down_24dp = 2131232288;
    public static final int preference_list_divider_material = 2131233160;
}
