/*
 * Has no id or reference, unlike Firestore's snapshot.
 */
package com.google.firebase.firestore;

import java.util.Map;

/**
 * Stand-in for one stored document: its fields by name.
 */
public final class DocumentSnapshot {
   private final Map<String, Object> data;

   DocumentSnapshot(Map<String, Object> data) {
      this.data = data;
   }

   public Map<String, Object> getData() {
      return this.data;
   }
}
