/*
 * Declares no members, so it serves only as a common marker type.
 */
package com.priroro.ui.navigation;

public interface NavigationTarget {
}
