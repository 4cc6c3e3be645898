// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch.util.AbstractInvocationHandler), which no
// registry here serves: answers hashCode, equals and toString for a proxy itself and hands every
// other call to handleInvocation().
package net.grandcentrix.thirtyinch.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class AbstractInvocationHandler implements InvocationHandler {
    private static final Object[] NO_ARGS = {};

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (args == null) {
            args = NO_ARGS;
        }
        if (args.length == 0 && method.getName().equals("hashCode")) {
            return hashCode();
        }
        if (args.length == 1 && method.getName().equals("equals")
                && method.getParameterTypes()[0] == Object.class) {
            Object arg = args[0];
            if (arg == null) return false;
            if (proxy == arg) return true;
            // Any proxy with an equal handler counts as equal here, whatever its interfaces;
            // Guava's AbstractInvocationHandler also requires the same proxy interfaces.
            return Proxy.isProxyClass(arg.getClass()) && equals(Proxy.getInvocationHandler(arg));
        }
        if (args.length == 0 && method.getName().equals("toString")) {
            return toString();
        }
        return handleInvocation(proxy, method, args);
    }

    protected abstract Object handleInvocation(Object proxy, Method method, Object[] args) throws Throwable;
}
