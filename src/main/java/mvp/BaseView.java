/*
 * What every view offers its presenter: a liveness check, a tracking screen name, and running a
 * Runnable under a disk-operation policy.
 */
package mvp;

public interface BaseView {


    public boolean isAlive();

    public String getTrackScreenName();

    public void permitDiskOperations(Runnable r, boolean bug);

}
