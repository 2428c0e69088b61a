/*
 * Cuts a substring out of a string using a fixed start marker and end marker that StringDecoder
 * supplies.
 */
package unnamed;

public class StringSlicer {

    public static String extractBetween(String s) {
        // If the start marker is absent the method returns null; otherwise the content begins 6
        // characters after the marker's index.
        int startIndex = s.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1) {
            int endIndex = s.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIndex != -1) {
                int contentStart = startIndex + 6;
                if (contentStart < endIndex) {
                    return s.substring(contentStart, endIndex);
                }
                // If the first end marker does not lie past the content start, the last one is
                // tried. For example, with content starting at 16, a first end marker at 12 and a
                // last end marker at 30, the method returns characters 16 through 29.
                endIndex = s.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (endIndex != -1 && contentStart < endIndex) {
                    return s.substring(contentStart, endIndex);
                }
            }
            // When no usable end marker is found, everything from the content start to the end of
            // the string is returned.
            return s.substring(startIndex + 6);
        } else {
            return null;
        }
    }

}
