/*
 * Generic three-argument function type over Kotlin's Function, declaring no members.
 */
package function;

import kotlin.Function;

public interface Function3<P1, P2, P3, R> extends Function<R> {
}
