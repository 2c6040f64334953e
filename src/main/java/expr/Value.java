/*
 * Wraps a single double tagged with a ValueType, with factories that turn execution data and
 * arbitrary objects into numbers, and a formatter for display.
 */
package expr;

import app.model.ExecutionData;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Represents a scalar value. Values are immutable.
 */
public class Value {
	private final double value;
	private final ValueType type;

	public Value(double value) {
		super();
		this.value = value;
		this.type = ValueType.Double;
	}

	/**
	 * Null input gives null; data of any kind other than NUMBER throws IllegalArgumentException.
	 */
	public static Value ofNode(ExecutionData s) {
		if (s == null) {
			return null;
		}
		if (s.getSetField() != ExecutionData.ExecutionDataType.NUMBER) {
			throw new IllegalArgumentException("Only Numbers Supported");
		}
		return Value.ofNumber(s.getNumber());
	}

	/**
	 * Any Number, integer types included, is widened to double; null or any other object throws
	 * IllegalArgumentException.
	 */
	public static Value ofObject(Object value) {
		if (value instanceof Number) {
			return Value.ofNumber(((Number) value).doubleValue());
		}else if (value instanceof BigDecimal) {
			return Value.ofNumber(((BigDecimal) value).doubleValue());
		}
		
		throw new IllegalArgumentException("Only Numbers Supported");
	}

	public static Value ofNumber(double d) {
		return new Value(d);
	}

	public double getValue() {
		return value;
	}

	public ValueType getType() {
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o){
			return true;
		}
		if (o == null || getClass() != o.getClass()){
			return false;
		}
		Value value1 = (Value) o;
		// Double.compare treats NaN as equal to itself and keeps 0.0 and -0.0 apart, matching the
		// boxed Double hashing in hashCode.
		return Double.compare(value1.value, value) == 0 && 
    			type == value1.type;
	}

	@Override
	public int hashCode() {
		return Objects.hash(value, type);
	}

	public enum ValueType {
		Double
	}

	@Override
	public String toString() {
		switch (type) {
		case Double:
			// Zero, including -0.0, prints as 0; other values round half up to four decimals and
			// drop trailing zeros, so 2.5 prints 2.5, 1.0/3 prints 0.3333, and toPlainString keeps
			// 100 from turning into exponent form.
			if (value == 0.0){
				return "0";
			}
			
			return new BigDecimal(value + 0.0).
					setScale(4, BigDecimal.ROUND_HALF_UP)
					.stripTrailingZeros()
					.toPlainString();
		}
		throw new IllegalStateException("Unknown Type");
	}
}
