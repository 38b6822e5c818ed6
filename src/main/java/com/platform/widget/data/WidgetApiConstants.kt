/*
 * Fixed route paths, asset codes, pair symbols and the daily history period shared by the widget's
 * data layer.
 */
package com.platform.widget.data

internal object WidgetApiConstants {
    const val ROUTE_EXCHANGE_RATES = "/apigw/price/exchangerates"
    const val ROUTE_MARKET_CHANGES = "/apigw/v1/market-changes"
    const val ROUTE_HISTORY_PERIOD = "/apigw/v1/history-period"

    const val ASSET_GOLD = "GOLD"
    const val ASSET_SILVER = "SLVR"

    /**
     * Each pair symbol joins an asset code above to IRR with a hyphen.
     */
    const val SYMBOL_GOLD_IRR = "GOLD-IRR"
    const val SYMBOL_SILVER_IRR = "SLVR-IRR"

    const val HISTORY_PERIOD_DAY = "DAY"
}
