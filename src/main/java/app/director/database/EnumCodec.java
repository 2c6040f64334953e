package app.director.database;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.apache.thrift.TEnum;

/**
 * Codec for {@link TEnum} values to and from their
 * {@link TEnum#getValue()} integer codes, with a fallback.
 *
 * <p><b>Null policy:</b> {@link #toInteger(TEnum)} returns {@code null} for a {@code null}
 * enum; {@link #fromInteger(Integer)} returns {@link #defaultValue()} for {@code null} or unknown codes.</p>
 */
public abstract class EnumCodec<T extends TEnum> implements PropertyConverter<T, Integer> {

    private T[] values;

    public EnumCodec(T[] values) {
        // The array is kept as passed and scanned linearly by fromInteger.
        this.values = values;
    }

    /**
     * Converts a Thrift {@link TEnum} to its integer code.
     *
     * @param enumType The enum instance to convert (may be {@code null}).
     * @return The integer code, or {@code null} if {@code enumType} is {@code null}.
     */
    public Integer toInteger(T enumType) {
        return (enumType == null) ? null : enumType.getValue();
    }

    /**
     * Restores a Thrift {@link TEnum} from its integer code.
     *
     * @param v The serialized code (may be {@code null}).
     * @return The matching enum; or {@link #defaultValue()} if {@code v} is {@code null}
     *         or does not match any enum value.
     */
    public T fromInteger(Integer v) {
        // A null code never reaches the unboxing comparison below.
        if (v == null) return defaultValue();
        for (T v1 : values) {
            // v is unboxed, so codes compare by number; if two values share a code, the first in
            // array order wins.
            if (v1.getValue() == v) {
                return v1;
            }
        }
        return defaultValue();
    }

    /** @return Default enum to use when code is {@code null} or unmatched. */
    protected abstract T defaultValue();

    /** greenDAO's name for fromInteger. */
    @Override
    public T convertToEntityProperty(Integer databaseValue) {
        return fromInteger(databaseValue);
    }

    /** greenDAO's name for toInteger. */
    @Override
    public Integer convertToDatabaseValue(T entityProperty) {
        return toInteger(entityProperty);
    }
}
