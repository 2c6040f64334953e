/*
 * Evaluates a parsed formula tree to a numeric Value by recursing from the root: literal nodes
 * become numbers, field references go through a caller-supplied VariableResolver, and operator
 * nodes evaluate all their children first and then apply one of four binary arithmetic operators.
 * Failures surface as EvalException carrying the offending node, with messages built from string
 * resource ids and format arguments.
 */
package expr;

import com.wi.director.R;

import java.util.ArrayList;
import java.util.List;

import formula.DependencyNode;
import formula.Formula;
import formula.NodeRef;
import formula.Operator;

import app.util2.StringUtils;
import app.util.UIUtils;

public class Evaluator {
	public static class EvalException extends Exception {
		/**
		 * Marks where in the tree evaluation failed; checks made before reaching any node pass
		 * null.
		 */
		public final DependencyNode node;

		public EvalException(DependencyNode node, int messageResourceId,
				Object... args) {
			this(node, message(messageResourceId, args));
		}

		public EvalException(DependencyNode node, String message) {
			super(message);
			this.node = node;
		}
	}

	public static class DivideByZeroException extends EvalException {
		public DivideByZeroException(DependencyNode node,
				int messageResourceId, Object... args) {
			super(node, messageResourceId, args);
		}
	}

	/**
	 * A resolver resolves external variables within formulas (for example field
	 * references). Provide a resolver to the evaluator if formulas will contain
	 * external references.
	 */
	public static interface VariableResolver {
		Object resolve(String formTitle, String fieldTitle, String fullName)
				throws FieldRefException;
	}

	public static class FieldRefException extends Exception {
		public final String table;
		public final String column;

		public FieldRefException(String message, String table, String column) {
			super(message);
			this.table = table;
			this.column = column;
		}
	}

	public Value evaluate(Formula ast, VariableResolver resolver)
			throws EvalException, FieldRefException {
		// A formula that failed to parse arrives with an error and no root, and its parse message
		// is reported as is; a formula with a root is evaluated even if an error is also recorded.
		if (ast != null && ast.error != null && ast.root == null) {// only an error, no expression
			throw new EvalException(null, ast.error.errorMessage);
		}

		if (ast == null || ast.root == null) {
			throw new EvalException(null, R.string.error_no_expr);
		}

		return evaluateNode(ast.root, resolver);
	}

	/**
	 * Requires exactly two arguments, both of type Double, then dispatches on the operator; Divide
	 * with 6 and 0 throws DivideByZeroException, while 6 and 3 yields 2. An operator outside the
	 * four cases ends in the unknown-function error.
	 */
	private Value applyOperator(DependencyNode node, Operator operator,
			List<Value> arguments) throws EvalException {
		if (arguments.size() != 2) {
			throw new EvalException(node, R.string.error_less_args,
					operator.toString(), 2);
		}
		if (arguments.get(0).getType() != Value.ValueType.Double) {
			throw new EvalException(node, R.string.error_expected_number,
					operator.toString(), arguments.get(0).getClass()
							.getSimpleName());
		}
		if (arguments.get(1).getType() != Value.ValueType.Double) {
			throw new EvalException(node, R.string.error_expected_number,
					operator.toString(), arguments.get(1).getClass()
							.getSimpleName());
		}

		double a = arguments.get(0).getValue();
		double b = arguments.get(1).getValue();

		switch (operator) {
		case Add:
			return Value.ofNumber(a + b);
		case Subtract:
			return Value.ofNumber(a - b);
		case Multiply:
			return Value.ofNumber(a * b);
		case Divide:
			if (b == 0) {
				throw new DivideByZeroException(node, R.string.error_divide_by_zero);
			}
			return Value.ofNumber(a / b);
		}
		throw new EvalException(node, R.string.error_unknown_function,
				operator.toString());
	}

	private Value evaluateNode(DependencyNode node,
			VariableResolver variableResolver) throws EvalException,
			FieldRefException {
		NodeRef cont = node.content;
		if (cont == null) {
			throw new EvalException(node, R.string.error_null_content);
		}
		switch (cont.getSetField()) {
		case VALUE:
			return Value.ofNode(cont.getValue());
		case FIELD_REF:
			// The step id, field client id and field title are passed positionally as the
			// resolver's formTitle, fieldTitle and fullName; a non-numeric result is rejected by
			// Value.ofObject.
			return Value.ofObject(variableResolver.resolve(cont.getFieldRef().getJobBaseStepId(), cont.getFieldRef().getFieldClientId(), cont.getFieldRef().fieldTitle));
		case OPERATION_NAME:
			Operator functionDefinition = cont.getOperationName();
			if (functionDefinition == null) {
				throw new EvalException(node, R.string.error_unknown_function);
			}
			if (StringUtils.isEmpty(node.children)) {
				throw new EvalException(node, R.string.error_no_args,
						functionDefinition.toString());
			}
			List<Value> arguments = new ArrayList<>();
			// Children are evaluated depth-first, left to right, so an exception from any child
			// stops evaluation before the operator is applied.
			for (DependencyNode allocation : node.children) {
				arguments.add(evaluateNode(allocation, variableResolver));
			}
			return applyOperator(node, functionDefinition, arguments);
		}
		throw new EvalException(node, R.string.error_unknown_content);
	}

	/**
	 * Messages are resolved when the exception is built, by looking up the resource id with its
	 * arguments through UIUtils.
	 */
	static String message(int messageResourceId, Object[] os) {
        return format(messageResourceId, os);
    }

    private static String format(int mMessageId, Object... os) {
        return UIUtils.getString4(mMessageId, os);
    }
}
