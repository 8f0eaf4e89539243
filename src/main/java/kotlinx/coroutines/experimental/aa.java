/*
 * Routes an exception thrown in a coroutine to the right handler for its context, with a fallback
 * when handling itself fails.
 */
package kotlinx.coroutines.experimental;

import java.util.concurrent.CancellationException;

public final class aa {
   /**
    * Order matters. An installed CoroutineExceptionHandler receives every exception, cancellations
    * included. Without one, CancellationException is dropped; anything else cancels the
    * context's Job, then goes to handleCoroutineExceptionImpl.
    */
   public static final void handleCoroutineException(kotlin.coroutines.experimental.CoroutineContext context, Throwable exception) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(exception, "exception");

      Throwable handlerException;
      try {
         CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
         if(handler != null) {
            handler.handleException(context, exception);
            return;
         }

         if(exception instanceof CancellationException) {
            return;
         }

         Job contextElement = context.get(Job.Key);
         if(contextElement != null) {
            contextElement.cancel(exception);
         }

         CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, exception);
         return;
      } catch (Throwable handlerError) {
         if(handlerError != exception) {
            handlerException = new RuntimeException("Exception while trying to handle coroutine exception", exception);
            kotlin.ExceptionsKt.addSuppressed(handlerException, handlerError);
            // sneakyThrow always throws, and the outer throw only tells the compiler this path
            // ends.
            throw sneakyThrow(handlerException);
         }
      }

      throw sneakyThrow(exception);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
