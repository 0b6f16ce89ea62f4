package app.callback

/**
 * A four-argument function whose result type R is also the result type of its Function supertype.
 */
interface QuadFunction<P1, P2, P3, P4, R> : Function<R> {
    fun apply(p1: P1, p2: P2, p3: P3, p4: P4): R
}
