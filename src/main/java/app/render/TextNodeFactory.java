/*
 * Builds a TextNode from the field status theme and resolver plus the text property, which must be
 * a String.
 */
package app.render;

import ul.FieldStatus;
import ul.NodeArgs;
import ul.QueryCombinedArgs;
import vl.NodeProperties;
import xl.TextNode;

public class TextNodeFactory implements QueryCombinedArgs {
  @Override
  public Object create(FieldStatus fieldStatus, NodeArgs nodeArgs) {
    String text = (String) NodeProperties.text.get(nodeArgs);
    return new TextNode(fieldStatus.getTheme(), text, fieldStatus.getResolver());
  }
}
