/*
 * JUnit tests, run without Android, that pin down coroutine behaviour through Java calls into the
 * Kotlin library. They check which handler receives an exception passed to
 * aa.handleCoroutineException, how a throwing handler is reported, how context elements are keyed
 * and compared, and what a blocking coroutine prints in debug mode. Kotlin function types are
 * written as Java lambdas that return Unit.INSTANCE where Kotlin expects Unit.
 */
package kotlinx.coroutines.experimental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import kotlin.Unit;
import kotlin.coroutines.experimental.CoroutineContext;
import kotlin.coroutines.experimental.EmptyCoroutineContext;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class CoroutinesTest {
   @Test
   public void exceptionsGoToTheHandlerElseCancelTheJobAndTheDefaultHandling() throws Exception {
      List<Throwable> handled = new ArrayList<>();
      CoroutineContext withHandler = CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, e) -> {
         handled.add(e);
         return Unit.INSTANCE;
      });
      CancellationException cancellation = new CancellationException();
      // A handler in the context must receive even a cancellation.
      aa.handleCoroutineException(withHandler, cancellation);
      assertEquals(List.of(cancellation), handled);

      // Job(null) builds a job with no parent; a cancellation given to it is expected to leave it
      // uncancelled.
      Job job = JobKt.Job(null);
      aa.handleCoroutineException(job, new CancellationException());
      assertFalse(job.isCancelled());

      // With no handler in the context, a failure is expected to cancel the job and reach the
      // thread's uncaught handler. That handler is therefore swapped in and restored in finally so
      // later tests see the original.
      Thread thread = Thread.currentThread();
      Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
      thread.setUncaughtExceptionHandler((t, e) -> handled.add(e));
      IllegalStateException failure = new IllegalStateException("failure");
      try {
         aa.handleCoroutineException(job, failure);
      } finally {
         thread.setUncaughtExceptionHandler(previous);
      }
      assertTrue(job.isCancelled());
      assertEquals(List.of(cancellation, failure), handled);
   }

   @Test
   public void aThrowingHandlerIsReportedWithTheOriginalAsCause() {
      IllegalStateException handlerError = new IllegalStateException("handler");
      CoroutineContext throwing = CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, e) -> {
         throw handlerError;
      });
      IllegalArgumentException original = new IllegalArgumentException("original");
      // The handler's own exception does not escape as it is; it is expected only as a suppressed
      // exception on the wrapper.
      RuntimeException thrown = assertThrows(RuntimeException.class, () -> aa.handleCoroutineException(throwing, original));
      assertEquals("Exception while trying to handle coroutine exception", thrown.getMessage());
      assertSame(original, thrown.getCause());
      assertSame(handlerError, thrown.getSuppressed()[0]);
   }

   @Test
   public void contextElementsAreFoundUnderTheirKeyAndCompareByValue() {
      CoroutineName name = new CoroutineName();
      // Each element added with plus is stored under its class's Key, so get with that key returns
      // the instance added.
      CoroutineContext context = EmptyCoroutineContext.INSTANCE.plus(new CoroutineId(42)).plus(name);
      assertEquals("CoroutineId(42)", context.get(CoroutineId.Key).toString());
      assertSame(name, context.get(CoroutineName.Key));
      assertNull(name.getName());
      assertEquals("CoroutineName(null)", name.toString());
      assertEquals(0, name.hashCode());
      assertEquals(new CoroutineName(), name);
      // Equality takes the type into account, so a CoroutineId never equals a CoroutineName.
      assertNotEquals(name, new CoroutineId(42));
   }

   @Test
   public void aLaunchedCoroutineInDebugModeCarriesTheProjectsCoroutineId() throws Exception {
      // The block is a Kotlin suspend lambda written as a Java lambda that takes the scope and the
      // continuation; its result, the scope's text, is what runBlocking returns.
      String text = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
         assertTrue(scope.getCoroutineContext().get(CoroutineId.Key) instanceof CoroutineId);
         return scope.toString();
      });
      // The text is expected to be the quoted debug name "coroutine#" plus a number, then the
      // class, state and hash, as in "coroutine#1":BlockingCoroutine{Active}@1a2b.
      assertTrue(text, text.matches("\"coroutine#\\d+\":BlockingCoroutine\\{Active\\}@\\w+"));
   }
}
