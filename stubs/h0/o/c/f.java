package h0.o.c;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the Kotlin runtime's null-check helpers under their shrunk name. Each call is
 * handed on to kotlin.jvm.internal.Intrinsics.
 */
public final class f {
    /** Equality that accepts nulls. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** A value that must not be null. */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws a NullPointerException. */
    public static void e() {
        Intrinsics.throwJavaNpe();
    }

    /** A parameter that must not be null was null. */
    public static void f(String parameterName) {
        Intrinsics.checkNotNullParameter(null, parameterName);
    }
}
