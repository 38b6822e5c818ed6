package ir.dorravo.utils.common

import java.util.concurrent.TimeUnit

/** A length of time: an amount and its unit. */
class Time(@JvmField val value: Long, @JvmField val unit: TimeUnit) {
    fun toMillis(): Long = unit.toMillis(value)
}

fun millis(value: Long) = Time(value, TimeUnit.MILLISECONDS)
