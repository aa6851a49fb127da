/*
 * Small generic helpers for null fallbacks, conditional values and list filtering.
 */
package io.channel.plugin.android.extension

fun <T> T?.orElse(other: T): T = this ?: other

fun <T> Boolean.ifTrue(whenTrue: T, whenFalse: T): T = if (this) whenTrue else whenFalse

@JvmName("ifTrueOf")
fun <T> ifTrue(condition: Boolean, whenTrue: T, whenFalse: T): T = if (condition) whenTrue else whenFalse

/**
 * A null element leaves the list as is.
 */
fun <T> List<T>.plusIfNotNull(element: T?): List<T> = if (element != null) this + element else this

// Items whose field contains the keyword (ignoring case), those where it appears earlier first
fun <T> List<T>.keywordFilterWithFieldSorting(keyword: String, detectorField: (T) -> String): List<T> {
    // Example: keyword "an" over "banana", "an", "xan" gives indexes 1, 0, 1, so the order is
    // "an", "xan", "banana", with ties going to the shorter field.
    return map { it to detectorField(it).indexOf(keyword, ignoreCase = true) }
        .filter { (_, index) -> index >= 0 }
        .sortedWith(compareBy<Pair<T, Int>> { (_, index) -> index }.thenBy { (item, _) -> detectorField(item).length })
        .map { (item, _) -> item }
}
