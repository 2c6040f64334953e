/*
 * Builds a WrapperNode from the field status theme; the node arguments are not read.
 */
package app.render;

import ul.FieldStatus;
import ul.NodeArgs;
import ul.QueryCombinedArgs;
import xl.WrapperNode;

public class WrapperNodeFactory implements QueryCombinedArgs {
  @Override
  public Object create(FieldStatus fieldStatus, NodeArgs nodeArgs) {
    return new WrapperNode(fieldStatus.getTheme());
  }
}
