package kotlinx.coroutines.experimental;

/**
 * Every instance is registered under the one KEY passed to super. An id of 42 prints as
 * "CoroutineId(42)".
 */
final class CoroutineId extends b.c.a.a_2 {
   public static final CoroutineId.Key KEY = new CoroutineId.Key((b.e.b.b_2)null);
   private final long id;

   public final long getId() {
      return this.id;
   }

   @Override
   public String toString() {
      return "CoroutineId(" + this.id + ')';
   }

   public CoroutineId(long id) {
      super((b.c.a.e.c_2)KEY);
      this.id = id;
   }

   public static final class Key implements b.c.a.e.c_2<CoroutineId> {
      private Key() {
      }

      /**
       * The argument is ignored; this constructor only lets KEY be created from outside.
       */
      public Key(b.e.b.b_2 marker) {
         this();
      }
   }
}
