/*
 * Checks AssetServiceLoader.loadService with interfaces declared here. A resolvable interface must
 * yield an instance of its implementation, and an unresolvable one must yield null. An exception
 * thrown by the implementation's constructor must reach the caller unchanged.
 */
package sdk.main

import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

interface GreetingService

class GreetingServiceImpl : GreetingService

interface FailingService

/**
 * The init block throws, so every attempt to build this class fails.
 */
class FailingServiceImpl : FailingService {
    init {
        throw IllegalStateException("constructor failed")
    }
}

/**
 * Nothing in the document implements it.
 */
interface UnimplementedService

@RunWith(RobolectricTestRunner::class)
class AssetServiceLoaderTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun loadServiceCreatesTheNamedClass() {
        assertTrue(AssetServiceLoader.loadService(context, GreetingService::class.java) is GreetingServiceImpl)
    }

    @Test
    fun missingAssetOrClassGivesNull() {
        assertNull(AssetServiceLoader.loadService(context, Runnable::class.java))
        // Null rather than an exception is expected here.
        assertNull(AssetServiceLoader.loadService(context, UnimplementedService::class.java))
    }

    @Test
    fun failingConstructorIsRethrown() {
        assertThrows(IllegalStateException::class.java) {
            AssetServiceLoader.loadService(context, FailingService::class.java)
        }
    }
}
