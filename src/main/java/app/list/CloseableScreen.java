package app.list;

/**
 * A screen shown over its host, such as a fragment pushed onto an execution screen, that can
 * close itself. On back the host asks interceptsClose first: a screen that intercepts handles
 * back on its own, any other is closed.
 */
public interface CloseableScreen {

    void close();

    boolean interceptsClose();
}
