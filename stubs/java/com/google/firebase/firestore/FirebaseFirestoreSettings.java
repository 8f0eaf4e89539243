package com.google.firebase.firestore;

/**
 * Stand-in for the Firestore client's settings: kept as given; the local store has no cache.
 */
public final class FirebaseFirestoreSettings {
   private final boolean persistenceEnabled;
   private final boolean timestampsInSnapshotsEnabled;

   private FirebaseFirestoreSettings(Builder builder) {
      this.persistenceEnabled = builder.persistenceEnabled;
      this.timestampsInSnapshotsEnabled = builder.timestampsInSnapshotsEnabled;
   }

   public static final class Builder {
      private boolean persistenceEnabled = true;
      private boolean timestampsInSnapshotsEnabled;

      public Builder setPersistenceEnabled(boolean enabled) {
         this.persistenceEnabled = enabled;
         return this;
      }

      public Builder setTimestampsInSnapshotsEnabled(boolean enabled) {
         this.timestampsInSnapshotsEnabled = enabled;
         return this;
      }

      public FirebaseFirestoreSettings build() {
         return new FirebaseFirestoreSettings(this);
      }
   }
}
