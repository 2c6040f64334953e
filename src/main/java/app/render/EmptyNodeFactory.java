/*
 * Returns a new EmptyNode on each call, ignoring both the field status and the node arguments.
 */
package app.render;

import ul.FieldStatus;
import ul.NodeArgs;
import ul.QueryCombinedArgs;
import xl.EmptyNode;

public class EmptyNodeFactory implements QueryCombinedArgs {
  @Override
  public Object create(FieldStatus fieldStatus, NodeArgs nodeArgs) {
    return new EmptyNode();
  }
}
