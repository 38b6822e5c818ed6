package com.platform.notification.model

/**
 * A push notification as the app's listeners see it: its title, body and data.
 */
data class NotificationPayload(
    @JvmField val title: String?,
    @JvmField val body: String?,
    @JvmField val data: Map<String, *>,
)
