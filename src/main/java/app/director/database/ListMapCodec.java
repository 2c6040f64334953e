package app.director.database;

import codec.JsonCodec;
import logger.SdkLogger;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for codecs that handle conversions of maps with list values to and from bytes.
 * <p>
 * It serializes a map where each key has a value that is a list of a specific type.
 * </p>
 *
 * @param <E> The type of the elements in the lists.
 */
public abstract class ListMapCodec<E> {

    private static SdkLogger logger = new SdkLogger(ListMapCodec.class.getSimpleName());

    private Class<E> elementType;

    /**
     * Constructs a new {@code ListMapCodec}.
     *
     * @param elementType The {@link Class} object for the elements in the lists.
     */
    public ListMapCodec(Class<E> elementType) {
        this.elementType = elementType;
    }

    /**
     * Converts a map of lists into a byte array.
     *
     * @param map The map of lists to convert.
     * @return A byte array representation of the map.
     */
    public byte[] toBytes(Map<String, List<E>> map) {
        // A null map becomes an empty array, which fromBytes turns back into an empty map, not
        // null.
        if (map == null) return new byte[0];

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        TIOStreamTransport transport = new TIOStreamTransport(bos);
        TBinaryProtocol protocol = new TBinaryProtocol(transport);

        try {
            // The header carries map.size(), so the map must not change while the entries are
            // written.
            TMap tMap = new TMap(TType.STRING, TType.LIST, map.size());
            protocol.writeMapBegin(tMap);

            for (Map.Entry<String, List<E>> entry : map.entrySet()) {
                protocol.writeString(entry.getKey());
                // Each list goes through JsonCodec.writeList on the same protocol, right after its
                // key.
                JsonCodec.writeList(entry.getValue(), protocol);
            }
            protocol.writeMapEnd();
        } catch (TException e) {
            // On failure, the bytes written so far are still returned.
            logger.logError(e);
        }

        return bos.toByteArray();
    }

    /**
     * Converts a byte array into a map of lists.
     *
     * @param data The byte array to convert.
     * @return The resulting map of lists, or an empty map if the input is invalid.
     */
    public Map<String, List<E>> fromBytes(byte[] data) {
        Map<String, List<E>> map = new HashMap<>();
        if (data == null || data.length == 0) return map;

        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        TIOStreamTransport transport = new TIOStreamTransport(bis);
        TBinaryProtocol protocol = new TBinaryProtocol(transport);

        try {
            TMap tMap = protocol.readMapBegin();
            for (int i = 0; i < tMap.size; i++) {
                String key = protocol.readString();

                List<E> list = new ArrayList<>();
                JsonCodec.readList(protocol, list, elementType);

                // A repeated key overwrites the earlier list.
                map.put(key, list);
            }
        } catch (TException | IllegalAccessException | InstantiationException e) {
            // Entries decoded before the error stay in the returned map.
            logger.logError(e);
        }
        return map;
    }
}
