package app.director.database;

import org.greenrobot.greendao.converter.PropertyConverter;
import logger.SdkLogger;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for codecs that handle conversions of lists to and from bytes.
 * <p>
 * This class uses Java's built-in serialization ({@code ObjectInputStream}/{@code ObjectOutputStream})
 * to convert a {@link List} of {@link TBase} objects into a byte array and
 * back again. The elements of the list themselves are Thrift objects,
 * and their serialization is handled individually using a {@link TBinaryProtocol}.
 * </p>
 * @param <E> The type of the elements in the list.
 */
public abstract class ListCodec<E extends TBase> implements PropertyConverter<List<E>, byte[]> {

    private static SdkLogger logger = new SdkLogger(ListCodec.class.getSimpleName());

    private Class<E> elementType;

    /**
     * Constructs a new {@code ListCodec}.
     *
     * @param elementType The {@link Class} object for the elements in the list.
     */
    public ListCodec(Class<E> elementType) {
        this.elementType = elementType;
    }

    /**
     * Converts a list of {@code TBase} objects into a byte array.
     * <p>
     * This method first serializes each object in the list individually into a byte array
     * using TBinary protocol. These byte arrays are then stored in a {@code byte[][]}, which
     * is serialized into a final byte array using Java's {@link ObjectOutput}.
     * </p>
     * @param list The list of objects to convert.
     * @return A byte array representation of the list.
     */
    public byte[] toBytes(List<E> list) {
        // Null yields an empty array, which fromBytes decodes back to an empty list.
        if (list == null) return new byte[0];

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Each element is encoded into its own array, so one failure cannot corrupt another
        // element's bytes.
        byte[][] bytes = new byte[list.size()][];
        for (int i = 0; i < list.size(); i++) {
            ByteArrayOutputStream bosItem = new ByteArrayOutputStream();
            try (TIOStreamTransport transport = new TIOStreamTransport(bosItem)) {
                list.get(i).write(new TBinaryProtocol(transport));
            } catch (TException e) {
                // A failed element aborts the conversion so no incomplete list is stored.
                logger.logError(e);
                throw new IllegalStateException(e);
            }
            bytes[i] = bosItem.toByteArray();
        }

        // The outer byte[][] uses Java serialization, so fromBytes must read it with
        // ObjectInputStream.
        try (ObjectOutput out = new ObjectOutputStream(bos)) {
            out.writeObject(bytes);
        } catch (IOException e) {
            logger.logError(e);
        }

        return bos.toByteArray();
    }

    /**
     * Converts a byte array back into a list of {@code TBase} objects.
     * <p>
     * This method first deserializes the byte array into a {@code byte[][]} using
     * Java's {@link ObjectInput}. It then reads each element from this array and
     * reconstructs it into an object of type {@code E} using TBinary protocol.
     * </p>
     * @param data The byte array to convert.
     * @return The resulting list of objects, or an empty list if the input is invalid.
     */
    public List<E> fromBytes(byte[] data) {
        List<E> list = new ArrayList<>();
        if (data == null || data.length == 0) return list;

        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        try (ObjectInput in = new ObjectInputStream(bis)) {
            byte[][] bytes = (byte[][]) in.readObject();
            if (bytes == null || bytes.length == 0) return list;

            for (byte[] bytes1 : bytes) {
                ByteArrayInputStream bisItem = new ByteArrayInputStream(bytes1);
                try (TIOStreamTransport transport = new TIOStreamTransport(bisItem)) {
                    // Each element type needs a no-arg constructor reachable through newInstance.
                    E item = elementType.newInstance();
                    item.read(new TBinaryProtocol(transport));
                    list.add(item);
                } catch (TException | InstantiationException e) {
                    // A bad element is logged and skipped, so the list can be shorter than the
                    // encoded array.
                    logger.logError(e);
                }
            }
        } catch (IOException | ClassNotFoundException | IllegalAccessException e) {
            // IllegalAccessException ends the loop; elements decoded before it are still returned.
            logger.logError(e);
        }

        return list;
    }

    /** greenDAO's name for fromBytes. */
    @Override
    public List<E> convertToEntityProperty(byte[] databaseValue) {
        return fromBytes(databaseValue);
    }

    /** greenDAO's name for toBytes. */
    @Override
    public byte[] convertToDatabaseValue(List<E> entityProperty) {
        return toBytes(entityProperty);
    }
}
