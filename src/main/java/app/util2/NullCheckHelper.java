package app.util2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null check of a single string parameter.
 */
public final class NullCheckHelper {
    /**
     * This is the single shared instance; the private constructor blocks creating any other.
     */
    public static final NullCheckHelper INSTANCE = new NullCheckHelper();

    private NullCheckHelper() {
    }

    public final void checkNotNull(String dummy) {
        Intrinsics.checkNotNullParameter(dummy, "dummy");
    }
}
