package com.wi.director.dao.generated;

import app.step.Step;

import java.util.List;

/**
 * A step of a job as the integration check walks it. InternalBaseStep, the BASE_STEP row, is one.
 */
public interface JobStep {

    boolean hasActiveImpl();

    boolean hasStepImpl();

    Step getStepImplView();

    List<JobStep> loadChildren();
}
