/*
 * get reads the file synchronously, so its task is finished before it returns; the Firestore
 * client completes it later from the network or cache.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Firestore collection: its file holds a JSON array of documents, each an object of
 * field names to values, which keep their JSON types. A file that can't be read fails the task.
 */
public final class CollectionReference {
   private final File file;

   CollectionReference(File file) {
      this.file = file;
   }

   public Task<QuerySnapshot> get() {
      TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
      try {
         JSONArray array = new JSONArray(new String(Files.readAllBytes(this.file.toPath()), StandardCharsets.UTF_8));
         List<DocumentSnapshot> documents = new ArrayList<>();
         for(int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Map<String, Object> data = new HashMap<>();
            for(Iterator<String> keys = object.keys(); keys.hasNext(); ) {
               String key = keys.next();
               data.put(key, object.get(key));
            }
            documents.add(new DocumentSnapshot(data));
         }
         source.setResult(new QuerySnapshot(documents));
      } catch (Exception e) {
         source.setException(e);
      }
      return source.getTask();
   }
}
