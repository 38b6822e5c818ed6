package com.priroro.ui.navigation

import kotlinx.serialization.Serializable

// ------------------------------------------------------ SEARCH ROUTE ------------------------------------------------------

@Serializable
data object SearchRoute : NavigationTarget
