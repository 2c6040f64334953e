/*
 * Rebuilds a step's state from its stored ExecutionData records and moves it between states
 * through one handler object per StepState. updateSteps sorts the records newest first, picks one,
 * and sets currentState plus that handler's pending state, which is where a later transition goes
 * back to. Query methods such as getSkipState or getResumeState ask the current handler. Handlers
 * that allow the move call transitionTo, which switches currentState and has the target handler
 * build a new record carrying elapsed time. Handlers are cached per machine, so their pending
 * states and records persist between calls, while resolveStep uses one static instance shared
 * under a lock.
 */
package app.steps;

import static app.steps.StepStateMachine.StepState.*;
import static com.wi.director.persistence.db.ExecutionData.stepComplete;
import static com.wi.director.persistence.db.ExecutionData.stepHidden;
import static com.wi.director.persistence.db.ExecutionData.stepNotApplicable;
import static com.wi.director.persistence.db.ExecutionData.stepPaused;
import static com.wi.director.persistence.db.ExecutionData.stepResumed;
import static com.wi.director.persistence.db.ExecutionData.stepStarted;
import static com.wi.director.persistence.db.ExecutionData.stepUnstarted;

import com.wi.director.persistence.db.ExecutionData;
import com.wi.director.persistence.db.ExecutionState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util2.StringUtils;
import logger.SdkLogger;

public class StepStateMachine
{

    /**
     * The fields read by computeInitialState are assigned before it runs. initialState then stays
     * fixed and is the fallback for mapStepState(null) and for transitions that have no pending
     * state.
     */
    public StepStateMachine(final String name, final boolean unstarted, boolean startHidden)
    {
        this.name = name;
        this.startUnstarted = unstarted;
        this.startHidden = startHidden;
        initialState = computeInitialState();
        currentState = initialState;
    }

    private final boolean startHidden;

    /**
     * States whose handlers end a pending-state chain in markParents by clearing their pending
     * state. This set is wider than isRunning, which is true only for STARTED and RESUMED.
     */
    private final static Set<StepState> runningStates =
            EnumSet.of(UNSTARTED, STARTED, PAUSED, RESUMED);
    /**
     * Guards instance and instanceKey, the single machine used by every resolveStep call; that
     * machine is replaced whenever a different key is asked for.
     */
    private static final Object lock = new Object();
    private static String instanceKey;
    private static StepStateMachine instance;

    /**
     * Filled lazily by getHandlerFor, with at most one handler per state per machine, so pending
     * states and records set on a handler survive later transitions.
     */
    private final Map<StepState, StateHandler> handlers = new EnumMap<StepState, StateHandler>(StepState.class);

    private final boolean startUnstarted;
    private final String name;
    private StepState currentState;
    private final StepState initialState;

    private static final SdkLogger log = new SdkLogger(StepStateMachine.class);

    /**
     * Sorts in place: a newer updatedAt comes first, and ties are broken by comparePriority with
     * the higher rank first.
     */
    private void sortSteps(final List<ExecutionData> steps, final ExecutionState target)
    {
        Collections.sort(steps, new Comparator<ExecutionData>() {
            @Override
            public int compare(final ExecutionData o1, final ExecutionData o2)
            {
                return (compareSteps(target, o1, o2));
            }
        });
    }

    /**
     * updateSteps sets pendingExists after the first non-terminal record, so only that record can
     * become pending, and only if it is a hidden-step record.
     */
    private boolean isPendingStep(final ExecutionData step, final boolean foundPending)
    {
        return !foundPending && step.isStepHidden();
    }

    /**
     * The same first-record rule as isPendingStep applies: the first non-terminal record counts as
     * in progress when its parent group is conditional or not applicable, or the step itself is
     * not applicable.
     */
    private boolean isInProgress(final ExecutionData step, final boolean foundInProgress)
    {
        return !foundInProgress && (step.isParentStepGroupConditional() ||
                step.isStepNotApplicable() || step.isParentStepGroupNotApplicable());
    }

    /**
     * Records for a step group that is itself conditional or not applicable are skipped by
     * updateSteps and never selected; a null record is not terminal.
     */
    private boolean isTerminal(final ExecutionData step)
    {
        return (step != null && (step.isStepGroupConditional() || step.isStepGroupNotApplicable()));
    }

