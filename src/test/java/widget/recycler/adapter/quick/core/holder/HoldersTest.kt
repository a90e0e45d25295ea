/*
 * Exercises two helpers. One is the attach helpers, which hand back an adapter's load-more,
 * up-fetch and drag modules. The other is the resultCode extension on ResultHolder.
 */
package widget.recycler.adapter.quick.core.holder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import widget.recycler.adapter.quick.core.item.ResultHolder
import widget.recycler.adapter.quick.core.item.resultCode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HoldersTest {
    /**
     * The adapter implements all three module interfaces so that each attach helper has a module
     * to return. convert is empty because no rows are bound in these tests.
     */
    private class Adapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, mutableListOf("a", "b")),
        LoadMoreModule, UpFetchModule, DraggableModule {
        override fun convert(holder: BaseViewHolder, item: String) {
        }
    }

    @Test
    fun theHoldersAttachToAnAdapterAndWorkOnIt() {
        val adapter = Adapter()
        val footer = adapter.attachFooter(adapter)
        // An empty listener is set before the check, and the assertion expects load more to be
        // enabled once a listener is present.
        footer.setOnLoadMoreListener { }
        assertTrue(footer.isEnableLoadMore)
        footer.loadMoreEnd()
        assertEquals(LoadMoreStatus.End, footer.loadMoreStatus)
        val header = adapter.attachHeader(adapter)
        header.isUpFetchEnable = true
        assertTrue(header.isUpFetchEnable)
        val main = adapter.attachDraggable(adapter)
        main.isDragEnabled = true
        assertTrue(main.isDragEnabled)
    }

    @Test
    fun aResultCodeTellsSuccessFromFailure() {
        // These assertions pin the codes: -99 for success and -100 for failure.
        assertEquals(-99, object : ResultHolder { override fun isSuccess() = true }.resultCode())
        assertEquals(-100, object : ResultHolder { override fun isSuccess() = false }.resultCode())
    }
}
