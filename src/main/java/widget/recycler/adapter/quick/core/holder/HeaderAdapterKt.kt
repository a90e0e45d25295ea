package widget.recycler.adapter.quick.core.holder

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Each call returns a new HeaderHolder built around the given adapter.
 */
fun HeaderHost.attachHeader(baseQuickAdapter: BaseQuickAdapter<*, *>) = HeaderHolder(baseQuickAdapter)
