package function;

import kotlin.Function;

/**
 * Its single abstract method invoke lets a lambda implement it.
 */
public interface Function1<P1, R> extends Function<R> {
    /**
     * @param p1 参数一
     * @return 结果
     */
    R invoke(P1 p1);
}
