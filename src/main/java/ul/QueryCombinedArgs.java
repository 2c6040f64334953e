package ul;

/**
 * Makes the node (a text span) for one kind of element; returns null for none.
 */
public interface QueryCombinedArgs {

    Object create(FieldStatus fieldStatus, NodeArgs nodeArgs);
}
