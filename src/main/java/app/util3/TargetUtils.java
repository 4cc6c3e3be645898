package app.util3;

import com.obnomex.component.layout.model.Target;

import java.util.Set;

public final class TargetUtils {
    public static int hashCombine(Set<?> set, int i, int i2) {
        // Uses int arithmetic that wraps on overflow. For example, a set hash of 3 with i 4 and i2
        // 31 gives 217.
        return ((set.hashCode() + i) * i2);
    }

    public static String appendTarget(StringBuilder builder, Target target, char c) {
        builder.append(target);
        builder.append(c);
        // Returns the whole buffer, not just the appended part.
        return builder.toString();
    }
}
