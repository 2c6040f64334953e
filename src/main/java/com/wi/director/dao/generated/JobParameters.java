/*
 * Holds a named, typed map of parameters, plus a MapSerializer that turns such a map into bytes
 * and back with Java object serialization. Errors in either direction are logged through the
 * class's shared logger and not thrown.
 */
package com.wi.director.dao.generated;

import logger.SdkLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class JobParameters implements Serializable {

    private static SdkLogger logger = new SdkLogger(JobParameters.class.getName());
    private String name;

    private String type;

    private Map<String, Object> parameters;

    public static class MapSerializer {
        public byte[] serialize(Map<String, Object> map) {
            // A null map is written as an empty array, which deserialize turns back into null, so
            // null survives a round trip.
            if (map == null) {
                return new byte[0];
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
                oos.writeObject(map);
            } catch (Exception ex) {
                getLogger().logError(ex);
            }
            return bos.toByteArray();
        }

        @SuppressWarnings("unchecked")
        public Map<String, Object> deserialize(byte[] bytes) {
            Map<String, Object> map = null;
            if (bytes != null && bytes.length != 0) {
                try (ByteArrayInputStream bis = new ByteArrayInputStream(bytes)) {
                    try (ObjectInputStream ois = new ObjectInputStream(bis)) {
                        // The cast requires a HashMap. Any other stored type fails the cast, lands
                        // in the catch and is logged, and the method returns null.
                        map = (HashMap<String, Object>) ois.readObject();
                    }
                } catch (Exception ex) {
                    getLogger().logError(ex);
                }
            }
            return map;
        }
    }

    public JobParameters(String name, String type, Map<String, Object> parameters) {
        this.name = name;
        this.type = type;
        this.parameters = parameters;
    }

    public JobParameters() {
    }

    /**
     * Package-private so that the static nested MapSerializer logs through the same logger
     * instance.
     */
    static SdkLogger getLogger() {
        return logger;
    }

    public Map<String, Object> getParameters() {
        return this.parameters;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