    // pending wins over in-progress, which wins over completed, which wins over started
    private ExecutionData selectStep(final ExecutionData completed, final ExecutionData started, final ExecutionData inProgress, final ExecutionData pending)
    {
        // Example: if the first record is a hidden step it sets pending, so it is returned even
        // when a complete record was also found.
        return (pending == null ? (inProgress == null ? completed == null ? started : completed : inProgress) : pending);
    }

    /**
     * Checked and returned under lock, so two threads cannot both build one or get another's. A
     * different name replaces the instance. startHidden only counts when one is built, and
     * unstarted is always true for it.
     */
    private static StepStateMachine getInstance(final String name, final boolean startHidden)
    {
        // needsNewInstance reads the static fields, so the check and the replacement happen inside
        // one lock.
        synchronized (lock)
        {
            if (needsNewInstance(name))
            {
                instance = new StepStateMachine(name, true, startHidden);
                instanceKey = name;
            }
            return instance;
        }
    }

    /**
     * Creates a handler on first request and caches it. Handlers are inner classes, so they read
     * and change this machine's currentState. A state added to StepState without a case here
     * throws UnsupportedOperationException.
     */
    private StateHandler getHandlerFor(final StepState state)
    {
        StateHandler handler = handlers.get(state);
        if (handler == null)
        {
            // The map is locked while the new handler is inserted; the lookup above reads it
            // without the lock.
            synchronized (handlers)
            {
                switch (state)
                {
                    case PAUSED:
                        handler = new PausedHandler();
                        break;
                    case STARTED:
                        handler = new StartedHandler();
                        break;
                    case UNSTARTED:
                        handler = new UnstartedHandler();
                        break;
                    case RESUMED:
                        handler = new ResumedHandler();
                        break;
                    case COMPLETED:
                        handler = new CompletedHandler();
                        break;
                    case NA:
                        handler = new NotApplicableHandler();
                        break;
                    case HIDDEN:
                        handler = new HiddenHandler();
                        break;
                    case PARENT_NA:
                        handler = new ParentNotApplicableHandler();
                        break;
                    case PARENT_CONDITIONAL_DISABLED:
                        handler = new ParentConditionalDisabledHandler();
                        break;
                    default:
                        throw new UnsupportedOperationException("Unhandled step state " + state);
                }
                handlers.put(state, handler);
            }
        }
        return handler;
    }

    /**
     * Tie-break rank for records with equal updatedAt; compareSteps puts the higher rank first.
     * Null records rank 0, records with no state rank 3, and states not listed in the switch stay
     * at 0. Example: at one timestamp, a hidden record with isHidden true (10) sorts before a
     * not-applicable one with isNotApplicable true (9), which sorts before a complete one (8).
     */
    private int comparePriority(final ExecutionData step, final ExecutionState target)
    {
        int priority = 0;
        if (step != null)
        {
            ExecutionState execState = step.getState();
            if (execState == null)
            {
                return (3);
            }
            switch (step.getState())
            {
                case STEP_COMPLETE:
                    if (step.isComplete())
                    {
                        priority = 8;
                    } else
                    {
                        priority = 3;
                    }
                    break;
                case STEP_STARTED:
                    priority = 5;
                    break;
                case STEP_NOT_APPLICABLE:
                    if (!step.isNotApplicable())
                    {
                        priority = 2;
                    } else
                    {
                        priority = 9;
                    }
                    break;
                case PARENT_STEP_GROUP_CONDITIONAL:
                    priority = 4;
                    break;
                case STEP_HIDDEN:
                    if (step.isHidden())
                    {
                        priority = 10;
                    } else
                    {
                        priority = 1;
                    }
                    break;
                case STEP_PAUSED:
                case STEP_RESUMED:
                    // A paused or resumed record that matches the requested target ranks 7, one
                    // above the other state of the pair at 6.
                    if (step.getState() == target)
                    {
                        priority = 7;
                    } else
                    {
                        priority = 6;
                    }
                    break;
            }
        }
        return (priority);
    }

    /**
     * A hidden start wins over the unstarted flag; with neither flag set the machine starts as
     * STARTED.
     */
    private StepState computeInitialState()
    {
        if (startHidden)
        {
            return StepState.HIDDEN;
        } else
        {
            if (startUnstarted)
            {
                return UNSTARTED;
            } else
            {
                return STARTED;
            }

        }
    }

    /**
     * Must be called with lock held. Returns true when no shared machine exists yet or its key
     * differs from name.
     */
    private static boolean needsNewInstance(final String name)
    {
        return (instance == null || !StringUtils.areEqual(name, instanceKey));
    }

