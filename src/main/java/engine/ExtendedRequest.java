/*
 * Adds a fixed target and a writable result to an ActionRequest; the flags go to the parent.
 */
package engine;

import request.ActionRequest;

/** A request on a target that keeps the result set on it. */
public class ExtendedRequest extends ActionRequest {
    private final Object target;
    public Object result;

    public ExtendedRequest(int flags, Object target) {
        super(flags);
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    /**
     * Stores the value without checking the flags, replacing any earlier result.
     */
    public void setResult(Object result) {
        this.result = result;
    }
}
