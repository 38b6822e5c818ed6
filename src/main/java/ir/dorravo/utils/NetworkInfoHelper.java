/*
 * Reports what kind of network the device is on and, for cellular connections, details of that
 * connection. getNetworkType reads the capabilities of the active network and picks one result by
 * transport, handing off to getCellularInfo for cellular and to getWifiBssid for Wi-Fi. The three
 * system services are held as lazy values and read through getValue at each use, so any of them
 * may come back null and every caller checks for that. Missing permissions yield unknown or null
 * values rather than an exception.
 */
package ir.dorravo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import ir.dorravo.internal.log.Mlog;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonPair;
import unnamed.LazyValue;
import unnamed.SynchronizedLazyValue;

public final class NetworkInfoHelper {
    /**
     * Used for every runtime permission check in this class.
     */
    public final Context context;
    public final LazyValue telephonyManager;
    public final LazyValue connectivityManager;
    public final LazyValue wifiManager;

    public NetworkInfoHelper(Context ctx) {
        this.context = ctx;
        this.telephonyManager = new SynchronizedLazyValue(new TelephonyManagerProvider(this));
        this.connectivityManager = new SynchronizedLazyValue(new ConnectivityManagerProvider(this));
        this.wifiManager = new SynchronizedLazyValue(new WifiManagerProvider(this));
    }

