/*
 * Builds a LinkNode from the field status theme; the node arguments are not read.
 */
package app.render;

import ul.FieldStatus;
import ul.NodeArgs;
import ul.QueryCombinedArgs;
import xl.LinkNode;

public class LinkNodeFactory implements QueryCombinedArgs {
  @Override
  public Object create(FieldStatus fieldStatus, NodeArgs nodeArgs) {
    return new LinkNode(fieldStatus.getTheme());
  }
}
