package com.priroro.ui.navigation

import kotlinx.serialization.Serializable

// ------------------------------------------------------ PROFILE ROUTE ------------------------------------------------------

@Serializable
data object ProfileRoute : NavigationTarget
