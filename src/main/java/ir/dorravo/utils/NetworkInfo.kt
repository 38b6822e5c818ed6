package ir.dorravo.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

/** The connection a device is on, as the Metrix SDK reports it. */
sealed class NetworkInfo

/** A cellular connection: its type and generation, and the operator's and cell's codes where known. */
class CellularNetworkInfo(
    @JvmField val networkType: String?, @JvmField val generation: String?, @JvmField val mnc: Int?, @JvmField val mcc: Int?,
    @JvmField val cid: Int?, @JvmField val lac: Int?,
) : NetworkInfo()

/** A Wi-Fi connection and the access point's BSSID. */
class WifiNetworkInfo(@JvmField val bssid: String?) : NetworkInfo()

object VpnNetworkType : NetworkInfo()

object EthernetNetworkType : NetworkInfo()

object DisconnectedNetworkType : NetworkInfo()

object UnknownNetworkType : NetworkInfo()

/* The system services the helper reads, fetched on first use. */
class TelephonyManagerProvider(private val helper: NetworkInfoHelper) : () -> Any? {
    override fun invoke(): Any? = helper.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
}

class ConnectivityManagerProvider(private val helper: NetworkInfoHelper) : () -> Any? {
    override fun invoke(): Any? = helper.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}

class WifiManagerProvider(private val helper: NetworkInfoHelper) : () -> Any? {
    override fun invoke(): Any? = helper.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
}
