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
}
