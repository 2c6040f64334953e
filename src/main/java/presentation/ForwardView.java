package presentation;

import mvp.BaseView;

/**
 * View of the launcher trampoline; it has no UI beyond what every MVP view offers.
 */
public interface ForwardView extends BaseView {
}
