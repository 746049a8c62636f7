package errors

/** A device-id (OAID) read from a vendor service failed; [cause] tells why. */
class IdException(cause: Throwable) : Exception(cause)
