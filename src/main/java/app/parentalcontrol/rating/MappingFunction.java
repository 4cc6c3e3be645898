/*
 * Adapts a Kotlin single-argument function to the ThrowingFunction interface by handing apply to
 * it.
 */
package app.parentalcontrol.rating;

import kotlin.jvm.functions.Function1;

import app.util.function.ThrowingFunction;

/**
 * Applies the wrapped mapper to each item.
 */
public final class MappingFunction implements ThrowingFunction {

    public final int type;
    public final Function1 mapper;

    public MappingFunction(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object item) {
        // Returns whatever the mapper returns; the type field plays no part in the call.
        return mapper.invoke(item);
    }
}
