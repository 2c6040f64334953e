/*
 * Builds a CountNode from the field status theme and the count property, which must be stored as
 * an Integer.
 */
package app.render;

import ul.FieldStatus;
import ul.NodeArgs;
import ul.QueryCombinedArgs;
import vl.NodeProperties;
import xl.CountNode;

public class CountNodeFactory implements QueryCombinedArgs {
  @Override
  public Object create(FieldStatus fieldStatus, NodeArgs nodeArgs) {
    Integer count = (Integer) NodeProperties.count.get(nodeArgs);
    return new CountNode(fieldStatus.getTheme(), count);
  }
}
