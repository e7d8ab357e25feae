/*
 * Closes a wrapper and swallows only IOException; other exceptions still propagate, including the
 * one from a null stream.
 */
package util;

import datasource.DataSourceWrapper;

import java.io.IOException;

public final class DataSourceUtils {
    public static void closeQuietly(DataSourceWrapper stream) {
        try {
            stream.close();
        } catch (IOException e) {
            // Ignored.
        }
    }
}
