// Stand-in for Firebase Installations (the installation id is registered with Google's servers,
// which no machine here reaches): an id made on first request and kept for the process.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {
  private static FirebaseInstallations instance;

  private String id;

  public static synchronized FirebaseInstallations getInstance() {
    if (instance == null) {
      instance = new FirebaseInstallations();
    }
    return instance;
  }

  public synchronized Task<String> getId() {
    if (id == null) {
      id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
    }
    return Tasks.forResult(id);
  }
}
