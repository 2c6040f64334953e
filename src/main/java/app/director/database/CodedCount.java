package app.director.database;

/**
 * Name and code with an int count. Neither the constructor nor setCount checks the count's range.
 */
public class CodedCount {
	private String name;
	private String code;
	private int count;

	public CodedCount(String name, String code, int count)
	{
		this.name = name;
		this.code = code;
		this.count = count;
	}

	public String getCode() { return code; }
	public int getCount() { return count; }
	public String getName() { return name; }

	public void setCode(String code) { this.code = code; }
	public void setCount(int count) { this.count = count; }
	public void setName(String name) { this.name = name; }

	/**
	 * As a row of STEP_CLOSURE_ENTRY: the name is the ancestor step, the code the descendant step
	 * and the count the depth between them.
	 */
	public String getParentBaseStepId() { return name; }
	public String getChildBaseStepId() { return code; }
	public int getLevel() { return count; }

	public void setParentBaseStepId(String parentBaseStepId) { this.name = parentBaseStepId; }
	public void setChildBaseStepId(String childBaseStepId) { this.code = childBaseStepId; }
	public void setLevel(int level) { this.count = level; }
}
