package b.e.b;

/**
 * Stand-in under the shrunk name for Kotlin's kotlin.jvm.internal.DefaultConstructorMarker, which
 * is package-private and so can't be named from Java: a marker type, only ever passed as null.
 */
public final class b_2 {
   private b_2() {
   }
}
