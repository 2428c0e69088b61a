package unnamed;

public class StringSlicer {

    public static String extractBetween(String s) {
        int startIndex = s.indexOf(lIIl.iIiil1(new byte[]{}, new byte[]{}));
        if (startIndex != -1) {
            int endIndex = s.indexOf(lIIl.iIiil1(new byte[]{}, new byte[]{}));
            if (endIndex != -1) {
                int contentStart = startIndex + 6;
                if (contentStart < endIndex) {
                    return s.substring(contentStart, endIndex);
                }
                endIndex = s.lastIndexOf(lIIl.iIiil1(new byte[]{}, new byte[]{}));
                if (endIndex != -1 && contentStart < endIndex) {
                    return s.substring(contentStart, endIndex);
                }
            }
            return s.substring(startIndex + 6);
        } else {
            return null;
        }
    }

}
