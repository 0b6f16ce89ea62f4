package app.tracking

import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.l_2

val tag: String = Logger
    .tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Both return the result of set: false if the future was already completed, and then its value
 * stays unchanged.
 */
fun SettableFuture<l_2.a_2>.isSucceeded(): Boolean = hasSucceededState()

fun SettableFuture<l_2.a_2>.isFailed(): Boolean = hasFailedState()


private fun SettableFuture<l_2.a_2>.hasSucceededState(): Boolean
        = this.set(l_2.a_2.a())

private fun SettableFuture<l_2.a_2>.hasFailedState(): Boolean
        = this.set(l_2.a_2.b())