    /**
     * Orders newest first, and a null record counts as time 0. Example: updatedAt 200 and 100
     * gives Long.compare(100, 200) = -1, so o1 comes first. Equal times with ranks 8 and 5 give 5
     * - 8 = -3, so o1 again comes first.
     */
    private int compareSteps(final ExecutionState target, final ExecutionData o1, final ExecutionData o2)
    {
        int result = 0;
        long t1 = (o1 == null ? 0 : o1.getUpdatedAt());
        long t2 = (o2 == null ? 0 : o2.getUpdatedAt());
        if (t1 == t2)
        {
            int p1 = comparePriority(o1, target);
            int p2 = comparePriority(o2, target);
            result = (p2 - p1);
        } else
        {
            result = Long.compare(t2, t1);
        }
        return (result);
    }

    /**
     * Sets currentState to NA when the step itself is not applicable, else to PARENT_NA. It chains
     * pending states so that leaving goes back first to COMPLETED (when a complete record was
     * found) and from there to the started record's state. Without the not-applicable flag it
     * falls back to COMPLETED or to the started record's state, the latter with no pending state.
     */
    private void updateNotApplicable(final ExecutionData step, final ExecutionData started, final ExecutionData completed)
    {
        if (step.isNotApplicable())
        {
            currentState = (step.isStepNotApplicable() ? NA : PARENT_NA);
            if (completed != null && completed.isComplete())
            {
                getHandlerFor(currentState).setPendingState(COMPLETED);
                // Example: with a complete record and a paused started record, NA's pending state
                // is COMPLETED and COMPLETED's pending state is PAUSED.
                getHandlerFor(COMPLETED).setPendingState(mapStepState(started));
            } else
            {
                getHandlerFor(currentState).setPendingState(mapStepState(started));
            }
        } else
        {
            if (completed != null && completed.isComplete())
            {
                currentState = COMPLETED;
                getHandlerFor(currentState).setPendingState(mapStepState(started));
            } else
            {
                currentState = mapStepState(started);
                getHandlerFor(currentState).setPendingState(null);
            }
        }
    }

    /**
     * Maps the selected record onto currentState and sets that handler's pending state to where it
     * returns when left. This is usually the started record's state, or initialState when there is
     * none, via mapStepState. Record states outside the switch throw IllegalStateException.
     */
    private void applyStepUpdate(final ExecutionData step, ExecutionData started, ExecutionData completed)
    {
        switch (step.getState())
        {
            case STEP_COMPLETE:
                if (step.isComplete())
                {
                    currentState = COMPLETED;
                    getHandlerFor(currentState).setPendingState(mapStepState(started));
                } else
                {
                    currentState = mapStepState(started);
                    getHandlerFor(currentState).setPendingState(null);
                }
                break;
            case STEP_NOT_APPLICABLE:
            case PARENT_STEP_GROUP_NOT_APPLICABLE:
                updateNotApplicable(step, started, completed);
                break;
            case STEP_HIDDEN:
                if (step.isHidden())
                {
                    currentState = HIDDEN;
                    getHandlerFor(currentState).setPendingState(mapStepState(started));
                } else
                {
                    currentState = mapStepState(started);
                    getHandlerFor(currentState).setPendingState(null);
                }
                break;
            case STEP_PAUSED:
            case STEP_RESUMED:
            case STEP_STARTED:
                // A started, paused or resumed record maps to its own state, with no pending
                // state.
                currentState = mapStepState(step);
                getHandlerFor(currentState).setPendingState(null);
                break;
            case PARENT_STEP_GROUP_CONDITIONAL:
                if (step.isConditional())
                {
                    currentState = StepStateMachine.StepState.PARENT_CONDITIONAL_DISABLED;
                    getHandlerFor(currentState).setPendingState(mapStepState(started));
                } else
                {
                    currentState = mapStepState(started);
                    getHandlerFor(currentState).setPendingState(null);
                }
                break;
            default:
                throw new IllegalStateException("Unexpected step type : " + step.getState());
        }
        // The selected record becomes the current handler's record, which applyStep later uses for
        // elapsed time.
        getHandlerFor(currentState).setStep(step);
    }

