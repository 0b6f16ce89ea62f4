package app.callback

import app.function.ResultCallback

/**
 * A four-argument function whose result type R is also the type of its ResultCallback.
 */
interface QuadFunction<P1, P2, P3, P4, R> : ResultCallback<R> {
    fun apply(a: P1, b: P2, c: P3, d: P4): R
}
