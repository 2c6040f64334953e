package app.director.database;

import logger.SdkLogger;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class for codecs that handle conversions of maps to and from bytes.
 * <p>
 * This class provides methods to serialize and deserialize a map of {@code String} keys
 * and {@link TBase} values into a byte array, and vice versa, using a {@link TBinaryProtocol}.
 * </p>
 *
 * @param <C> The type of the objects in the map, which must implement {@code TBase}.
 */
public abstract class ObjectMapCodec<C extends TBase> {

    private static SdkLogger logger = new SdkLogger(ObjectMapCodec.class.getSimpleName());
    private Class<C> elementType;

    /**
     * Constructs a new {@code ObjectMapCodec}.
     *
     * @param elementType The {@link Class} object for the objects in the map.
     */
    public ObjectMapCodec(Class<C> elementType) {
        this.elementType = elementType;
    }

    /**
     * Converts a map of objects into a byte array.
     * <p>
     * The map is serialized by first writing a map header with the size of the map, followed by
     * each key and the serialized value of each object.
     * </p>
     *
     * @param map The map to convert.
     * @return A byte array representation of the map.
     */
    public byte[] toBytes(Map<String, C> map) {
        // Null becomes an empty array, which fromBytes turns into an empty map.
        if (map == null) return new byte[0];

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        TIOStreamTransport transport = new TIOStreamTransport(bos);
        TBinaryProtocol protocol = new TBinaryProtocol(transport);

        try {
            // The count in the header must match the entries written, because fromBytes reads
            // exactly tMap.size entries.
            TMap tMap = new TMap(TType.STRING, TType.BYTE, map.size());
            protocol.writeMapBegin(tMap);

            for (Map.Entry<String, C> entry : map.entrySet()) {
                protocol.writeString(entry.getKey());
                // Each value follows its key directly on the same transport, so fromBytes has to
                // read key then value in this order.
                entry.getValue().write(new TBinaryProtocol(transport));
            }
            protocol.writeMapEnd();
        } catch (TException e) {
            // Partial output is never returned when writing fails.
            logger.logError(e);
            throw new IllegalStateException(e);
        }

        return bos.toByteArray();
    }

    /**
     * Converts a byte array back into a map of objects.
     * <p>
     * This method deserializes the byte array by first reading the map header, followed by
     * each key and the serialized value of each object.
     * </p>
     *
     * @param data The byte array to convert.
     * @return The resulting map of objects, or an empty map if the input is invalid.
     */
    public Map<String, C> fromBytes(byte[] data) {
        Map<String, C> map = new HashMap<>();
        if (data == null || data.length == 0) return map;

        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        TIOStreamTransport transport = new TIOStreamTransport(bis);
        TBinaryProtocol protocol = new TBinaryProtocol(transport);
        try {
            TMap tMap = protocol.readMapBegin();
            for (int i = 0; i < tMap.size; i++) {
                String key = protocol.readString();
                // C needs a no-arg constructor reachable through newInstance.
                C value = elementType.newInstance();
                value.read(new TBinaryProtocol(transport));
                // A repeated key replaces the earlier value.
                map.put(key, value);
            }
        } catch (TException | IllegalAccessException | InstantiationException e) {
            // Entries read before the failure are kept; the rest are dropped.
            logger.logError(e);
        }
        return map;
    }
}
