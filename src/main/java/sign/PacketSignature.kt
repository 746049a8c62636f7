package sign

/** The signature a packet is built with (the packet builder takes it but reads nothing from it). */
class PacketSignature
