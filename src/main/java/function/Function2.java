package function;

import kotlin.Function;

/**
 * Its single abstract method invoke lets a lambda implement it.
 */
public interface Function2<P1, P2, R> extends Function<R> {
    /**
     * @param p1 参数一
     * @param p2 参数二
     * @return 结果
     */
    R invoke(P1 p1, P2 p2);
}
