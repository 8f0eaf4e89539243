/*
 * collection reads firestore.data on every call and points at local files rather than a Firestore
 * database.
 */
package com.google.firebase.firestore;

/**
 * Stand-in for the Firestore client: a local store with one JSON file per collection,
 * &lt;folder&gt;/&lt;collection&gt;.json, in the folder that the system property firestore.data names
 * (stubs/data by default).
 */
public final class FirebaseFirestore {
   private static final FirebaseFirestore instance = new FirebaseFirestore();
   private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

   public static FirebaseFirestore getInstance() {
      return instance;
   }

   public FirebaseFirestoreSettings getFirestoreSettings() {
      return this.settings;
   }

   public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
      this.settings = settings;
   }

   public CollectionReference collection(String collectionPath) {
      return new CollectionReference(new java.io.File(System.getProperty("firestore.data", "stubs/data"), collectionPath + ".json"));
   }
}
