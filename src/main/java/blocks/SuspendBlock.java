/*
 * Adapts a receiver-taking block to a two-argument function: invoke builds a continuation with
 * create and starts it at once, so the body runs synchronously on the calling thread.
 */
package blocks;

import async.Resumable;

import kotlin.jvm.functions.Function2;

import result.VoidResult;

// A suspend block taking a receiver; its continuation runs the body and hands the result on.
public abstract class SuspendBlock implements Function2<Object, Object, Object> {
    protected abstract Object invokeSuspend(Object receiver);

    public Resumable create(Resumable receiver, Resumable completion) {
        // The incoming result is ignored; completion receives the body's return value.
        return result -> completion.resumeWith(invokeSuspend(receiver));
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        // A receiver that is not a Resumable fails this cast.
        create((Resumable) receiver, (Resumable) completion).resumeWith(VoidResult.INSTANCE);
        return null;
    }
}
