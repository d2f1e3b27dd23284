package util;

import java.util.List;

public class GiftFormatter {

    /**
     * The size of the list, 0 for null.
     */
    public static int count(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * The list's items one per line, for logs.
     */
    public static String format(List<?> list) {
        StringBuilder text = new StringBuilder();
        if (list != null) {
            for (Object item : list) {
                // Each item starts a new line, so text begins with one; a null or empty list gives
                // "".
                text.append('\n').append(item);
            }
        }
        return text.toString();
    }
}
