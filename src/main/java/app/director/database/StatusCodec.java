package app.director.database;

import abac.EntityType;

/**
 * {@link EnumCodec} for {@link EntityType} values.
 * <p>
 * {@code null} or unknown codes decode to {@code null}.
 * </p>
 */
public class StatusCodec extends EnumCodec {

	public StatusCodec() {
		// Codes are matched against EntityType values in declaration order.
		super(EntityType.values());
	}

	@Override
	protected EntityType defaultValue() {
		return null;
	}

}
