package app.text;

import kotlin.text.StringsKt;

/**
 * Text helpers under their Kotlin file name.
 */
public final class TextUtilsKt {
    /**
     * Text equality. The mask is Kotlin's default-argument mask: bit 2 leaves ignoreCase at its
     * default, false.
     */
    public static boolean stringEquals(String first, String second, boolean ignoreCase, int mask) {
        return StringsKt.equals(first, second, (mask & 2) == 0 && ignoreCase);
    }
}
