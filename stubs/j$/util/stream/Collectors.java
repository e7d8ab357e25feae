// Stands in for the desugar runtime's j$.util.stream.Collectors; hands on to java.util.stream.
package j$.util.stream;

import java.util.List;
import java.util.stream.Collector;

public final class Collectors {
    public static <T> Collector<T, ?, List<T>> toUnmodifiableList() {
        return java.util.stream.Collectors.toUnmodifiableList();
    }
}
