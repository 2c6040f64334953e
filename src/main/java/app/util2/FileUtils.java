package app.util2;

import java.io.File;

/**
 * Function to convert a filepath into a File object.
 */
public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    /**
     * Relative paths resolve against the working directory; a null filePath throws
     * NullPointerException.
     */
    public static final File fileFromPath(String filePath) {
        return new File(filePath);
    }
}
