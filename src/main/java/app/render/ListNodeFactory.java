/*
 * Returns a new ListNode on each call, ignoring both the field status and the node arguments.
 */
package app.render;

import ul.FieldStatus;
import ul.NodeArgs;
import ul.QueryCombinedArgs;
import xl.ListNode;

public class ListNodeFactory implements QueryCombinedArgs {
  @Override
  public Object create(FieldStatus fieldStatus, NodeArgs nodeArgs) {
    return new ListNode();
  }
}
