package app.director.database;

/**
 * One row of the step closure table (STEP_CLOSURE_ENTRY): an ancestor step, one of its descendant
 * steps and the depth between them, 0 for a step's own row. The DAO reads rows as this class.
 */
public class Closure extends CodedCount {

	public Closure(String parentBaseStepId, String childBaseStepId, int level)
	{
		super(parentBaseStepId, childBaseStepId, level);
	}

	/** The descendant step the row is about. */
	public String getStepId() { return getChildBaseStepId(); }
}
