package app.function

/**
 * Marks a function type whose result is of type R (QuadFunction extends it).
 */
interface ResultCallback<R>
