// Stand-in for cwac-cam2's CameraController (cwac-cam2 is not served by a Maven registry): there is
// no live preview to adjust.
package com.commonsware.cwac.cam2;

public class CameraController {

    public void adjustPreview() {
    }
}
