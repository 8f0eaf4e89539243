package b.e.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in under the shrunk name that the app's files call: hands each call on to Kotlin's
 * kotlin.jvm.internal.Intrinsics.
 */
public final class d {
   private d() {
   }

   public static boolean a(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }

   public static void a(Object value, String expression) {
      Intrinsics.checkExpressionValueIsNotNull(value, expression);
   }

   public static void b(Object value, String parameterName) {
      Intrinsics.checkParameterIsNotNull(value, parameterName);
   }

   public static void b(String propertyName) {
      Intrinsics.throwUninitializedPropertyAccessException(propertyName);
   }
}
