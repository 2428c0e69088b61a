/*
 * Holds thirteen mutable boolean flags, all false by default, as a data class, so equality,
 * hashing and copy cover every flag. enableAll switches a fixed subset of them on. toString builds
 * its text by putting each flag's value after a prefix from StringDecoder.decode, then closes with
 * ")".
 */
package unnamed

data class BoolFlags(
    var enabled: Boolean = false,
    var active: Boolean = false,
    var checked: Boolean = false,
    var hidden: Boolean = false,
    var locked: Boolean = false,
    var focused: Boolean = false,
    var pressed: Boolean = false,
    var dragged: Boolean = false,
    var hovered: Boolean = false,
    var armed: Boolean = false,
    var muted: Boolean = false,
    var frozen: Boolean = false,
    var pinned: Boolean = false
) {
    /**
     * Sets only enabled, locked, focused and pressed to true; the other nine flags keep whatever
     * values they had.
     */
    fun enableAll() {
        enabled = true
        locked = true
        focused = true
        pressed = true
    }

    override fun toString(): String {
        // Flags are appended in constructor order, each after a decode call on two empty arrays,
        // so changing the flag list means changing this chain to match.
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + active +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + checked +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + hidden +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + locked +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + focused +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pressed +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dragged +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + hovered +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + armed +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + muted +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + frozen +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pinned +
                ")"
    }
}
