/*
 * Provides a one-shot UDP exchange for subclasses, which supply the host, port and request bytes.
 * The socket opens at construction with a 500 ms receive timeout, and callers then call send(),
 * receive() and close(). Errors are printed, never thrown. Every receive reuses the same 1024-byte
 * buffer, so a later reply overwrites the data of an earlier packet.
 */
package app.net

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Send or receive udp packet
 */
abstract class UdpQuery() {
    private var socket: DatagramSocket? = null
    private var requestBytes: ByteArray? = null
    private val buffer: ByteArray = ByteArray(1024)

    abstract fun getHost(): String
    abstract fun getPort(): Int
    abstract fun buildRequestPacket(): ByteArray

    init {
        try {
            socket = DatagramSocket()
            socket!!.soTimeout = 500
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun close() {
        if (socket != null && !socket!!.isClosed) {
            socket!!.close()
        }
    }

    fun receive(): DatagramPacket {
        var packet = DatagramPacket(buffer, buffer.size)

        try {
            socket?.receive(packet)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Nothing was received, so the packet is returned empty.
            packet.length = 0
        }
        return packet
    }

    fun send() {
        try {
            // The request is rebuilt, and the host resolved again, on each send.
            requestBytes = buildRequestPacket()
            socket!!.send(DatagramPacket(requestBytes!!, requestBytes!!.size, InetAddress.getByName(getHost()), getPort()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
