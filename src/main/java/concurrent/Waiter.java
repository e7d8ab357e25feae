/*
 * One-shot gate on a latch of count one: once wakeup is called, every await returns at once, and
 * extra wakeups do nothing.
 */
package concurrent;

import java.util.concurrent.CountDownLatch;

// await() blocks until wakeup() has been called (before or after).
public class Waiter {
    private final CountDownLatch latch = new CountDownLatch(1);

    public void wakeup() {
        latch.countDown();
    }

    public void await() throws InterruptedException {
        latch.await();
    }
}
