// Stand-in for Firebase Cloud Messaging's client (the push token and topics need Google's servers,
// which no machine here reaches): an install-wide token made on first request, and a set of
// subscribed topics that tests can read.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
  private static FirebaseMessaging instance;

  private String token;
  private final Set<String> topics = new LinkedHashSet<>();

  public static synchronized FirebaseMessaging getInstance() {
    if (instance == null) {
      instance = new FirebaseMessaging();
    }
    return instance;
  }

  public synchronized Task<String> getToken() {
    if (token == null) {
      token = UUID.randomUUID().toString().replace("-", "");
    }
    return Tasks.forResult(token);
  }

  public synchronized Task<Void> subscribeToTopic(String topic) {
    topics.add(topic);
    return Tasks.forResult(null);
  }

  public synchronized Task<Void> unsubscribeFromTopic(String topic) {
    topics.remove(topic);
    return Tasks.forResult(null);
  }

  /** The topics this install is subscribed to. */
  public synchronized Set<String> getSubscribedTopics() {
    return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
  }
}
