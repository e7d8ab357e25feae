package func;

import kotlin.jvm.functions.Function0;

/** A function that a UiTask runs. */
public interface TaskFunction extends Function0<Object> {
}
