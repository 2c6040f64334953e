/*
 * Builds JSON message bodies for presence and notification events, each tagged with a "type"
 * field. A presence message adds the job id, converted with IdMapper.toLocalId, only when jobId is
 * non-empty. A notification always includes the job id, converted with IdMapper.toRemoteId.
 */
package app.messages2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.idmapper.IdMapper;

public abstract class MessagePayloads {

    public static JSONObject buildPresence(String authToken, String state, String jobId) throws JSONException {
        JSONObject payload = new JSONObject();

        payload.put("type", "presence");
        payload.put("authToken", authToken);
        payload.put("state", state);
        if (!TextUtils.isEmpty(jobId)) {
            payload.put("jobid", IdMapper.toLocalId(jobId));
        }

        return payload;
    }

    public static JSONObject buildNotification(String message, String jobId) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("type", "notification");
        payload.put("message", message);
        payload.put("jobid", IdMapper.toRemoteId(jobId));
        return payload;
    }
}
