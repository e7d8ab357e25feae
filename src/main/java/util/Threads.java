/*
 * A shared counter that HandlerWrapper reads and increments when it names threads.
 */
package util;

public final class Threads {
    /** Number of queue threads started so far; names the next one. */
    public static int threadId;
}
