package widget.recycler.adapter.quick.core.item

// Maps the holder's success flag to its result code.
fun ResultHolder.resultCode() = if (isSuccess()) {
    -99
} else {
    -100

}
