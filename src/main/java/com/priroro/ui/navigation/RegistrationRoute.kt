package com.priroro.ui.navigation

import kotlinx.serialization.Serializable

// ------------------------------------------------------ REGISTRATION ROUTE ------------------------------------------------------

@Serializable
data object RegistrationRoute : NavigationTarget
