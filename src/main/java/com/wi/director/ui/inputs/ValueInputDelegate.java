/*
 * Subtype of InputDelegate that declares no methods of its own.
 */
package com.wi.director.ui.inputs;

public interface ValueInputDelegate extends InputDelegate {
}
