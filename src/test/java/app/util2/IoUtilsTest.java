/*
 * Checks that IoUtils.zipFiles throws FileNotFoundException when the archive's folder does not
 * exist.
 */
package app.util2;

import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** zipFiles, which packs the log files that the failsafe upload sends. */
public class IoUtilsTest {
    /**
     * Gives each test a fresh empty directory, removed afterwards.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void zipFilesFailsWhenTheArchiveCannotBeWritten() throws Exception {
        File log = dir.newFile("app.log");
        Files.write(log.toPath(), "started".getBytes(StandardCharsets.UTF_8));
        // The Logs subfolder is never created, so the archive cannot be opened for writing.
        File zip = new File(dir.getRoot(), "Logs/1.zip");
        assertThrows(FileNotFoundException.class, () -> IoUtils.zipFiles(new File[] {log}, zip));
    }
}
