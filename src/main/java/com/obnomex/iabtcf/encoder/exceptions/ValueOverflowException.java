/*
 * Unchecked exception that records an out-of-range value together with, when known, the allowed
 * maximum and the field definition involved. Each constructor fills a different set of the three
 * Optional fields and leaves the rest empty. toString prints all three fields.
 */
package com.obnomex.iabtcf.encoder.exceptions;

import com.iabtcf.utils.FieldDefs;

import java.util.Optional;

public class ValueOverflowException extends RuntimeException {

    private static final long serialVersionUID = 8604885489107552868L;
    public final Optional<Long> value;
    public final Optional<Long> max;
    public final Optional<FieldDefs> field;

    public ValueOverflowException() {
        this.max = Optional.empty();
        this.value = Optional.empty();
        this.field = Optional.empty();
    }

    public ValueOverflowException(final long value, final long max) {
        this.max = Optional.of(max);
        this.value = Optional.of(value);
        this.field = Optional.empty();
    }

    public ValueOverflowException(final long value, final FieldDefs field) {
        this.max = Optional.empty();
        this.value = Optional.of(value);
        // ofNullable turns a null field into an empty Optional instead of throwing.
        this.field = Optional.ofNullable(field);
    }

    /**
     * This constructor fills both max and field.
     */
    public ValueOverflowException(final long value, final long max, final FieldDefs field) {
        this.max = Optional.of(max);
        this.value = Optional.of(value);
        // Unlike the value-and-field constructor, Optional.of here throws NullPointerException
        // when field is null.
        this.field = Optional.of(field);
    }

    @Override
    public final String toString() {
        // Empty slots print as Optional.empty, so the text always shows all three fields.
        return "ValueOverflowException [field=" + this.field + "" +
                ", max=" + this.max + "" +
                ", value=" + this.value + "]";
    }
}
