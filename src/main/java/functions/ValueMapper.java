package functions;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps one value to another inside an Rx chain (flatMap, onErrorResumeNext).
 */
public interface ValueMapper<T, R> extends Function<T, R> {
}
