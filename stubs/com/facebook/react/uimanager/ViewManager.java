// Stand-in for React Native's ViewManager: makes the native views of one JavaScript component type.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> {
    public abstract String getName();
}
