/*
 * States of a step or field, each with a fixed integer code for storage. The nested converter maps
 * codes to constants both ways and gives null for null or unknown input.
 */
package com.wi.director.persistence.db;

public enum StepState implements ExecutionState
{
	/**
	 * The codes are explicit and jump from 11 to 51. Stored rows hold these numbers, so each
	 * constant must keep its code.
	 */
	STEP_COMPLETE(0), DATA(1), STEP_GROUP_CONDITIONAL(2), STEP_NOT_APPLICABLE(3), STEP_GROUP_NOT_APPLICABLE(4), FIELD_NOT_APPLICABLE(5), INTEGRATION_RESPONSE(6), STEP_STARTED(7), STEP_RESUMED(8), STEP_PAUSED(9), STEP_HIDDEN(10),
	FIELD_HIDDEN(11), PARENT_STEP_GROUP_CONDITIONAL(51), PARENT_STEP_GROUP_NOT_APPLICABLE(52), STEP_UNSTARTED(53);

	final int code;

	StepState(int code)
	{
		this.code = code;
	}

	public static class StepStateConverter
	{
		public Integer toInteger(StepState value)
		{
			return (value == null) ? null : value.code;
		}

		public StepState fromInteger(Integer value)
		{
			if (value == null) return null;
			StepState[] stepStates = StepState.values();
			// Searches the constants one by one: 52 gives PARENT_STEP_GROUP_NOT_APPLICABLE, and 12
			// falls through to null.
			for (StepState stepState : stepStates) if (stepState.code == value) return stepState;
			return null;
		}
	}

}
