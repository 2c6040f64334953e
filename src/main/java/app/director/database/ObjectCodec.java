package app.director.database;

import org.greenrobot.greendao.converter.PropertyConverter;
import logger.SdkLogger;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Base class for codecs that handle conversions of objects to and from bytes.
 * <p>
 * This class provides methods to serialize and deserialize a single object
 * of a type that implements {@link TBase} into a byte array, and vice versa,
 * using a {@link TBinaryProtocol}.
 * </p>
 * @param <C> The type of the object, which must implement {@code TBase}.
 */
public abstract class ObjectCodec<C extends TBase> implements PropertyConverter<C, byte[]> {

    private static SdkLogger logger = new SdkLogger(ObjectCodec.class.getSimpleName());

    private Class<C> elementType;

    /**
     * Constructs a new {@code ObjectCodec}.
     *
     * @param elementType The {@link Class} object for the object type.
     */
    public ObjectCodec(Class<C> elementType) {
        this.elementType = elementType;
    }

    /**
     * Converts an object into a byte array.
     *
     * @param c The object to convert.
     * @return A byte array representation of the object.
     */
    public byte[] toBytes(C c) {
        // Null encodes to an empty array, and fromBytes maps an empty array back to null.
        if (c == null) return new byte[0];

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (TIOStreamTransport transport = new TIOStreamTransport(bos)) {
            c.write(new TBinaryProtocol(transport));
        } catch (TException e) {
            // A write failure is raised to the caller rather than returning partial bytes.
            logger.logError(e);
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    /**
     * Converts a byte array back into an object.
     *
     * @param data The byte array to convert.
     * @return The resulting object, or {@code null} if the input is invalid.
     */
    public C fromBytes(byte[] data) {
        if (data == null || data.length == 0) return null;

        ByteArrayInputStream bis = new ByteArrayInputStream(data);

        try (TIOStreamTransport transport = new TIOStreamTransport(bis)) {
            // C needs a no-arg constructor reachable through newInstance.
            C c = elementType.newInstance();
            c.read(new TBinaryProtocol(transport));
            return c;
        } catch (TException e) {
            // Every failure path logs and returns null, the same result as empty input.
            logger.logError(e);
            return null;
        } catch (IllegalAccessException e) {
            logger.logError(e);
            return null;
        } catch (InstantiationException e) {
            logger.logError(e);
            return null;
        }
    }

    /** greenDAO's name for fromBytes. */
    @Override
    public C convertToEntityProperty(byte[] databaseValue) {
        return fromBytes(databaseValue);
    }

    /** greenDAO's name for toBytes. */
    @Override
    public byte[] convertToDatabaseValue(C entityProperty) {
        return toBytes(entityProperty);
    }
}
