/*
 * Builds an ItemNode from the field status theme; the node arguments are not read.
 */
package app.render;

import ul.FieldStatus;
import ul.NodeArgs;
import ul.QueryCombinedArgs;
import xl.ItemNode;

public class ItemNodeFactory implements QueryCombinedArgs {
  @Override
  public Object create(FieldStatus fieldStatus, NodeArgs nodeArgs) {
    return new ItemNode(fieldStatus.getTheme());
  }
}