    /**
     * Builds the result from three separate probes: the radio technology (name and generation),
     * the operator code split into MCC and MNC, and the GSM cell id and location area code. Each
     * probe falls back to unknown or null on its own, so a failure in one does not blank the
     * others.
     */
    public final CellularNetworkInfo getCellularInfo() {
        // Network type name and generation
        JsonPair networkType;
        // 0 is PackageManager.PERMISSION_GRANTED; without READ_PHONE_STATE the type is reported as
        // unknown/unknown.
        if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
            Integer dataNetworkType;
            // API 30 and up read the data network type, while older levels use getNetworkType. A
            // null manager maps to 0, which lands in the default case.
            if (Build.VERSION.SDK_INT >= 30) {
                TelephonyManager telephonyManager = (TelephonyManager) this.telephonyManager.getValue();
                dataNetworkType = telephonyManager != null ? Integer.valueOf(telephonyManager.getDataNetworkType()) : null;
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) this.telephonyManager.getValue();
                dataNetworkType = telephonyManager != null ? Integer.valueOf(telephonyManager.getNetworkType()) : null;
            }
            // Cases follow the TelephonyManager NETWORK_TYPE_* constants. For example, 13 yields
            // ("lte", "4g") and 20 yields ("nr", "5g"); 0 and any value above 20 fall to unknown.
            switch (dataNetworkType == null ? 0 : dataNetworkType) {
                case 1:
                    networkType = new JsonPair("gprs", "2g");
                    break;
                case 2:
                    networkType = new JsonPair("edge", "2g");
                    break;
                case 3:
                    networkType = new JsonPair("umts", "3g");
                    break;
                case 4:
                    networkType = new JsonPair("cdma", "2g");
                    break;
                case 5:
                    networkType = new JsonPair("evdo_0", "3g");
                    break;
                case 6:
                    networkType = new JsonPair("evdo_a", "3g");
                    break;
                case 7:
                    networkType = new JsonPair("1xrtt", "2g");
                    break;
                case 8:
                    networkType = new JsonPair("hsdpa", "3g");
                    break;
                case 9:
                    networkType = new JsonPair("hsupa", "3g");
                    break;
                case 10:
                    networkType = new JsonPair("hspa", "3g");
                    break;
                case 11:
                    networkType = new JsonPair("iden", "2g");
                    break;
                case 12:
                    networkType = new JsonPair("evdo_b", "3g");
                    break;
                case 13:
                    networkType = new JsonPair("lte", "4g");
                    break;
                case 14:
                    networkType = new JsonPair("ehrpd", "3g");
                    break;
                case 15:
                    networkType = new JsonPair("hspap", "3g");
                    break;
                case 16:
                    networkType = new JsonPair("gsm", "2g");
                    break;
                case 17:
                    networkType = new JsonPair("scdma", "3g");
                    break;
                case 18:
                    networkType = new JsonPair("iwam", "4g");
                    break;
                case 19:
                    networkType = new JsonPair("lte_ca", "4g");
                    break;
                case 20:
                    networkType = new JsonPair("nr", "5g");
                    break;
                default:
                    networkType = new JsonPair("unknown", "unknown");
                    break;
            }
        } else {
            networkType = new JsonPair("unknown", "unknown");
        }
        // first holds the technology name and second its generation label.
        String networkTypeName = (String) networkType.first;
        String generation = (String) networkType.second;

        // Operator code, only when a phone radio and a SIM are present
        String networkOperator;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.telephonyManager.getValue();
            // 0 is PHONE_TYPE_NONE and 1 is SIM_STATE_ABSENT, so a device with no radio or no SIM
            // gets no operator. A null manager passes both checks and then yields null at the
            // read.
            if (telephonyManager == null || telephonyManager.getPhoneType() != 0) {
                TelephonyManager telephonyManager2 = (TelephonyManager) this.telephonyManager.getValue();
                if (telephonyManager2 == null || telephonyManager2.getSimState() != 1) {
                    TelephonyManager telephonyManager3 = (TelephonyManager) this.telephonyManager.getValue();
                    networkOperator = telephonyManager3 != null ? telephonyManager3.getNetworkOperator() : null;
                    // An empty operator string is treated the same as null.
                    if (networkOperator == null || networkOperator.length() <= 0) {
                        networkOperator = null;
                    }
                } else {
                    networkOperator = null;
                }
            } else {
                networkOperator = null;
            }
        } catch (Throwable e) {
            networkOperator = null;
        }

        // The first three digits are the MCC, the rest is the MNC
        Integer mnc = null;
        Integer mcc = null;
        // For "310260" the MCC is 310 and the MNC is 260. Integer parsing drops leading zeros, so
        // "310010" gives an MNC of 10. Each parse is caught separately: "310" keeps MCC 310 with a
        // null MNC, and a string shorter than three characters leaves both null.
        if (networkOperator != null) {
            try {
                mnc = Integer.valueOf(networkOperator.substring(3));
            } catch (Throwable ignored) {
            }
            try {
                mcc = Integer.valueOf(networkOperator.substring(0, 3));
            } catch (Throwable ignored) {
            }
        }

        // Cell id and location area code of the first GSM cell, falling back to the legacy cell location
        Integer cid = null;
        Integer lac = null;
        try {
            // Cell identity needs either location permission; with neither, cid and lac stay null.
            if (context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0
                    || context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
                TelephonyManager telephonyManager = (TelephonyManager) this.telephonyManager.getValue();
                List<CellInfo> allCellInfo = telephonyManager != null ? telephonyManager.getAllCellInfo() : null;
                CellIdentityGsm firstGsmCellIdentity;
                if (allCellInfo != null) {
                    ArrayList<CellInfoGsm> gsmCells = new ArrayList<>();
                    // Only GSM entries are kept, so a device that reports only non-GSM cells ends
                    // with no identity here. The first GSM entry in list order wins.
                    for (CellInfo cellInfo : allCellInfo) {
                        if (cellInfo instanceof CellInfoGsm) {
                            gsmCells.add((CellInfoGsm) cellInfo);
                        }
                    }
                    firstGsmCellIdentity = gsmCells.isEmpty() ? null : gsmCells.get(0).getCellIdentity();
                } else {
                    firstGsmCellIdentity = null;
                }
                cid = firstGsmCellIdentity != null ? Integer.valueOf(firstGsmCellIdentity.getCid()) : null;
                lac = firstGsmCellIdentity != null ? Integer.valueOf(firstGsmCellIdentity.getLac()) : null;
                // Falls back to the older getCellLocation only when the cell list produced
                // nothing. A null location, or one that is not a GsmCellLocation, makes the cast
                // or the getter throw, and the catch below resets both values to null.
                if (cid == null && lac == null) {
                    TelephonyManager telephonyManager2 = (TelephonyManager) this.telephonyManager.getValue();
                    CellLocation cellLocation = telephonyManager2 != null ? telephonyManager2.getCellLocation() : null;
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                    cid = Integer.valueOf(gsmCellLocation.getCid());
                    lac = Integer.valueOf(gsmCellLocation.getLac());
                }
            }
        } catch (Throwable e) {
            cid = null;
            lac = null;
        }
        return new CellularNetworkInfo(networkTypeName, generation, mnc, mcc, cid, lac);
    }

    /**
     * Tests transports in the order Wi-Fi, cellular, VPN, Ethernet, so a network reporting several
     * transports is classed by the first match. Without ACCESS_NETWORK_STATE the result is
     * unknown. With the permission but no manager or no capabilities, the result is disconnected.
     */
    public final NetworkInfo getNetworkType() {
        try {
            if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                ConnectivityManager connectivityManager = (ConnectivityManager) this.connectivityManager.getValue();
                if (connectivityManager != null) {
                    ConnectivityManager connectivityManager2 = (ConnectivityManager) this.connectivityManager.getValue();
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(
                            connectivityManager2 != null ? connectivityManager2.getActiveNetwork() : null);
                    if (networkCapabilities != null) {
                        // Transport constants: 1 is Wi-Fi, 0 is cellular, 4 is VPN and 3 is
                        // Ethernet.
                        if (networkCapabilities.hasTransport(1)) {
                            WifiInfo wifiInfo = null;
                            // Transport info exists only from API 29; before that wifiInfo stays
                            // null, and getWifiBssid decides where the BSSID comes from.
                            if (Build.VERSION.SDK_INT >= 29) {
                                TransportInfo transportInfo = networkCapabilities.getTransportInfo();
                                if (transportInfo instanceof WifiInfo) {
                                    wifiInfo = (WifiInfo) transportInfo;
                                }
                            }
                            return new WifiNetworkInfo(getWifiBssid(wifiInfo));
                        }
                        if (networkCapabilities.hasTransport(0)) {
                            return getCellularInfo();
                        }
                        if (networkCapabilities.hasTransport(4)) {
                            return VpnNetworkType.INSTANCE;
                        }
                        if (networkCapabilities.hasTransport(3)) {
                            return EthernetNetworkType.INSTANCE;
                        }
                        return UnknownNetworkType.INSTANCE;
                    }
                }
                return DisconnectedNetworkType.INSTANCE;
            }
            return UnknownNetworkType.INSTANCE;
        } catch (Exception e) {
            Mlog.INSTANCE.error("Utils", "Failed to get network type in NetworkInfoHelper", e);
            return UnknownNetworkType.INSTANCE;
        }
    }

    /**
     * From API 31 the BSSID comes only from the passed WifiInfo, and null yields null. Below 31
     * the argument is ignored: the connection info is read from WifiManager when ACCESS_WIFI_STATE
     * is granted, otherwise the result is null.
     */
    public final String getWifiBssid(WifiInfo wifiInfo) {
        if (Build.VERSION.SDK_INT >= 31) {
            if (wifiInfo == null) {
                return null;
            }
        } else if (context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") != 0) {
            return null;
        } else {
            WifiManager wifiManager = (WifiManager) this.wifiManager.getValue();
            wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return null;
            }
        }
        return wifiInfo.getBSSID();
    }
}
