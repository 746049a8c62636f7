// Stand-in for the Channel event bus library: the envelope in which the bus carries each event,
// with the tag it was sent under (null for an untagged event).
package bus

class ChannelEvent(val event: Any, val tag: String?) {

    /** The event, under the name most receivers read it by. */
    val payload: Any get() = event
}
