package com.priroro.ui.navigation

import kotlinx.serialization.Serializable

// ------------------------------------------------------ SPLASH ROUTE ------------------------------------------------------

@Serializable
data object SplashRoute : NavigationTarget
