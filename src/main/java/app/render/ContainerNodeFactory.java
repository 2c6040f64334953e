/*
 * Node factory that builds a ContainerNode styled with the field status theme, ignoring the node
 * arguments.
 */
package app.render;

import ul.FieldStatus;
import ul.NodeArgs;
import ul.QueryCombinedArgs;
import xl.ContainerNode;

public class ContainerNodeFactory implements QueryCombinedArgs {
  @Override
  public Object create(FieldStatus fieldStatus, NodeArgs nodeArgs) {
    return new ContainerNode(fieldStatus.getTheme());
  }
}
