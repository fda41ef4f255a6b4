package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's String.startsWith with its default-argument mask, for Java callers.
 */
public final class Strings {
    private Strings() {
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(s, prefix, (mask & 2) == 0 && ignoreCase);
    }
}
