package widget.recycler.adapter.quick.core.item

/**
 * An item that tells whether it stands for a success.
 */
interface ResultHolder {
    fun isSuccess(): Boolean
}
