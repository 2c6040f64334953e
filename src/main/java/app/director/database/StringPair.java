/*
 * Mutable holder for two strings, first and second: the constructor sets both, setters change them
 * later, and nothing here checks for null.
 */
package app.director.database;

public class StringPair {
	private String first;
	private String second;

	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public String getSecond() {
		return second;
	}

	public String getFirst() {
		return first;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public void setFirst(String first) {
		this.first = first;
	}
}
