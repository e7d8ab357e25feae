/*
 * Keeps an int bit set of flags on top of RequestContext.
 */
package request;

import core.RequestContext;

/** A request with flags; flag 29 says it can take a result. */
public class ActionRequest extends RequestContext {
    public final int flags;

    public ActionRequest(int flags) {
        this.flags = flags;
    }

    public boolean hasFlag(int flag) {
        // Shifts the chosen bit down to position 0: flags 5 (binary 101) give true for 0 and 2 and
        // false for 1. Java masks int shifts to 5 bits, so flag 32 tests bit 0.
        return (flags >>> flag & 1) != 0;
    }
}