    /**
     * Works on the shared instance, not on any caller's machine. It may replace that instance when
     * stepKey differs from the last key, and it overwrites the pending state of the handler for
     * current before building a record with the given timestamp and elapsed value. A HIDDEN
     * current only sets startHidden when a new instance is built.
     */
    public static ExecutionData resolveStep(final StepState current, final String stepKey, final long timestamp, final long elapsed, StepState pending)
    {
        StepStateMachine instance = getInstance(stepKey, current == HIDDEN);
        StateHandler handler = instance.getHandlerFor(current);
        handler.setPendingState(pending);
        return (handler.createStep(timestamp, elapsed));
    }

    /**
     * Delegates to getPausedTarget: on STARTED or RESUMED this moves the machine to PAUSED and
     * builds a paused record, while every other handler returns its own state unchanged.
     */
    public StepState getCurrentState()
    {
        return (getHandlerFor(currentState).getPausedTarget());
    }

    /**
     * The list is copied, so the caller's order is kept while the copy is sorted.
     */
    public void updateSteps(final List<ExecutionData> steps, final ExecutionState target)
    {
        ExecutionData completed = null;
        ExecutionData started = null;
        ExecutionData pending = null;
        ExecutionData inProgress = null;
        ExecutionData selected;
        boolean pendingExists = false;
        boolean inProgressExists = false;
        boolean completedExists = false;
        List<ExecutionData> allSteps = new ArrayList<ExecutionData>(steps);

        sortSteps(allSteps, target);
        for (ExecutionData step : allSteps)
        {
            if (step != null)
            {
                if (isTerminal(step))
                {
                  continue;
                }
                if (isPendingStep(step, pendingExists))
                {
                    pending = step;
                } else if (isInProgress(step, inProgressExists))
                {
                    inProgress = step;
                } else if (step.isStepStarted() || step.isStepPaused() || step.isStepResumed() || step.isStepComplete())
                {
                    // The first complete record is kept as completed. A later complete record, or
                    // any started, paused or resumed record, becomes started and ends the scan.
                    if (!completedExists && step.isStepComplete())
                    {
                        completed = step;
                        completedExists = true;
                    } else
                    {
                        started = step;
                        break;
                    }
                }
            
            // Set after every non-terminal record, so pending and inProgress can only come from
            // the first one.
            pendingExists = inProgressExists = true;
            }
        }
        selected = selectStep(completed, started, inProgress, pending);
        // No usable record, so the machine resets to its initial state. Example: an empty list
        // with unstarted true and startHidden false gives UNSTARTED and, if that handler holds no
        // record yet, a fresh unstarted record with elapsed 0.
        if (selected == null)
        {
            currentState = computeInitialState();
            getHandlerFor(currentState).setPendingState(null);
            if (getHandlerFor(currentState).getStep() == null)
            {
                // The record is built by the shared instance for this name, then stored in this
                // machine's handler.
                getHandlerFor(currentState).setStep(resolveStep(currentState, name, StringUtils.currentTime(), 0, null));
            }
        } else
        {
            applyStepUpdate(selected, started, completed);
            getHandlerFor(currentState).setStep(selected);
        }
    }

    /**
     * Each getter below moves the machine only when the current handler overrides the matching
     * target method. Here only PAUSED moves, to RESUMED; other handlers return their own state.
     */
    public StepState getNextState()
    {
        return (getHandlerFor(currentState).getResumedTarget());
    }

    /**
     * currentState is set before applyStep runs. The returned value is the target handler's own
     * state, so it always equals the argument.
     */
    public StepState transitionTo(final StepState state, final StateHandler from)
    {
        currentState =  state;
        return (getHandlerFor(currentState).applyStep(from).getState());
    }

    /**
     * Only UNSTARTED moves, to STARTED.
     */
    public StepState getStartedState()
    {
        return (getHandlerFor(currentState).getStartedTarget());
    }

    /**
     * Only COMPLETED moves; its handler decides the target from its pending state.
     */
    public StepState getResumeState(final boolean hasResumeReplayMenu)
    {
        return (getHandlerFor(currentState).getResumeTarget(hasResumeReplayMenu));
    }

    /**
     * Only HIDDEN moves, to its pending state or to STARTED.
     */
    public StepState getReplayState(final boolean hasResumeReplayMenu)
    {
        return (getHandlerFor(currentState).getReplayTarget(hasResumeReplayMenu));
    }

    /**
     * Only NA moves, following its pending state.
     */
    public StepState getSkipState(final boolean allowSkip)
    {
        return (getHandlerFor(currentState).getSkipTarget(allowSkip));
    }

