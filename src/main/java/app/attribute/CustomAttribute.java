/*
 * Stores one named value in the field chosen by its integer type code: 900, 902 and 906 use
 * integerValue; 901 and 905 use floatValue; 903 uses stringValue; 904 uses booleanValue. setValue
 * and toString both switch on that code. The typed constructors write a field directly, while the
 * Object-taking constructors go through setValue.
 */
package app.attribute;

import java.lang.StringBuilder;
import java.lang.StringBuilder;

import app.text.TextUtils2;

public final class CustomAttribute {
    public boolean booleanValue;
    /**
     * floatValue starts at NaN and integerValue at Integer.MIN_VALUE, and each keeps that value
     * until a constructor or setValue writes it.
     */
    public float floatValue = Float.NaN;
    public int integerValue = Integer.MIN_VALUE;
    public String name;
    public String stringValue = null;
    public int type;

    /**
     * Copies all six fields, including value fields that the source's type code does not use.
     */
    public CustomAttribute(CustomAttribute source) {
        this.name = source.name;
        this.type = source.type;
        this.integerValue = source.integerValue;
        this.floatValue = source.floatValue;
        this.stringValue = source.stringValue;
        this.booleanValue = source.booleanValue;
    }

    public CustomAttribute(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public CustomAttribute(String name, int type, float value) {
        this.name = name;
        this.type = type;
        this.floatValue = value;
    }

    public CustomAttribute(String name, int type, int value) {
        this.name = name;
        this.type = type;
        // Code 901 keeps its value in floatValue, so an int is widened (3 becomes 3.0f). Any other
        // code, 903 and 904 included, stores the int in integerValue.
        if (type == 901) {
            this.floatValue = (float) value;
        } else {
            this.integerValue = value;
        }
    }

    public CustomAttribute(String name, int type, String value) {
        this.name = name;
        this.type = type;
        this.stringValue = value;
    }

    public CustomAttribute(String name, int type, boolean value) {
        this.name = name;
        this.type = type;
        this.booleanValue = value;
    }

    public CustomAttribute(String name, int type, Object value) {
        this.name = name;
        this.type = type;
        setValue(value);
    }

    public CustomAttribute(CustomAttribute source, Object value) {
        this.name = source.name;
        this.type = source.type;
        setValue(value);
    }

    /**
     * The argument must be the boxed type the code expects, or the cast throws ClassCastException.
     * A null throws NullPointerException on unboxing for every code except 903. Unknown codes
     * leave every field unchanged.
     */
    public final void setValue(Object value) {
        switch (this.type) {
            case 900:
                this.integerValue = ((Integer) value).intValue();
                return;
            case 901:
                this.floatValue = ((Float) value).floatValue();
                return;
            case 903:
                this.stringValue = (String) value;
                return;
            case 904:
                this.booleanValue = ((Boolean) value).booleanValue();
                return;
            case 905:
                this.floatValue = ((Float) value).floatValue();
                return;
            case 906:
                this.integerValue = ((Integer) value).intValue();
                return;
            // 902 breaks out of the switch and reaches the integerValue assignment below it.
            case 902:
                break;
            default:
                return;
        }
        this.integerValue = ((Integer) value).intValue();
    }

    @Override
    public final String toString() {
        String prefix = new StringBuilder().append(this.name).append(':').toString();
        switch (this.type) {
            case 900:
                return new StringBuilder(prefix).append(this.integerValue).toString();
            case 901:
                return new StringBuilder(prefix).append(this.floatValue).toString();
            case 902:
                StringBuilder stringBuilder = new StringBuilder(prefix);
                // Zero-padded to eight hex digits
                String hex = new StringBuilder("00000000").append(Integer.toHexString(this.integerValue)).toString();
                // Takes the last eight characters. For example, 255 gives "00000000ff" and prints
                // "#000000ff", and -1 gives "00000000ffffffff" and prints "#ffffffff".
                return stringBuilder.append(new StringBuilder("#").append(hex.substring(hex.length() - 8)).toString()).toString();
            case 903:
                return new StringBuilder(prefix).append(this.stringValue).toString();
            case 904:
                return new StringBuilder(prefix).append(Boolean.valueOf(this.booleanValue)).toString();
            case 905:
                return new StringBuilder(prefix).append(this.floatValue).toString();
            // Codes with no case here, 906 among them, return TextUtils2.orDefault applied to the
            // prefix instead of a value.
            default:
                return TextUtils2.orDefault(prefix, "????");
        }
    }
}
