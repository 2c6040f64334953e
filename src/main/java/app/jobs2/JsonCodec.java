/*
 * Converts struct objects, lists of them, and maps (struct to boolean, string to list, string to
 * map) to and from JSON strings by running TJSONProtocol over an in-memory TMemoryBuffer. Each
 * to-JSON method has a matching reader: toJson pairs with readObject, mapOfListsToJson with
 * readMapOfLists and mapOfMapsToJson with readMapOfMaps, while readList/writeList and
 * readMap/writeMap handle nested parts on a protocol the caller already holds. Empty input is
 * encoded as "{}" or "[]", and the readers skip those markers. Element classes are created through
 * Class.newInstance, so each needs an accessible no-argument constructor.
 */
package app.jobs2;

import android.text.TextUtils;

import do_.TBase;
import do_.TException;

import fo.TJSONProtocol;
import fo.TList;
import fo.TMap;
import fo.TProtocol;

import ho.TMemoryBuffer;
import ho.TTransport;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.protocol.TType;

public abstract class JsonCodec {

    /**
     * Takes the entry count from the c field of the TMap returned by protocol.n(). For each entry
     * it builds a fresh cls instance, reads it and pairs it with a boolean, adding to the caller's
     * map without clearing it first.
     */
    public static void readMap(TProtocol protocol, Map map, Class cls) throws TException, IllegalAccessException, InstantiationException {
        TMap tmap = protocol.n();
        for (int i = 0; i < tmap.c; i++) {
            Map tma = new HashMap();
            TBase tb = (TBase) cls.newInstance();
            tb.read(protocol);
            // The keys are the struct objects themselves, so an entry equal to an earlier one
            // replaces it under the map's equals/hashCode rules.
            map.put(tb, Boolean.valueOf(protocol.d()));
        }
        protocol.o();
    }

