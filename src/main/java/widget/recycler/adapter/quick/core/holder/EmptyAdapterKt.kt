package widget.recycler.adapter.quick.core.holder

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Each call returns a new EmptyHolder built around the given adapter.
 */
fun MainHost.attachEmpty(baseQuickAdapter: BaseQuickAdapter<*, *>) = EmptyHolder(baseQuickAdapter)
