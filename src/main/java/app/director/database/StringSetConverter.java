/*
 * Converts a Set to bytes and back with Java object serialization. Both directions log failures
 * through the shared logger instead of throwing, and both map null input to null.
 */
package app.director.database;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import logger.SdkLogger;

public class StringSetConverter {
    private SdkLogger log = new SdkLogger("StringSetPropertyConverter");
        /**
         * A null set gives null, not an empty array; if writeObject fails the error is logged and
         * whatever the stream holds so far is returned.
         */
        public byte[] serialize(Set set) {
            if (set == null) {
                return null;
            }

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
                oos.writeObject(set);
            } catch (Exception e) {
                log.logError(e);
            }
            return bos.toByteArray();
        }
        public Set deserialize(byte[] bytes) {
            // Null and zero-length input both give null, matching what serialize returns for a
            // null set.
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            Set set = null;
            try (ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                 ObjectInputStream ois = new ObjectInputStream(bais)) {
                // The cast assumes the stream holds a Set; a read or cast failure is logged and
                // the method returns null.
                set = (Set) ois.readObject();
            } catch (Exception e) {
                log.logError(e);
            }
            return set;
        }
}
