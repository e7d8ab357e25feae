/*
 * Indents a block of text line by line.
 */
package text;

public class LineFormatter {
    // Indents each non-empty line by four spaces; empty lines stay empty.
    public static String formatLines(String block) {
        StringBuilder sb = new StringBuilder();
        // The -1 limit keeps trailing empty strings, so "a\n" becomes "    a\n" and keeps its last
        // newline.
        String[] lines = block.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) sb.append('\n');
            if (!lines[i].isEmpty()) sb.append("    ").append(lines[i]);
        }
        return sb.toString();
    }
}
