package app.util3;

import com.obnomex.component.layout.model.Target;

import java.util.Set;

public final class TargetUtils {
    public static int hashCombine(Set<?> set, int addend, int multiplier) {
        // Uses int arithmetic that wraps on overflow. For example, a set hash of 3 with addend 4
        // and multiplier 31 gives 217.
        return ((set.hashCode() + addend) * multiplier);
    }

    public static String appendTarget(StringBuilder builder, Target target, char c) {
        builder.append(target);
        builder.append(c);
        // Returns the whole buffer, not just the appended part.
        return builder.toString();
    }
}
