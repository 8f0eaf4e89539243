/*
 * The builder's setters ignore their flags; Firestore's record them.
 */
package com.google.firebase.firestore;

/**
 * Stand-in for the Firestore client's settings: the local store has no cache and no timestamps, so
 * they change nothing there.
 */
public final class FirebaseFirestoreSettings {
   private FirebaseFirestoreSettings() {
   }

   public static final class Builder {
      public Builder setPersistenceEnabled(boolean enabled) {
         return this;
      }

      public Builder setTimestampsInSnapshotsEnabled(boolean enabled) {
         return this;
      }

      public FirebaseFirestoreSettings build() {
         return new FirebaseFirestoreSettings();
      }
   }
}
