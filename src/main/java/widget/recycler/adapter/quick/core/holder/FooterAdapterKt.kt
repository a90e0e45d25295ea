package widget.recycler.adapter.quick.core.holder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Each call returns a new BaseLoadMoreModule built around the given adapter.
 */
fun LoadMoreModule.attachFooter(baseQuickAdapter: BaseQuickAdapter<*, *>) = BaseLoadMoreModule(baseQuickAdapter)
