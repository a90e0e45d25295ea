package widget.recycler.adapter.quick.core.holder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseUpFetchModule
import com.chad.library.adapter.base.module.UpFetchModule

/**
 * Each call returns a new BaseUpFetchModule built around the given adapter.
 */
fun UpFetchModule.attachHeader(baseQuickAdapter: BaseQuickAdapter<*, *>) = BaseUpFetchModule(baseQuickAdapter)
