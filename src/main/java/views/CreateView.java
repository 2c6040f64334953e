package views;

/**
 * The job creation screen.
 */
public interface CreateView extends CreationView {
}
