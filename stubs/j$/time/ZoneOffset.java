// Stands in for the desugar runtime's j$.time.ZoneOffset; hands on to java.time.
package j$.time;

public final class ZoneOffset {
    public static final ZoneOffset UTC = new ZoneOffset(java.time.ZoneOffset.UTC);

    final java.time.ZoneOffset value;

    private ZoneOffset(java.time.ZoneOffset value) {
        this.value = value;
    }
}
