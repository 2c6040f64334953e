package storage;

/**
 * Where the app keeps the files it captures: a new name for each file, and the path it goes to.
 */
public interface FileStore {

    String generateFileName();

    String getAbsolutePath(String fileName);
}
