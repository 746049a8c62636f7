/*
 * Tests OaidProxy, the client side of a binder interface, by pointing its remote at the in-process
 * FakeService. Calling transact on a local Binder runs its onTransact directly, so the fake sees
 * each parcel the proxy writes. It checks the interface token, records the transaction code and
 * the callback binder, and writes either no exception or the configured one into the reply. The
 * proxy reads that reply back.
 */
package oaid

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OaidProxyTest {
    /** The service side: checks the token, keeps what it got, and answers with [failure] when set. */
    private class FakeService(val failure: Exception? = null) : Binder() {
        val codes = mutableListOf<Int>()
        val callbacks = mutableListOf<IBinder?>()
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // enforceInterface throws SecurityException if the proxy wrote a different token, so
            // every recorded call carried the expected one.
            data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDService")
            codes += code
            // Reads the binder the proxy wrote after the token; a null callback arrives as null.
            callbacks += data.readStrongBinder()
            // writeException stores the exception's class and message in the reply; the reading
            // side's readException throws a new exception of that class, as in the
            // SecurityException test.
            if (failure == null) reply!!.writeNoException() else reply!!.writeException(failure)
            return true
        }
    }

    /**
     * The first test expects the binder sent for this callback to be the callback object itself.
     */
    private class Callback : OaidCallbackBinder() {
        override fun onResultValues(code: Int, longValue: Long, boolValue: Boolean, floatValue: Float, doubleValue: Double, stringValue: String?) {}
        override fun onResultBundle(code: Int, bundle: Bundle?) {}
    }

    @Test
    fun bothCallsSendTheCallbackBinderUnderTheirTransactions() {
        val service = FakeService()
        val proxy = OaidProxy().apply { remote = service }
        val callback = Callback()
        proxy.requestOaid(callback)
        proxy.unregisterCallback(null)
        // requestOaid is sent as transaction 3 and unregisterCallback as 2, recorded in call
        // order.
        assertEquals(listOf(3, 2), service.codes)
        assertSame(callback, service.callbacks[0])
        assertEquals(null, service.callbacks[1])
        // The proxy's asBinder returns its remote.
        assertSame(service, proxy.asBinder())
    }

    @Test
    fun anExceptionWrittenByTheServiceIsRethrown() {
        val proxy = OaidProxy().apply { remote = FakeService(SecurityException("denied")) }
        val thrown = assertThrows(SecurityException::class.java) { proxy.requestOaid(Callback()) }
        assertEquals("denied", thrown.message)
    }

    @Test
    fun aCallbackThatIsNoBinderFailsBeforeSending() {
        val service = FakeService()
        val proxy = OaidProxy().apply { remote = service }
        val plain = object : OaidCallback {
            override fun asBinder(): IBinder? = null
            override fun onResultValues(code: Int, longValue: Long, boolValue: Boolean, floatValue: Float, doubleValue: Double, stringValue: String?) {}
            override fun onResultBundle(code: Int, bundle: Bundle?) {}
        }
        // A callback whose asBinder is null makes unregisterCallback throw ClassCastException, and
        // the empty codes list shows no transaction was sent.
        assertThrows(ClassCastException::class.java) { proxy.unregisterCallback(plain) }
        assertEquals(emptyList<Int>(), service.codes)
    }
}
