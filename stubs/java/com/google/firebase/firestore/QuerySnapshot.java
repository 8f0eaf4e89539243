/*
 * Holds only the document list, with no metadata or changes.
 */
package com.google.firebase.firestore;

import java.util.List;

/**
 * Stand-in for a query's result: the collection's documents in file order.
 */
public final class QuerySnapshot {
   private final List<DocumentSnapshot> documents;

   QuerySnapshot(List<DocumentSnapshot> documents) {
      this.documents = documents;
   }

   public List<DocumentSnapshot> getDocuments() {
      return this.documents;
   }
}
