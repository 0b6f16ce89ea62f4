package app.net

class NetBiosNameQuery(private val ipAddress: String) : UdpQuery() {
    private val port = 137

    override fun getHost(): String {
        return ipAddress
    }

    override fun getPort(): Int {
        return port
    }

    // NetBIOS node status request for the wildcard name "*"
    override fun buildRequestPacket(): ByteArray {
        val packet = ByteArray(50)
        packet[0] = 0x00
        packet[1] = 0x00
        packet[2] = 0x00
        packet[3] = 0x10
        packet[4] = 0x00
        packet[5] = 0x01
        packet[6] = 0x00
        packet[7] = 0x00
        packet[8] = 0x00
        packet[9] = 0x00
        packet[10] = 0x00
        packet[11] = 0x00
        packet[12] = 0x20
        packet[13] = 0x43
        packet[14] = 0x4b

        for (i in 15..44) {
            packet[i] = 0x41
        }

        packet[45] = 0x00
        packet[46] = 0x00
        packet[47] = 0x21
        packet[48] = 0x00
        packet[49] = 0x01
        return packet
    }

    /**
     * Sends the request and reads the first name of the reply, trimmed.
     */
    fun readNetBiosName(): String? {
        // Waits up to the socket timeout. On timeout no exception reaches here, and the packet
        // comes back empty.
        send()
        val packet = receive()
        var name: String?

        if (packet.length > 56) {
            val netBiosName = StringBuilder(50)

            for (i in 1..15) {
                // Reads 15 bytes at offsets 57 to 71. Each byte becomes the char with the same
                // code, 0 to 255.
                val c = (packet.data[i + 56].toInt() and 0xFF).toChar()
                netBiosName.append(c)
            }

            close()
            // Trims chars up to and including space from both ends, as String.trim does. For
            // example, "  PC1   " gives "PC1", and all padding gives "".
            name = netBiosName.toString().trim { it <= ' ' }
        } else {
            close()
            name = null
        }

        return name
    }
}
