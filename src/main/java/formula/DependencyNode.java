/*
 * Forms a tree. Each node holds an optional NodeRef content and an optional list of child
 * DependencyNode objects, and every operation that touches children recurses into them. The copy
 * constructor, equals, hashCode, compareTo, toString, read and write all walk the whole subtree,
 * so their cost grows with the tree's size and their stack depth with its depth. read and write
 * dispatch through SCHEME_FACTORIES to a new DependencyNodeStandardScheme. That scheme handles
 * content as field id 1 and children as a list with id 2, and builds each child with the child's
 * own read.
 */
package formula;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A node of a formula tree: what it holds, and the nodes that an operation applies to.
 */
public class DependencyNode implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("DependencyNode");

  /**
   * read's switch matches these pairs: id 1 with TType.STRUCT and id 2 with TType.LIST. write
   * passes each descriptor to oprot.z before the field's value.
   */
  private static final fo.c_2 CONTENT_FIELD_DESC = new fo.c_2("content", TType.STRUCT, (short)1);
  private static final fo.c_2 CHILDREN_FIELD_DESC = new fo.c_2("children", TType.LIST, (short)2);

  /**
   * Only go.c_2.class is registered, so any other key from the protocol's a() makes get return
   * null and the chained call throws NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new DependencyNodeStandardSchemeFactory());
  }

  /**
   * null means unset here and for children; there are no separate presence flags.
   */
  public NodeRef content; // optional
  /**
   * An empty list counts as set. It differs from null in equals and compareTo, and write emits it
   * as a zero-length list. Elements must be non-null, because the copy constructor and write call
   * methods on each one.
   */
  public List<DependencyNode> children; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    CONTENT((short)1, "content"),
    CHILDREN((short)2, "children");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  /**
   * The children entry declares a list of DependencyNode structs, so the metadata refers back to
   * this class. The map is built once when the class loads and registered unmodifiable.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CONTENT, new FieldMetaData("content", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, NodeRef.class)));
    tmpMap.put(_Fields.CHILDREN, new FieldMetaData("children", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, DependencyNode.class))));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DependencyNode.class, METADATA_MAP);
  }

  public DependencyNode() {
  }

  /**
   * Stores the given list reference as is. Later changes the caller makes to that list show up in
   * this node.
   */
  public DependencyNode(
    NodeRef content,
    List<DependencyNode> children)
  {
    this();
    this.content = content;
    this.children = children;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public DependencyNode(DependencyNode other) {
    // other must be non-null. The copy gets its own NodeRef instance, built from other.content.
    if (other.isSetContent()) {
      NodeRef __this__content = new NodeRef(other.content);
      this.content = __this__content;
    }
    // Each child goes through this same constructor, so the whole subtree is rebuilt and the copy
    // shares no DependencyNode with other. The new list is presized to other's child count; for
    // example, 3 children give an ArrayList of capacity 3.
    if (other.isSetChildren()) {
      List<DependencyNode> __this__children = new ArrayList<DependencyNode>(other.children.size());
      for (DependencyNode other_element13 : other.children) {
        DependencyNode copy_element13 = new DependencyNode(other_element13);
        __this__children.add(copy_element13);
      }
      this.children = __this__children;
    }
  }

  @Override
  public DependencyNode deepCopy() {
    return new DependencyNode(this);
  }

  public NodeRef getContent() {
    return this.content;
  }

  public DependencyNode setContent(NodeRef content) {
    this.content = content;
    return this;
  }

  /** Returns true if field content is set (has been assigned a value) and false otherwise */
  public boolean isSetContent() {
    return this.content != null;
  }

  public void setContentIsSet(boolean value) {
    if (!value) {
      this.content = null;
    }
  }

  public List<DependencyNode> getChildren() {
    return this.children;
  }

  /**
   * Like the constructor, this stores the reference without copying the list.
   */
  public DependencyNode setChildren(List<DependencyNode> children) {
    this.children = children;
    return this;
  }

  /** Returns true if field children is set (has been assigned a value) and false otherwise */
  public boolean isSetChildren() {
    return this.children != null;
  }

  public void setChildrenIsSet(boolean value) {
    if (!value) {
      this.children = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DependencyNode)
      return this.equals((DependencyNode)that);
    return false;
  }

  /**
   * Presence is checked first, as in the other structs. children are then compared with
   * List.equals, which calls equals on each pair of elements in order, so the comparison recurses
   * down both trees. A node with children [] does not equal one whose children is null.
   */
  public boolean equals(DependencyNode that) {
    if (that == null)
      return false;

    boolean this_present_content = this.isSetContent();
    boolean that_present_content = that.isSetContent();
    if (this_present_content || that_present_content) {
      if (!(this_present_content && that_present_content))
        return false;
      if (!this.content.equals(that.content))
        return false;
    }

    boolean this_present_children = this.isSetChildren();
    boolean that_present_children = that.isSetChildren();
    if (this_present_children || that_present_children) {
      if (!(this_present_children && that_present_children))
        return false;
      if (!this.children.equals(that.children))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adding children to the list makes List.hashCode hash every child in turn, so the whole
    // subtree feeds the result.
    List<Object> list = new ArrayList<Object>();

    boolean present_content = isSetContent();
    list.add(present_content);
    if (present_content)
      list.add(content);

    boolean present_children = isSetChildren();
    list.add(present_children);
    if (present_children)
      list.add(children);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((DependencyNode) other);
  }

  /**
   * other must not be null. Within the same class, content decides first and children second, and
   * an unset field sorts before a set one.
   */
  public int compareTo(DependencyNode other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContent()) {
      lastComparison = TBaseHelper.compareTo(this.content, other.content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChildren()).compareTo(other.isSetChildren());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChildren()) {
      // TBaseHelper compares list sizes before elements. For example, a node with one child sorts
      // before a node with two children, whatever those children contain.
      lastComparison = TBaseHelper.compareTo(this.children, other.children);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Children print through List.toString, so nesting shows up in the text. For example, a node
    // with two empty children gives "DependencyNode(children:[DependencyNode(),
    // DependencyNode()])".
    StringBuilder sb = new StringBuilder("DependencyNode(");
    boolean first = true;

    if (isSetContent()) {
      if (!first) sb.append(", ");
      sb.append("content:");
      if (this.content == null) {
        sb.append("null");
      } else {
        sb.append(this.content);
      }
      first = false;
    }
    if (isSetChildren()) {
      if (!first) sb.append(", ");
      sb.append("children:");
      if (this.children == null) {
        sb.append("null");
      } else {
        sb.append(this.children);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  /**
   * equalsTyped and isEqualTo delegate to equals, and hasContent and hasChildren delegate to the
   * isSet checks.
   */
  public boolean equalsTyped(DependencyNode that) {
    return equals(that);
  }

  public boolean isEqualTo(DependencyNode that) {
    return equals(that);
  }
  public boolean hasContent() {
    return isSetContent();
  }

  public boolean hasChildren() {
    return isSetChildren();
  }

  private static class DependencyNodeStandardSchemeFactory implements go.b_2 {
    @Override
    public DependencyNodeStandardScheme a() {
      // A new scheme is made for each call, including the nested calls made for every child.
      return new DependencyNodeStandardScheme();
    }
  }

  private static class DependencyNodeStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (DependencyNode) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (DependencyNode) struct);
    }

    public void read(fo.h_2 iprot, DependencyNode struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // iprot.u() comes before the loop, iprot.h() after each field and iprot.v() after the loop.
      // The loop ends only when schemeField.b equals TType.STOP. An unknown id, or a known id with
      // an unexpected type, goes to fo.k_2.a and leaves the field unchanged.
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // CONTENT
            if (schemeField.b == TType.STRUCT) {
              struct.content = new NodeRef();
              struct.content.read(iprot);
              struct.setContentIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // CHILDREN
            if (schemeField.b == TType.LIST) {
              {
                fo.e_2 _list14 = iprot.l();
                // A new list replaces any existing children. It is presized and filled by looping
                // _list14.b times.
                struct.children = new ArrayList<DependencyNode>(_list14.b);
                for (int _i14 = 0; _i14 < _list14.b; ++_i14) {
                  DependencyNode _elem14 = new DependencyNode();
                  // Each child reads its own fields, so nested lists are read depth-first before
                  // the parent moves on.
                  _elem14.read(iprot);
                  struct.children.add(_elem14);
                }
                iprot.m();
              }
              // Presence is non-null-ness, so this call changes nothing; the list assigned above
              // is what marks children as set.
              struct.setChildrenIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, DependencyNode struct) {
      // validate has nothing to check, since both fields are optional; it runs before any output.
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.content != null) {
        oprot.z(CONTENT_FIELD_DESC);
        struct.content.write(oprot);
        oprot.A();
      }
      if (struct.children != null) {
        oprot.z(CHILDREN_FIELD_DESC);
        // The list header is built from TType.STRUCT and the child count. Each child then writes
        // its own content and children before the next child, so the tree goes out depth-first, in
        // list order.
        oprot.F(new fo.e_2(TType.STRUCT, struct.children.size()));
        for (DependencyNode _iter15 : struct.children) {
          _iter15.write(oprot);
        }
        oprot.G();
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
