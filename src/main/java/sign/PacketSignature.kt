package sign

/** The signature a packet is built with: its bytes. */
class PacketSignature(@JvmField val bytes: ByteArray)