    /**
     * UNSTARTED, STARTED, PAUSED and RESUMED move to COMPLETED; other states stay.
     */
    public StepState getCompletedState()
    {
        return (getHandlerFor(currentState).getTargetState());
    }

    public StepState getState()
    {
        return (currentState);
    }

    public ExecutionData getStep()
    {
        return (getHandlerFor(currentState).getStep());
    }

    /**
     * Every state except HIDDEN moves to HIDDEN.
     */
    public StepState getHiddenState()
    {
        return (getHandlerFor(currentState).getHiddenTarget());
    }

    public boolean isNamed(final String name)
    {
        return this.name.equals(name);
    }

    /**
     * A null record means no started record was found and yields initialState. A complete record
     * without isComplete maps to RESUMED. Not-applicable and parent-group states throw, so callers
     * in this class pass only records that the updateSteps scan accepted as started or completed.
     */
    public StepState mapStepState(final ExecutionData step)
    {
        StepState state;

        if (step == null)
        {
            state = initialState;
        } else
        {
            switch (step.getState())
            {
                case STEP_STARTED:
                    state = STARTED;
                    break;
                case STEP_PAUSED:
                    state = PAUSED;
                    break;
                case STEP_RESUMED:
                    state = RESUMED;
                    break;
                case STEP_COMPLETE:
                    if (step.isComplete())
                    {
                        state = COMPLETED;
                    } else
                    {
                        state = RESUMED;
                    }
                    break;
                case STEP_HIDDEN:
                    state = HIDDEN;
                    break;
                default:
                    throw new IllegalStateException("Unable to map step state for : " + step.getState());
            }
        }
        return (state);
    }

    /**
     * UNSTARTED, STARTED, PAUSED, RESUMED and COMPLETED move to NA; other states stay.
     */
    public StepState getNotApplicableState()
    {
        return (getHandlerFor(currentState).getNotApplicableTarget());
    }

    /**
     * Holds the state it stands for, the pending state to go to when left, and the last record
     * built or assigned for it. The base target methods return the handler's own state, which
     * means no transition.
     */
    public abstract class StateHandler
    {
        private final StepState state;
        private StepState pendingState;
        private ExecutionData step;

        public StateHandler(final StepState target)
        {
            this.state = target;
        }

        public abstract StepState getHiddenTarget();

        public StepState getNotApplicableTarget()
        {
            return (getState());
        }

        public StepState getTargetState()
        {
            return (getState());
        }

        /**
         * Returns the handler for this handler's pending state, or null when it has none.
         */
        private StateHandler getParent(final StateHandler handler)
        {
            StateHandler parent = null;
            StepState pending = handler.getPendingState();

            if (pending != null)
            {
                parent = getHandlerFor(pending);
            }
            return (parent);
        }

        /**
         * Walks the pending-state chain from handler, using seen to avoid loops, and running
         * states end the chain by clearing their pending state. When the pending state points at a
         * seen handler, the link moves one step further along; if that handler is also seen or
         * missing, the link is cleared. Example: NA pending COMPLETED, COMPLETED pending STARTED,
         * seen {NA, COMPLETED}: NA's pending becomes STARTED, then STARTED's pending is cleared.
         */
        private void markParents(final StateHandler handler, final Set<StateHandler> seen)
        {
            StateHandler parent;

            if (runningStates.contains(handler.getState()))
            {
                handler.setPendingState(null);
            } else
            {
                if (handler.getPendingState() != null)
                {
                    parent = getHandlerFor(handler.getPendingState());
                    while (parent != null && seen.contains(parent))
                    {
                        parent = getParent(parent);
                        if (seen.contains(parent))
                        {
                            parent = null;
                        }
                        handler.setPendingState(parent != null ? parent.getState() : null);
                    }
                    if (parent != null)
                    {
                        seen.add(parent);
                        markParents(parent, seen);
                    }
                }
            }
        }

