/*
 * Callback that looks up the list element at the index given by its Number argument and returns
 * null.
 */
package unnamed;

import java.util.List;

public final class ListIndexAction
implements UnaryCallback {
    public final byte direction;
    public final List list;

    public ListIndexAction(List list, byte direction) {
        this.direction = direction;
        this.list = list;
    }

    @Override
    public final Object invoke(Object object) {
        byte direction = this.direction;
        List list = this.list;
        // All three branches do the same lookup, so direction does not change the outcome. A
        // non-Number argument fails the cast, and an out-of-range index throws from List.get for
        // standard lists.
        switch (direction) {
            case 0: {
                list.get(((Number) object).intValue());
                return null;
            }
            case 1: {
                list.get(((Number) object).intValue());
                return null;
            }
            default: {
                list.get(((Number) object).intValue());
                return null;
            }
        }
    }
}
