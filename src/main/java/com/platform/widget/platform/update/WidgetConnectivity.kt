/*
 * Decides whether the device has a network worth trying an update on, starting from the
 * connectivity service of a Context.
 */
package com.platform.widget.platform.update

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal fun Context.connectivityManager(): ConnectivityManager? {
    return getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}

/**
 * A missing active network or missing capabilities gives false.
 */
internal fun ConnectivityManager.hasUsableUpstream(): Boolean {
    return activeNetwork
        ?.let(::getNetworkCapabilities)
        ?.hasUsableUpstream()
        ?: false
}

/**
 * Any one match is enough, so a Wi-Fi transport counts even without the internet capability.
 */
internal fun NetworkCapabilities.hasUsableUpstream(): Boolean {
    return hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
        hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}
