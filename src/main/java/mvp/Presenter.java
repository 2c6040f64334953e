package mvp;

/**
 * Contract of every MVP presenter: the owning screen calls destroy when it goes away.
 */
public interface Presenter {

    void destroy();
}
