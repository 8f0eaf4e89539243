/*
 * Coroutine context element carrying a name, found in a context under the shared Key. Two
 * instances are equal exactly when their names are equal, nulls included. hashCode uses only the
 * name, so it agrees with equals.
 */
package kotlinx.coroutines.experimental;

public final class CoroutineName extends kotlin.coroutines.experimental.AbstractCoroutineContextElement {
   public static final CoroutineName.Key Key = new CoroutineName.Key((b.e.b.b_2)null);
   private String name;

   public final String getName() {
      return this.name;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof CoroutineName) {
            CoroutineName coroutineName = (CoroutineName)other;
            if(kotlin.jvm.internal.Intrinsics.areEqual(this.name, coroutineName.name)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A null name hashes to 0, matching equals, where two null names compare equal.
      String value = this.name;
      int hash;
      if(value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   @Override
   public String toString() {
      return "CoroutineName(" + this.name + ')';
   }

   /**
    * Passes the shared Key to the superclass so lookups by CoroutineName.Key find this element.
    */
   protected CoroutineName() {
      super(Key);
   }

   public static final class Key implements kotlin.coroutines.experimental.CoroutineContext.Key<CoroutineName> {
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
