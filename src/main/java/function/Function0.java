/*
 * Generic zero-argument function type over Kotlin's Function, declaring no members.
 */
package function;

import kotlin.Function;

public interface Function0<R> extends Function<R> {
}
