package widget.recycler.adapter.quick.core.holder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule

/**
 * Each call returns a new BaseDraggableModule built around the given adapter.
 */
fun DraggableModule.attachDraggable(baseQuickAdapter: BaseQuickAdapter<*, *>) = BaseDraggableModule(baseQuickAdapter)
