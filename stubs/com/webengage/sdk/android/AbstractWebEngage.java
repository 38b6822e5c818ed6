/*
 * Stand-in for the WebEngage SDK's instance (see WebEngage): it records the registration id and
 * the pushes handed to it.
 */
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AbstractWebEngage {
    private volatile String registrationId;
    private final List<Map<String, ?>> received = new ArrayList<>();

    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getRegistrationID() {
        return registrationId;
    }

    public void receive(Map<String, ?> data) {
        synchronized (received) {
            received.add(data);
        }
    }

    public List<Map<String, ?>> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }
}