        /**
         * Called on the target handler with the handler being left. After relinking, the target's
         * pending state becomes the left state, so its createStep can tell where it came from.
         * Elapsed time is zero when the left handler is not running or has no record, or when
         * completing while the left handler's pending state is running. Otherwise it is now minus
         * the left record's updatedAt, and the left record's user duration is added. Example:
         * leaving STARTED (updatedAt 1000, user duration 500) for PAUSED at now 4000 gives 3000 +
         * 500 = 3500.
         */
        public StateHandler applyStep(final StateHandler handler)
        {
            long elapsed;
            StepState previousState;

            linkParents(handler, this);
            setPendingState(handler.getState());
            previousState = handler.getPendingState();

            // Tells whether the handler that the left one points back to is itself running; this
            // feeds the log below and zeroes elapsed time when completing.
            boolean parentRunning = (previousState != null && getHandlerFor(previousState).isRunning());
            if (getState() != COMPLETED && handler.isRunning() && parentRunning)
            {
                log.logNotice("State transition " + getHandlerFor(previousState).getState() + " > " + previousState + " > " + getState() + " has both previous states running.");
            }

            long now = StringUtils.currentTime();
            if (!handler.isRunning() || (getState() == COMPLETED && parentRunning) || handler.getStep() == null)
            {
                elapsed = 0L;
            } else
            {
                elapsed = now - handler.getStep().getUpdatedAt();
            }
            // The new record is stored on the target handler, replacing any record it held.
            setStep(createStep(now, elapsed + (handler.getStep() == null ? 0L : handler.getStep().getElapsedDurationUser())));
            return (this);
        }

        /**
         * Builds the record for entering this state. The pending state is the state being left
         * (set by applyStep) or the one passed to resolveStep.
         */
        public abstract ExecutionData createStep(final long timestamp, final long elapsed);

        public StepState getStartedTarget()
        {
            return (getState());
        }

        public StepState getPausedTarget()
        {
            return (getState());
        }

        public StepState getResumedTarget()
        {
            return (getState());
        }

        public StepState getResumeTarget(final boolean hasResumeReplayMenu)
        {
            return (getState());
        }

        public StepState getReplayTarget(final boolean hasResumeReplayMenu)
        {
            return (getState());
        }

        public StepState getSkipTarget(final boolean allowSkip)
        {
            return (getState());
        }

        public StepState getState()
        {
            return (state);
        }

        protected boolean isRunning()
        {
            return false; // overridden where appropriate
        }

        protected ExecutionData getStep()
        {
            return (step);
        }

        protected void setStep(final ExecutionData step)
        {
            this.step = step;
        }

        protected StepState getPendingState()
        {
            return (pendingState);
        }

        protected void setPendingState(final StepState pendingState)
        {
            this.pendingState = pendingState;
        }

        /**
         * Handlers in ignore join seen, so markParents never links handler back to them, nor to
         * handler itself.
         */
        protected void linkParents(final StateHandler handler, final StateHandler ...ignore)
        {
            Set<StateHandler> seen = new HashSet<>();

            seen.add(handler);
            Collections.addAll(seen, ignore);
            markParents(handler, seen);
        }

    }

    public class HiddenHandler extends StateHandler
    {
        public HiddenHandler()
        {
            super(HIDDEN);
        }

        @Override
        public StepState getHiddenTarget()
        {
            return getState();
        }

        /**
         * The record built here always carries true, while most handlers entered from HIDDEN build
         * stepHidden with false instead.
         */
        @Override
        public ExecutionData createStep(final long timestamp, final long elapsed)
        {
            return stepHidden(true, timestamp);
        }

        /**
         * Example: with pending PAUSED a replay goes to PAUSED; with pending COMPLETED or none it
         * goes to STARTED.
         */
        @Override
        public StepState getReplayTarget(final boolean hasResumeReplayMenu)
        {
            StepState target;

            if (getPendingState() == null || getPendingState() == COMPLETED)
            {
                target = transitionTo(StepState.STARTED, this);
            } else
            {
                target = transitionTo(getPendingState(), this);
            }
            return (target);
        }
    }

    public class ParentConditionalDisabledHandler extends StateHandler
    {
        public ParentConditionalDisabledHandler()
        {
            super(PARENT_CONDITIONAL_DISABLED);
        }

        @Override
        public StepState getHiddenTarget()
        {
            return transitionTo(HIDDEN, this);
        }

        /**
         * Ignores the pending state: the record always carries true and the elapsed value.
         */
        @Override
        public ExecutionData createStep(final long timestamp, final long elapsed)
        {
            return ExecutionData.parentStepGroupConditional(true, name, timestamp, elapsed);
        }
    }

    public class ParentNotApplicableHandler extends StateHandler
    {
        public ParentNotApplicableHandler()
        {
            super(PARENT_NA);
        }

        @Override
        public StepState getHiddenTarget()
        {
            return transitionTo(HIDDEN, this);
        }

