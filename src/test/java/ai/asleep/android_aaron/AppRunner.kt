package ai.asleep.android_aaron

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric, with the manifest's content providers installed before Application.onCreate as a device does
 * (FirebaseInitProvider creates the default FirebaseApp there); after each test it lets the app's queued
 * preference writes finish (Harness.settle).
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /** Before the application is torn down and the looper reset: let the app's queued preference writes finish. */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        try {
            val harness = bootstrappedMethod.declaringClass.classLoader.loadClass("ai.asleep.android_aaron.Harness")
            harness.getMethod("settle").invoke(harness.getField("INSTANCE").get(null))
        } finally {
            super.afterTest(method, bootstrappedMethod)
        }
    }
}
