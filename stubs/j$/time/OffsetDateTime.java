// Stands in for the desugar runtime's j$.time.OffsetDateTime; hands on to java.time.
package j$.time;

public final class OffsetDateTime {
    private final java.time.OffsetDateTime value;

    private OffsetDateTime(java.time.OffsetDateTime value) {
        this.value = value;
    }

    public static OffsetDateTime ofInstant(Instant instant, ZoneOffset zone) {
        return new OffsetDateTime(java.time.OffsetDateTime.ofInstant(instant.value, zone.value));
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
