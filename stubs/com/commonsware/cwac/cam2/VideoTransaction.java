// Stand-in for cwac-cam2's VideoTransaction (cwac-cam2 is not served by a Maven registry): the
// output file of one recording.
package com.commonsware.cwac.cam2;

import java.io.File;

public class VideoTransaction {
    private final File outputPath;

    public VideoTransaction(File outputPath) {
        this.outputPath = outputPath;
    }

    public File getOutputPath() {
        return outputPath;
    }
}
