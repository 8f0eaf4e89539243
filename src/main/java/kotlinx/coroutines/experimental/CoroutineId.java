package kotlinx.coroutines.experimental;

/**
 * Every instance is registered under the one Key passed to super. An id of 42 prints as
 * "CoroutineId(42)".
 */
final class CoroutineId extends kotlin.coroutines.experimental.AbstractCoroutineContextElement {
   public static final CoroutineId.Key Key = new CoroutineId.Key((b.e.b.b_2)null);
   private final long id;

   public final long getId() {
      return this.id;
   }

   @Override
   public String toString() {
      return "CoroutineId(" + this.id + ')';
   }

   public CoroutineId(long id) {
      super(Key);
      this.id = id;
   }

   public static final class Key implements kotlin.coroutines.experimental.CoroutineContext.Key<CoroutineId> {
      private Key() {
      }

      /**
       * The argument is ignored; this constructor only lets Key be created from outside.
       */
      public Key(b.e.b.b_2 marker) {
         this();
      }
   }
}
