// Adapter to greenDAO 3.3.0: the shrunk app's po.g_2 (a greenDAO Property with the letter members
// eq=a, in=c, isNull=e, like=g, notEq=h, notIn=i) under the name the DAOs' Properties declare, so
// that callers can use either greenDAO's or the letter members on them.
package po;

public class Property extends g_2 {

    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
