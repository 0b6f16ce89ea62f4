/*
 * Provides a prefixed WorkManager log tag and two extensions that complete a SettableFuture with a
 * success or failure worker result.
 */
package app.tracking

import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.ListenableWorker

/**
 * The tag is built once through Logger.tagWithPrefix.
 */
val tag: String = Logger
    .tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Each call returns set()'s Boolean result, which is false if the future was already completed.
 */
fun SettableFuture<ListenableWorker.Result>.setSucceeded(): Boolean = setSuccessResult()

fun SettableFuture<ListenableWorker.Result>.setFailed(): Boolean = setFailureResult()


private fun SettableFuture<ListenableWorker.Result>.setSuccessResult(): Boolean
        = this.set(ListenableWorker.Result.success())

private fun SettableFuture<ListenableWorker.Result>.setFailureResult(): Boolean
        = this.set(ListenableWorker.Result.failure())
