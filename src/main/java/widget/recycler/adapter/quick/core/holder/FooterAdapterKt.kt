package widget.recycler.adapter.quick.core.holder

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Each call returns a new FooterHolder built around the given adapter.
 */
fun FooterHost.attachFooter(baseQuickAdapter: BaseQuickAdapter<*, *>) = FooterHolder(baseQuickAdapter)
