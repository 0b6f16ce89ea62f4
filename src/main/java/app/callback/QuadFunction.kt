package app.callback

/**
 * A four-argument function whose result type R is also the result type of its Function supertype.
 */
interface QuadFunction<P1, P2, P3, P4, R> : Function<R> {
    fun apply(a: P1, b: P2, c: P3, d: P4): R
}
