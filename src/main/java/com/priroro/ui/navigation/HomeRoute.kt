/*
 * Groups the home destinations under one serializable object, and each nested route is itself a
 * NavigationTarget.
 */
package com.priroro.ui.navigation

import kotlinx.serialization.Serializable

// ------------------------------------------------------ HOME ROUTE ------------------------------------------------------

@Serializable
data object HomeRoute : NavigationTarget {

    @Serializable
    data object HomeMainRoute : NavigationTarget

    /**
     * Details destination keyed by posterId; category may be left out and then stays null.
     */
    @Serializable
    data class HomeDetailsRoute(
        val posterId: Int,
        val category: String? = null
    ) : NavigationTarget
}
