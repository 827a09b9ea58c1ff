// Stand-in for DataFixerUpper: com.mojang.datafixers.kinds.Applicative, reduced to the one operation Products.Pn#apply needs.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    interface Mu {
    }

    /** Combines the parts into one value: {@code combine} receives the parts' values in order. */
    <R> App<F, R> liftN(List<? extends App<F, ?>> parts, Function<Object[], R> combine);
}
