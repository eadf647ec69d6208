// Stand-in for Forge's LazyOptional.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * ifPresent always runs on a freshly supplied value, while Forge skips empty optionals and
 * resolves once.
 */
public record LazyOptional<T>(Supplier<T> supplier) {
    public void ifPresent(Consumer<? super T> consumer) {
        consumer.accept(supplier.get());
    }
}
