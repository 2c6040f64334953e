// Stand-in for React Native's ReactShadowNode: the layout node of a native view (no layout engine
// here).
package com.facebook.react.uimanager;

public interface ReactShadowNode<T extends ReactShadowNode> {
}
