/*
 * Turns a map of ChatPerson entries into JSON, keyed by the same map keys. toJsonString first
 * rewrites job pointer ids to their remote form, then builds the JSON through toJsonObject. It
 * returns null both for a null map and when building fails.
 */
package app.mapping;

import logger.SdkLogger;

import codec.JsonCodec;

import app.idmapper.IdMapper;

import app.message.ChatPerson;
import app.message.Source;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RecordJsonSerializer {
  private static final SdkLogger logger = new SdkLogger(RecordJsonSerializer.class);

  public static String toJsonString(Map<String, ChatPerson> record) {
    if (record == null)
      return null;

    // The rewrite changes the Source objects in the caller's map, so after this call they hold
    // remote ids. Entries with no pointer, with no job pointer set, or with a null job pointer are
    // left as they are.
    for (ChatPerson dm : record.values()) {
      if (dm != null && dm.getPtr() != null) {
        if (dm.getPtr().isJobPtrSet()) {
          Source link = dm.getPtr().getJobPtr();
          if (link != null) {
            link.jobId = IdMapper.toRemoteId(link.getJobId());
          }
        }
      }
    }

    try {
      return toJsonObject(record).toString();
    } catch (JSONException e) {
      logger.logError(e);
    }

    return null;
  }

  public static JSONObject toJsonObject(Map<String, ChatPerson> record) throws JSONException {
    JSONObject jsonRecord = new JSONObject();
    // A null map gives an empty JSON object rather than null.
    if (record == null)
      return jsonRecord;

    for (Map.Entry<String, ChatPerson> msg : record.entrySet()) {
      JSONObject jsonMessage = new JSONObject();
      ChatPerson dm = msg.getValue();
      // A missing type is written as -1, so every entry has a numeric type.
      jsonMessage.put("type", msg.getValue().type != null ? msg.getValue().type.getValue() : -1);
      jsonMessage.put("id", dm.id);
      jsonMessage.put("label", dm.label);

      if (dm.isSetPtr()) {
        try {
          jsonMessage.put("ptr", JsonCodec.toJson(dm.getPtr()));
        } catch (Throwable t) {
          // A pointer that fails to encode is logged and left out of its entry; the rest of the
          // map is still serialized.
          logger.logError(t);
        }
      }
      jsonRecord.put(msg.getKey(), jsonMessage);
    }

    return jsonRecord;
  }
}
