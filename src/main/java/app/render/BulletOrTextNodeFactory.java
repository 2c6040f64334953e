/*
 * Node factory that reads the bullet type from the node arguments and builds a numbered BulletNode
 * for BULLET, or otherwise a LabelNode.
 */
package app.render;

import ul.FieldStatus;
import ul.NodeArgs;
import ul.QueryCombinedArgs;
import vl.NodeProperties;
import xl.BulletNode;
import xl.LabelNode;

public class BulletOrTextNodeFactory implements QueryCombinedArgs {
  @Override
  public Object create(FieldStatus fieldStatus, NodeArgs nodeArgs) {
    if (NodeProperties.BulletType.BULLET == NodeProperties.bulletType.get(nodeArgs)) {
      // The cast requires the bullet count to be stored as an Integer.
      return new BulletNode(fieldStatus.getTheme(), (Integer) NodeProperties.bulletCount.get(nodeArgs));
    } else {
      // label followed by a dot and a non-breaking space
      return new LabelNode(fieldStatus.getTheme(), NodeProperties.bulletLabel.get(nodeArgs) + ".\u00a0");
    }
  }
}
