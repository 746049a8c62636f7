/*
 * Checks how OpenIdConnection stores what it is handed in its ConnectionHolder. A binder whose
 * local interface is attached for the descriptor is kept as it is, any other binder is wrapped in
 * an OpenIdProxy, and a disconnect clears the holder. The second test shows that
 * onServiceConnected with a null binder still clears the service and notifies a thread waiting on
 * the holder's lock.
 */
package openid

import android.content.ComponentName
import android.os.Binder
import android.os.IBinder
import connection.ConnectionHolder
import openidservice.OpenIdInterface
import openidservice.OpenIdProxy
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OpenIdConnectionTest {
    private val name = ComponentName("com.heytap.openid", "IdentifyService")

    @Test
    fun aServiceInThisProcessIsUsedAsItIsAndARemoteOneThroughAProxy() {
        val holder = ConnectionHolder(3)
        val connection = OpenIdConnection(holder)
        val local = object : Binder(), OpenIdInterface {
            override fun asBinder(): IBinder = this
        }
        // attachInterface makes queryLocalInterface return local for this descriptor, so the
        // connection treats it as a service in the same process.
        local.attachInterface(local, "com.heytap.openid.IOpenID")
        connection.onServiceConnected(name, local)
        assertSame(local, holder.service)

        val remote = Binder()
        // A plain Binder has no attached interface, so the holder gets a proxy whose remote is
        // that binder.
        connection.onServiceConnected(name, remote)
        val proxy = holder.service as OpenIdProxy
        assertSame(remote, proxy.remote)

        connection.onServiceDisconnected(name)
        assertNull(holder.service)
    }

    @Test
    fun aWaitingThreadIsWokenEvenWhenTheBinderIsNull() {
        // The shared holder is filled first, so clearing it to null afterwards is visible.
        val holder = OpenIdHolder.sharedHolder
        holder.service = Binder().let { OpenIdProxy().apply { remote = it } }
        val waiting = CountDownLatch(1)
        val woken = CountDownLatch(1)
        val waiter = Thread {
            // The waiter counts down inside the lock and then waits up to ten seconds; woken must
            // fire within five, so only the connection's notify, not the timeout, can pass the
            // test.
            synchronized(holder.lock) {
                waiting.countDown()
                (holder.lock as Object).wait(10_000)
            }
            woken.countDown()
        }
        waiter.start()
        assertTrue(waiting.await(5, TimeUnit.SECONDS))
        synchronized(holder.lock) { } // the waiter has released the lock inside wait()
        // The lock was just free, so the waiter is already inside wait() and this notify cannot
        // arrive before it.
        OpenIdConnection(holder).onServiceConnected(name, null)
        assertTrue(woken.await(5, TimeUnit.SECONDS))
        assertNull(holder.service)
    }
}
