/*
 * KeepAwake that does nothing. It holds no state, so one shared instance serves every caller.
 */
package keepawake;

final class NoopKeepAwake extends KeepAwake {
    private static NoopKeepAwake INSTANCE = new NoopKeepAwake();
    private NoopKeepAwake(){
    }
    public static NoopKeepAwake getInstance(){
        return INSTANCE;
    }

    @Override
    public void release() {

    }

    @Override
    public void setPersistent(boolean on) {

    }
}
