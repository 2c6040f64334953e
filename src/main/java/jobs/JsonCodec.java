package jobs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TType;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns Thrift structs into JSON text and back, with libthrift's JSON protocol (TJSONProtocol),
 * which keeps field ids and types, so what toJson writes, readObject reads back. The map helpers
 * keep the app's caches of structs (ABAC attributes and results) as JSON objects keyed by team,
 * and the list helpers put a list of structs on any protocol.
 */
public final class JsonCodec {

  private JsonCodec() {
  }

  /** The struct as Thrift JSON text. */
  public static String toJson(TBase struct) throws TException {
    return new TSerializer(new TJSONProtocol.Factory()).toString(struct, "UTF-8");
  }

  /** Reads Thrift JSON text, as toJson writes it, into target. */
  public static void readObject(String json, TBase target) throws TException {
    new TDeserializer(new TJSONProtocol.Factory()).deserialize(target, json, "UTF-8");
  }

  public static void fromJson(String json, TBase target) throws TException {
    readObject(json, target);
  }

  public static void decode(String json, TBase target) throws TException {
    readObject(json, target);
  }

  /**
   * {key: [struct, ...], ...} for a map of lists of structs; each struct is its toJson object.
   */
  public static String mapOfListsToJson(Map<String, List<? extends TBase>> map)
      throws TException, JSONException {
    JSONObject out = new JSONObject();
    for (Map.Entry<String, List<? extends TBase>> entry : map.entrySet()) {
      JSONArray items = new JSONArray();
      if (entry.getValue() != null) {
        for (TBase item : entry.getValue()) {
          items.put(new JSONObject(toJson(item)));
        }
      }
      out.put(entry.getKey(), items);
    }
    return out.toString();
  }

  /**
   * {key: [{"key": struct, "value": value}, ...], ...} for a map of maps keyed by structs.
   */
  public static String mapOfMapsToJson(Map<String, Map<? extends TBase, ?>> map)
      throws TException, JSONException {
    JSONObject out = new JSONObject();
    for (Map.Entry<String, Map<? extends TBase, ?>> entry : map.entrySet()) {
      JSONArray items = new JSONArray();
      if (entry.getValue() != null) {
        for (Map.Entry<? extends TBase, ?> inner : entry.getValue().entrySet()) {
          JSONObject pair = new JSONObject();
          pair.put("key", new JSONObject(toJson(inner.getKey())));
          pair.put("value", inner.getValue());
          items.put(pair);
        }
      }
      out.put(entry.getKey(), items);
    }
    return out.toString();
  }

  /** Reads what mapOfListsToJson writes into map, building elements of elementClass. */
  public static <E extends TBase> void readMapOfLists(String json, Map map, Class<E> elementClass)
      throws TException, JSONException, InstantiationException, IllegalAccessException {
    JSONObject in = new JSONObject(json);
    Iterator<String> keys = in.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      JSONArray items = in.getJSONArray(key);
      List<E> list = new ArrayList<E>(items.length());
      for (int i = 0; i < items.length(); i++) {
        E item = elementClass.newInstance();
        readObject(items.getJSONObject(i).toString(), item);
        list.add(item);
      }
      map.put(key, list);
    }
  }

  /** Reads what mapOfMapsToJson writes into map, building keys of keyClass. */
  public static <K extends TBase> void readMapOfMaps(String json, Map map, Class<K> keyClass)
      throws TException, JSONException, InstantiationException, IllegalAccessException {
    JSONObject in = new JSONObject(json);
    Iterator<String> keys = in.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      JSONArray items = in.getJSONArray(key);
      Map<K, Object> inner = new java.util.HashMap<K, Object>();
      for (int i = 0; i < items.length(); i++) {
        JSONObject pair = items.getJSONObject(i);
        K item = keyClass.newInstance();
        readObject(pair.getJSONObject("key").toString(), item);
        inner.put(item, pair.get("value"));
      }
      map.put(key, inner);
    }
  }

  /** Writes the structs as one Thrift list on protocol. */
  public static void writeList(List<? extends TBase> list, TProtocol protocol) throws TException {
    protocol.writeListBegin(new TList(TType.STRUCT, list.size()));
    for (TBase item : list) {
      item.write(protocol);
    }
    protocol.writeListEnd();
  }

  /** Reads one Thrift list of structs from protocol into list, building elements of elementType. */
  public static <E extends TBase> void readList(TProtocol protocol, List<E> list, Class<E> elementType)
      throws TException, InstantiationException, IllegalAccessException {
    TList header = protocol.readListBegin();
    for (int i = 0; i < header.size; i++) {
      E item = elementType.newInstance();
      item.read(protocol);
      list.add(item);
    }
    protocol.readListEnd();
  }
}
