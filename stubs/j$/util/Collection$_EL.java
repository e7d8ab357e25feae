// Stands in for the desugar runtime's j$.util.Collection$_EL; hands on to java.util.
package j$.util;

import java.util.Collection;
import java.util.stream.Stream;

public final class Collection$_EL {
    public static <E> Stream<E> stream(Collection<E> collection) {
        return collection.stream();
    }
}
