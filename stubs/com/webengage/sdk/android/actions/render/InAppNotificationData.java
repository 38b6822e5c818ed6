/*
 * Stand-in for the WebEngage SDK's in-app message (see WebEngage): its text form carries the
 * message JSON after "Data : ", as the SDK's does.
 */
package com.webengage.sdk.android.actions.render;

import org.json.JSONObject;

public class InAppNotificationData {
    private final String experimentId;
    private final JSONObject data;

    public InAppNotificationData(String experimentId, JSONObject data) {
        this.experimentId = experimentId;
        this.data = data;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public JSONObject getData() {
        return data;
    }

    @Override
    public String toString() {
        return "InAppNotificationData{\nexperimentId : " + experimentId + "\nData : " + data + "\n}";
    }
}
