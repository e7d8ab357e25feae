/*
 * A Callable whose call returns its what field boxed; PostTask runs it and stores that value in
 * TaskQueue.result.
 */
package listener;

import java.util.concurrent.Callable;

/** The task for messages of kind what; its result is that kind. */
public class MessageTask implements Callable<Integer> {
    public final int what;
    public final int type;

    public MessageTask(int what, int type) {
        this.what = what;
        this.type = type;
    }

    @Override
    public Integer call() {
        return what;
    }
}
