/*
 * Single-method callback that resumes a suspended computation with a result object.
 */
package async;

public interface Resumable {
    void resumeWith(Object result);
}
