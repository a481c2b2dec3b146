// Stand-in for Firebase Cloud Messaging's message: its data pairs and optional notification part.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
  private final Map<String, String> data;
  private final Notification notification;

  private RemoteMessage(Map<String, String> data, Notification notification) {
    this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    this.notification = notification;
  }

  public Map<String, String> getData() {
    return data;
  }

  public Notification getNotification() {
    return notification;
  }

  public static final class Notification {
    private final String title;
    private final String body;

    Notification(String title, String body) {
      this.title = title;
      this.body = body;
    }

    public String getTitle() {
      return title;
    }

    public String getBody() {
      return body;
    }
  }

  public static final class Builder {
    private final Map<String, String> data = new LinkedHashMap<>();
    private Notification notification;

    /**
     * The destination passed here is ignored in this stub, unlike Firebase, whose builder stores
     * it as the message's "to" address.
     */
    public Builder(String to) {}

    public Builder addData(String key, String value) {
      data.put(key, value);
      return this;
    }

    public Builder setNotification(String title, String body) {
      notification = new Notification(title, body);
      return this;
    }

    public RemoteMessage build() {
      return new RemoteMessage(data, notification);
    }
  }
}