        @Override
        public ExecutionData createStep(final long timestamp, final long elapsed)
        {
            // Ignores the pending state: the record always carries true and the elapsed value.
            return ExecutionData.parentStepGroupNotApplicable(true, name, timestamp, elapsed);
        }
    }

    public class NotApplicableHandler extends StateHandler
    {
        public NotApplicableHandler()
        {
            super(NA);
        }

        @Override
        public StepState getHiddenTarget()
        {
            return transitionTo(HIDDEN, this);
        }

        /**
         * Entered from HIDDEN it builds a hidden record with false; otherwise it builds a
         * not-applicable record with true.
         */
        @Override
        public ExecutionData createStep(final long timestamp, final long elapsed)
        {
            if (getPendingState() == HIDDEN)
            {
                return stepHidden(false, timestamp);
            } else
            {
                return stepNotApplicable(true, name, timestamp, elapsed);
            }
        }

        /**
         * Leaves to the pending state, with two changes: no pending state goes to initialState,
         * and PAUSED goes to RESUMED when allowSkip is set. A pending NA falls through to the base
         * method and stays NA without a transition.
         */
        @Override
        public StepState getSkipTarget(final boolean allowSkip)
        {
            StepState target;

            if (getPendingState() == null)
            {
                target = transitionTo(StepStateMachine.this.initialState, this);
            } else if (getPendingState() == HIDDEN)
            {
                target = transitionTo(HIDDEN, this);
            } else if (getPendingState() == UNSTARTED)
            {
                target = transitionTo(UNSTARTED, this);
            } else if (getPendingState() == PAUSED && allowSkip)
            {
                target = transitionTo(RESUMED, this);
            } else if (getPendingState() == STARTED || getPendingState() == PAUSED ||
                    getPendingState() == RESUMED || getPendingState() == COMPLETED ||
                    getPendingState() == PARENT_NA || getPendingState() == PARENT_CONDITIONAL_DISABLED)
            {
                target = transitionTo(getPendingState(), this);
            } else
            {
                target = super.getSkipTarget(allowSkip);
            }
            return target;
        }
    }

    public class CompletedHandler extends StateHandler
    {
        public CompletedHandler()
        {
            super(COMPLETED);
        }

        @Override
        public StepState getHiddenTarget()
        {
            return transitionTo(HIDDEN, this);
        }

        @Override
        public StepState getNotApplicableTarget()
        {
            return transitionTo(NA, this);
        }

        /**
         * Entered from NA or HIDDEN it builds that state's record with false; otherwise it builds
         * a complete record with true.
         */
        @Override
        public ExecutionData createStep(final long timestamp, final long elapsed)
        {
            if (getPendingState() == NA)
            {
                return stepNotApplicable(false, name, timestamp, elapsed);
            } else if (getPendingState() == HIDDEN)
            {
                return stepHidden(false, timestamp);
            } else
            {
                return stepComplete(true, name, timestamp, elapsed);
            }
        }

        @Override
        public StepState getResumeTarget(final boolean hasResumeReplayMenu)
        {
            StepState target;

            if (getPendingState() == NA || getPendingState() == PARENT_NA ||
                    getPendingState() == PARENT_CONDITIONAL_DISABLED)
            {
                // Relinking with these handlers in seen moves a not-applicable or parent-group
                // pending state back to the state before it. Example: pending NA whose own pending
                // is STARTED becomes STARTED, which then resumes as RESUMED.
                linkParents(this, getHandlerFor(NA), getHandlerFor(HIDDEN),
                        getHandlerFor(PARENT_NA), getHandlerFor(PARENT_CONDITIONAL_DISABLED));
            }

            if (getPendingState() == null)
            {
                target = transitionTo(initialState, this);
            } else if (getPendingState() == UNSTARTED)
            {
                target = transitionTo(UNSTARTED, this);
            } else if (getPendingState() == PAUSED && !hasResumeReplayMenu || getPendingState() == RESUMED)
            {
                target = transitionTo(getPendingState(), this);
            } else if (getPendingState() == STARTED || getPendingState() == PAUSED)
            {
                target = transitionTo(RESUMED, this);
            } else
            {
                // Any remaining pending state, such as HIDDEN, leaves the machine in COMPLETED
                // with no transition.
                target = super.getResumeTarget(hasResumeReplayMenu);
            }
            return target;
        }
    }

