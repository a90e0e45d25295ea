package app.coroutines.select

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.select

/**
 * A small extension that makes it possible to repeatedly
 * perform operations inside a [select] function.
 * Items in the [builder] should return `true` to continue selecting,
 * or `false` to stop.
 */
@ExperimentalCoroutinesApi
public suspend inline fun whileSelect(crossinline builder: SelectBuilder<Boolean>.() -> Unit) {
    // The builder's clauses are registered afresh on each pass; the loop ends once the chosen
    // clause returns false.
    do {
        val continueLoop = select(builder)
    } while (continueLoop)
}
