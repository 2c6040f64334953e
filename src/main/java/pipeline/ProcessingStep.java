/*
 * Step contract: execute may throw do_.h_2, while dispatch declares no checked exception.
 */
package pipeline;

import fo.h_2;

public interface ProcessingStep {

    public void execute(h_2 oprot, do_.d_2 args) throws do_.h_2;

    void dispatch(h_2 oprot, do_.d_2 args);
}
