/*
 * Checks that whileSelect repeats its select until a clause returns false. The channel holds 1, 2,
 * 3, 0, 5, and the clause returns false on 0.
 */
package app.coroutines.select

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class WhileSelectTest {
    @Test
    fun whileSelectLoopsUntilAClauseReturnsFalse() = runBlocking {
        val numbers = Channel<Int>(Channel.UNLIMITED)
        listOf(1, 2, 3, 0, 5).forEach { numbers.trySend(it) }
        val seen = mutableListOf<Int>()
        whileSelect {
            numbers.onReceive {
                seen += it
                it != 0
            }
        }
        // The loop stops after 0, so 5 is never received.
        assertEquals(listOf(1, 2, 3, 0), seen)
    }
}
