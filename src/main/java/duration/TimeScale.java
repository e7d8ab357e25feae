/*
 * Holds one TimeUnit in an immutable public field.
 */
package duration;

import java.util.concurrent.TimeUnit;

public class TimeScale {
    public final TimeUnit timeUnit;

    public TimeScale(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
