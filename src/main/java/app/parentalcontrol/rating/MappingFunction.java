package app.parentalcontrol.rating;

import functional.Mapper;

import app.util.function.ThrowingFunction;

/**
 * Applies the wrapped mapper to each item.
 */
public final class MappingFunction implements ThrowingFunction {

    public final int type;
    public final Mapper mapper;

    public MappingFunction(Mapper mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    /**
     * The mapper's result is returned as is; type plays no part in this call.
     */
    @Override
    public final Object apply(Object item) {
        return mapper.invoke(item);
    }
}
