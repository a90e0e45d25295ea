package widget.recycler.adapter.quick.core.holder

import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.BaseUpFetchModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.UpFetchModule

// The adapter modules of BaseRecyclerViewAdapterHelper: load more at the foot of the list, fetch
// more at its head, and dragging its items.
typealias FooterHost = LoadMoreModule
typealias FooterHolder = BaseLoadMoreModule
typealias HeaderHost = UpFetchModule
typealias HeaderHolder = BaseUpFetchModule
typealias MainHost = DraggableModule
typealias EmptyHolder = BaseDraggableModule