    /**
     * Mirrors readMap: the header records struct keys, bool values and the entry count, and each
     * key struct is written directly before its boolean value.
     */
    public static void writeMap(Map map, TProtocol protocol) {
        protocol.H(new TMap(TType.STRUCT, TType.BOOL, map.size()));
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ((TBase) entry.getKey()).write(protocol);
            protocol.w((Boolean) entry.getValue());
        }
        protocol.I();
    }

    /**
     * Fills tBase in place, and returns without touching it when str is null, empty or "{}", which
     * is what toJson produces for null.
     */
    public static void readObject(String str, TBase tBase) throws TException, UnsupportedEncodingException {
        if (TextUtils.isEmpty(str) || str.equals("{}")) {
            return;
        }
        TTransport inputBuffer = new TMemoryBuffer(str.length());
        TProtocol protocol = new TJSONProtocol(inputBuffer);
        try {
            // The UTF-8 bytes must be in the buffer before tBase.read runs.
            inputBuffer.m(str.getBytes("UTF-8"));
            tBase.read(protocol);
        } finally {
            // Runs even when reading throws, so the object returned by protocol.b() is closed on
            // every path.
            protocol.b().close();
        }
    }

    /**
     * Clears the map first, so null, empty or "[]" input (what mapOfListsToJson writes for an
     * empty map) leaves it empty instead of keeping old entries.
     */
    public static void readMapOfLists(String str, Map map, Class cls) throws TException, UnsupportedEncodingException, IllegalAccessException, InstantiationException {
        map.clear();
        if (TextUtils.isEmpty(str) || str.equals("[]")) {
            return;
        }
        TTransport inputBuffer = new TMemoryBuffer(str.length());
        TJSONProtocol protocol = new TJSONProtocol(inputBuffer);
        try {
            inputBuffer.m(str.getBytes("UTF-8"));
            TMap tmap = protocol.n();
            for (int i = 0; i < tmap.c; i++) {
                // Each entry is a string key followed by a list; a new ArrayList per key keeps the
                // lists from being shared.
                String t = protocol.t();
                List arrayList = new ArrayList();
                readList(protocol, arrayList, cls);
                map.put(t, arrayList);
            }
            protocol.o();
        } finally {
            protocol.b().close();
        }
    }

    /**
     * Uses the same layout as readMapOfLists, but each value is a struct-to-boolean map read by
     * readMap.
     */
    public static void readMapOfMaps(String str, Map map, Class cls) throws TException, UnsupportedEncodingException, IllegalAccessException, InstantiationException {
        map.clear();
        if (TextUtils.isEmpty(str) || str.equals("[]")) {
            return;
        }
        TTransport inputBuffer = new TMemoryBuffer(str.length());
        TJSONProtocol protocol = new TJSONProtocol(inputBuffer);
        try {
            inputBuffer.m(str.getBytes("UTF-8"));
            TMap tmap = protocol.n();
            for (int i = 0; i < tmap.c; i++) {
                String t = protocol.t();
                Map hashMap = new HashMap();
                readMap(protocol, hashMap, cls);
                map.put(t, hashMap);
            }
            protocol.o();
        } finally {
            protocol.b().close();
        }
    }

    /**
     * Appends to the given list without clearing it; the element count comes from the b field of
     * the TList returned by l().
     */
    public static void readList(TProtocol tProtocol, List list, Class cls) throws TException, IllegalAccessException, InstantiationException {
        TList tlist = tProtocol.l();
        for (int i = 0; i < tlist.b; i++) {
            TBase tBase = (TBase) cls.newInstance();
            tBase.read(tProtocol);
            list.add(tBase);
        }
        tProtocol.m();
    }

    /**
     * Every element must be a TBase or the cast throws ClassCastException; the header records the
     * list size before the elements.
     */
    public static void writeList(List list, TProtocol tProtocol) {
        tProtocol.F(new TList(TType.STRUCT, list.size()));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((TBase) it.next()).write(tProtocol);
        }
        tProtocol.G();
    }

    /**
     * null becomes "{}", which readObject treats as nothing to read.
     */
    public static String toJson(TBase tb) throws UnsupportedEncodingException {
        if (tb == null) {
            return "{}";
        }
        TMemoryBuffer buffer = new TMemoryBuffer(1024);
        TProtocol protocol = new TJSONProtocol(buffer);
        try {
            tb.write(protocol);
            // The return value is computed before the finally block closes the protocol's object.
            return buffer.r("UTF-8");
        } finally {
            protocol.b().close();
        }
    }

    /**
     * A null or empty map gives "[]", the marker readMapOfLists skips; otherwise keys must be
     * Strings and values Lists of structs.
     */
    public static String mapOfListsToJson(Map map) throws UnsupportedEncodingException {
        if (map == null || map.isEmpty()) {
            return "[]";
        }
        TMemoryBuffer buffer = new TMemoryBuffer(1024);
        TJSONProtocol protocol = new TJSONProtocol(buffer);
        try {
            protocol.H(new TMap(TType.STRING, TType.STRUCT, map.size()));
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                protocol.N((String) entry.getKey());
                writeList((List) entry.getValue(), protocol);
            }
            protocol.I();
            return buffer.r("UTF-8");
        } finally {
            protocol.b().close();
        }
    }

    /**
     * Works like mapOfListsToJson, but each value is written by writeMap, so it must map structs
     * to Booleans; readMapOfMaps reads the result.
     */
    public static String mapOfMapsToJson(Map map) throws UnsupportedEncodingException {
        if (map == null || map.isEmpty()) {
            return "[]";
        }
        TMemoryBuffer buffer = new TMemoryBuffer(1024);
        TJSONProtocol protocol = new TJSONProtocol(buffer);
        try {
            protocol.H(new TMap(TType.STRING, TType.STRUCT, map.size()));
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                protocol.N((String) entry.getKey());
                writeMap((Map) entry.getValue(), protocol);
            }
            protocol.I();
            return buffer.r("UTF-8");
        } finally {
            protocol.b().close();
        }
    }
}
