/*
 * Tests the local-network sweep screen against real UDP sockets. answer binds responders on port
 * 137 of loopback addresses and replies to every request with a fixed 90-byte buffer carrying a
 * name from byte 57. connect and setUpDevice make Wi-Fi look attached at a chosen address, and
 * startSweep combines them before opening the activity, whose sweep then runs off the main thread.
 * waitFor polls a view while idling the main looper so posted results land, and closeResponders
 * closes every socket after each test. The last test calls NetBiosNameQuery directly, with no
 * activity.
 */
package com.b01t.wifialerts.activities

import android.Manifest
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import app.binding.WifiDetectorItemBinding
import app.net.NetBiosNameQuery
import com.b01t.wifialerts.R
import com.common.module.view.CustomRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread

/**
 * Makes an EXACTLY measure spec; the detector and scan tests use it to measure and lay out a
 * RecyclerView at a fixed size, so view holders exist for findViewHolderForAdapterPosition.
 */
internal fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

@RunWith(RobolectricTestRunner::class)
class WifiDetectorActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    // Every socket answer opens, kept so that closeResponders can close each after the test.
    private val responders = mutableListOf<DatagramSocket>()

    /** A NetBIOS stand-in on port 137 of [address]: every node status request gets [name] back, in [size] bytes. */
    private fun answer(address: String, name: String, size: Int = 90) {
        val socket = DatagramSocket(null)
        socket.reuseAddress = true
        socket.bind(InetSocketAddress(InetAddress.getByName(address), 137))
        responders += socket
        // A daemon thread, so a responder still blocked in receive does not keep the JVM alive.
        thread(isDaemon = true) {
            val request = DatagramPacket(ByteArray(64), 64)
            // runCatching absorbs the exception receive throws once the socket is closed, and the
            // isClosed check then ends the loop.
            while (!socket.isClosed) runCatching {
                socket.receive(request)
                val reply = ByteArray(90)
                name.toByteArray().copyInto(reply, 57)
                // The buffer always holds the name at offset 57, but only the first size bytes are
                // sent: size 40, as in the last test, cuts the reply off before the name.
                socket.send(DatagramPacket(reply, size, request.socketAddress))
            }
        }
    }

    @After
    fun closeResponders() = responders.forEach { it.close() }

    private fun waitFor(condition: () -> Boolean) {
        // Gives a sweep up to 120 seconds; after that the assertion fails with "sweep did not
        // finish".
        val end = System.currentTimeMillis() + 120_000
        while (!condition()) {
            assertTrue("sweep did not finish", System.currentTimeMillis() < end)
            Thread.sleep(20)
            // Idles between polls so results posted to the main thread reach the views that the
            // condition reads.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Wi-Fi "HomeNet", this device at [address]. */
    private fun connect(address: String) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName(address))
        shadowOf(info).setSSID("HomeNet")
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    /** Location on and Wi-Fi connected, with every host's NetBIOS answered; the screen starts its sweep. */
    private fun startSweep(address: String): WifiDetectorActivity {
        // The wildcard responder, with an empty name, answers for every loopback host that has no
        // responder of its own.
        answer("0.0.0.0", "")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        setUpDevice(app, location = true, connected = true)
        connect(address)
        return Robolectric.buildActivity(WifiDetectorActivity::class.java).setup().get()
    }

    @Test
    fun sweepsTheWifiSubnetListsTheHostsWithTheirNamesAndRefreshSweepsAgain() {
        answer("127.0.0.254", "NAS-BOX")
        answer("127.0.0.253", "PRINTER")
        val activity = startSweep("127.0.0.9")
        val count = activity.findViewById<TextView>(R.id.tvDeviceCount)
        // All of 127.0.0.0/24 answers: 255 hosts, and this device at the bottom.
        waitFor { count.text.toString() == "256" }
        assertTrue(activity.findViewById<TextView>(R.id.tvNetworkName).text.contains("HomeNet"))

        val list = activity.findViewById<CustomRecyclerView>(R.id.rvDevices)
        fun row(position: Int): List<String> {
            list.scrollToPosition(position)
            // Measuring and laying out after the scroll binds a view holder for the position
            // before it is looked up.
            list.measure(exactly(1080), exactly(2000)); list.layout(0, 0, 1080, 2000)
            val row = WifiDetectorItemBinding.bind(list.findViewHolderForAdapterPosition(position)!!.itemView)
            return listOf(row.tvIpAddress.text.toString(), row.tvWifiName.text.toString())
        }
        // Rows run downward from .254; .252 replies with an empty name and gets the unknown-device
        // label, and position 255, the last, is this device.
        assertEquals(listOf("IP: 127.0.0.254", "NAS-BOX"), row(0))
        assertEquals(listOf("IP: 127.0.0.253", "PRINTER"), row(1))
        assertEquals(listOf("IP: 127.0.0.252", activity.getString(R.string.unknown_device)), row(2))
        assertEquals(Build.MODEL + " " + activity.getString(R.string.my_device), row(255)[1])
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llEmptyViewMain).visibility)

        activity.findViewById<View>(R.id.ivRefresh).performClick()
        // Refresh resets the count to 0 at once, before the new sweep fills it again.
        assertEquals("0", count.text.toString())
        waitFor { count.text.toString() == "256" }
    }

    @Test
    fun refreshDuringASweepStopsItSoOnlyTheNewSubnetIsListed() {
        val activity: WifiDetectorActivity
        // While the test holds the active network's info, each sweep waits before its first host.
        synchronized(app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo!!) {
            activity = startSweep("127.0.0.9")
            connect("127.0.1.9")
            activity.findViewById<View>(R.id.ivRefresh).performClick()
        }
        val count = activity.findViewById<TextView>(R.id.tvDeviceCount)
        waitFor { count.text.toString() == "256" }
        // Waits a further second and idles again, so a late host from the stopped sweep would push
        // the count above 256.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("256", count.text.toString())
    }

    @Test
    fun aNetBiosQueryWithoutAWholeReplyGivesNoName() {
        answer("127.0.0.2", "", size = 40)
        assertNull(NetBiosNameQuery("127.0.0.2").readNetBiosName())
        assertNull(NetBiosNameQuery("127.0.0.3").readNetBiosName())
    }
}
