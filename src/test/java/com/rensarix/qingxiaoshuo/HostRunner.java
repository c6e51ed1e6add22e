package com.rensarix.qingxiaoshuo;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Robolectric as the app's host, with the stand-in backend: the server starts once per JVM and the setting
 * (qingxiaoshuo.api / qingxiaoshuo.author) points UrlUtils at it before any app class loads. The server's classes
 * stay outside the sandbox, so that tests and the app share the one server.
 */
public class HostRunner extends RobolectricTestRunner {
    static {
        StubServer.pointApp();
    }

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver").build();
    }

    /** The test's activities close as it ends (Host.closeAll, in the test's sandbox), before Robolectric resets. */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(Host.class.getName())
                    .getMethod("closeAll").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
