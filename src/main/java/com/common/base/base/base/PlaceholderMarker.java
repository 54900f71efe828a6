/*
 * Declares a final class with no members, holding no state.
 */
package com.common.base.base.base;

public final class PlaceholderMarker {

}