    public class ResumedHandler extends StateHandler
    {
        public ResumedHandler()
        {
            super(RESUMED);
        }

        @Override
        public boolean isRunning()
        {
            return true;
        }

        @Override
        public StepState getHiddenTarget()
        {
            return transitionTo(HIDDEN, this);
        }

        @Override
        public StepState getNotApplicableTarget()
        {
            return transitionTo(NA, this);
        }

        @Override
        public StepState getTargetState()
        {
            return transitionTo(COMPLETED, this);
        }

        @Override
        public ExecutionData createStep(final long timestamp, final long elapsed)
        {
            if (getPendingState() == COMPLETED)
            {
                return stepComplete(false, name, timestamp, elapsed);
            } else if (getPendingState() == NA)
            {
                return stepNotApplicable(false, name, timestamp, elapsed);
            } else if (getPendingState() == HIDDEN)
            {
                return stepHidden(false, timestamp);
            } else
            {
                return stepResumed(name, timestamp, elapsed);
            }
        }

        @Override
        public StepState getPausedTarget()
        {
            return transitionTo(PAUSED, this);
        }
    }

    public class PausedHandler extends StateHandler
    {
        public PausedHandler()
        {
            super(PAUSED);
        }

        @Override
        public StepState getHiddenTarget()
        {
            return transitionTo(HIDDEN, this);
        }

        @Override
        public StepState getNotApplicableTarget()
        {
            return transitionTo(NA, this);
        }

        @Override
        public StepState getResumedTarget()
        {
            return transitionTo(RESUMED, this);
        }

        @Override
        public ExecutionData createStep(final long timestamp, final long elapsed)
        {
            if (getPendingState() == NA)
            {
                return stepNotApplicable(false, name, timestamp, elapsed);
            }
            else if (getPendingState() == HIDDEN)
            {
                return stepHidden(false, timestamp);
            }
            else
            {
                return stepPaused(name, timestamp, elapsed);
            }
        }

        @Override
        public StepState getTargetState()
        {
            return transitionTo(COMPLETED, this);
        }
    }

    public class StartedHandler extends StateHandler
    {
        public StartedHandler()
        {
            super(STARTED);
        }

        @Override
        public boolean isRunning()
        {
            return true;
        }

        @Override
        public StepState getHiddenTarget()
        {
            return transitionTo(HIDDEN, this);
        }

        @Override
        public StepState getNotApplicableTarget()
        {
            return transitionTo(NA, this);
        }

        @Override
        public StepState getPausedTarget()
        {
            return transitionTo(PAUSED, this);
        }

        @Override
        public StepState getTargetState()
        {
            return transitionTo(COMPLETED, this);
        }

        @Override
        public ExecutionData createStep(final long timestamp, final long elapsed)
        {
            if (getPendingState() == NA)
            {
                return stepNotApplicable(false, name, timestamp, elapsed);
            } else if (getPendingState() == HIDDEN)
            {
                return stepHidden(false, timestamp);
            } else
            {
                return stepStarted(name, timestamp);
            }
        }
    }

    public class UnstartedHandler extends StateHandler
    {
        public UnstartedHandler()
        {
            super(UNSTARTED);
        }

        @Override
        public StepState getHiddenTarget()
        {
            return transitionTo(HIDDEN, this);
        }

        @Override
        public StepState getNotApplicableTarget()
        {
            return transitionTo(NA, this);
        }

        @Override
        public StepState getTargetState()
        {
            return transitionTo(COMPLETED, this);
        }

        @Override
        public ExecutionData createStep(final long timestamp, final long elapsed)
        {
            if (getPendingState() == COMPLETED)
            {
                return stepComplete(false, name, timestamp, elapsed);
            } else if (getPendingState() == NA)
            {
                return stepNotApplicable(false, name, timestamp, elapsed);
            } else if (getPendingState() == HIDDEN)
            {
                return stepHidden(false, timestamp);
            } else
            {
                return stepUnstarted(name, timestamp);
            }
        }

        @Override
        public StepState getStartedTarget()
        {
            return transitionTo(STARTED, this);
        }
    }

    /**
     * getHandlerFor needs a case for each value, and the handler map and runningStates are keyed
     * by these values.
     */
    public enum StepState
    {
        UNSTARTED, STARTED, PAUSED, RESUMED, COMPLETED, NA, HIDDEN, PARENT_NA, PARENT_CONDITIONAL_DISABLED
    }
}
