/*
 * Checks TimeCut's date trimming, null handling, the view-count cap and the countdown format.
 */
package com.app.zzqx.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeCutTest {

    @Test
    fun cutsDatesCountsAndCountdowns() {
        assertEquals("2023-01-05", TimeCut.cut("2023-01-05 10:20"))
        assertEquals("", TimeCut.cut(null))
        assertEquals("9999+", TimeCut.viewCountCut("10000"))
        assertEquals("abc", TimeCut.viewCountCut("abc"))
        // 90005000 ms is 25 h 0 min 5 s; the expected "01:00:05" shows that whole days are
        // dropped.
        assertEquals("01:00:05", TimeCut.toCountdown(90005000))
    }
}
