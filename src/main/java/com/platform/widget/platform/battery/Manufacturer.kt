/*
 * Lowercase manufacturer strings that are matched against the lowercased build manufacturer to
 * pick vendor battery settings intents.
 */
package com.platform.widget.platform.battery

internal object Manufacturer {
    const val XIAOMI = "xiaomi"
    const val REDMI = "redmi"
    const val POCO = "poco"

    const val SAMSUNG = "samsung"
    const val HUAWEI = "huawei"
    const val HONOR = "honor"
    const val OPPO = "oppo"
    const val REALME = "realme"
    const val VIVO = "vivo"
}
