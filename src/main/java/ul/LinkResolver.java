package ul;

import android.view.View;

/**
 * Opens the destination of a tapped link.
 */
public interface LinkResolver {

    void resolve(View view, String link);
}
