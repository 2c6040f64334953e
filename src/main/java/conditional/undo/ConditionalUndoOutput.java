/*
 * Carries the result of ConditionalUndoMapper.createUndoPlan: the steps and the inputs to reset,
 * each list in tree-walk order, with value equality over both lists.
 */
package conditional.undo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalUndoOutput {
    private final List<ConditionalUndoStep> undoSteps;
    private final List<ConditionalUndoInput> undoInputs;

    public ConditionalUndoOutput(
            List<ConditionalUndoStep> undoSteps,
            List<ConditionalUndoInput> undoInputs
    ) {
        Intrinsics.checkNotNullParameter(undoSteps, "undoSteps");
        Intrinsics.checkNotNullParameter(undoInputs, "undoInputs");
        // Both lists are stored by reference, so any later change to them by the caller shows
        // through the getters.
        this.undoSteps = undoSteps;
        this.undoInputs = undoInputs;
    }

    public final List<ConditionalUndoInput> getUndoInputs() {
        return this.undoInputs;
    }

    public final List<ConditionalUndoStep> getUndoSteps() {
        return this.undoSteps;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConditionalUndoOutput)) return false;
        ConditionalUndoOutput that = (ConditionalUndoOutput) other;
        // List equality depends on order, so the same items in a different order compare unequal.
        if (!Intrinsics.areEqual(this.undoSteps, that.undoSteps)) return false;
        if (!Intrinsics.areEqual(this.undoInputs, that.undoInputs)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.undoSteps.hashCode();
        result = 31 * result + this.undoInputs.hashCode();
        return result;
    }

    @Override
    public String toString() {
        List<ConditionalUndoStep> steps = this.undoSteps;
        List<ConditionalUndoInput> inputs = this.undoInputs;
        return "ConditionalUndoOutput(undoSteps=" + steps + ", undoInputs=" + inputs + ")";
    }
}
