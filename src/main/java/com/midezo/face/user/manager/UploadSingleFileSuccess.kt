/*
 * Passes the response's result to the callback when there is one; noinline is needed because a
 * nullable function parameter cannot be inlined.
 */
package com.midezo.face.user.manager

import com.midezo.face.bean.FaceBean
import com.midezo.face.common.base.BaseResponse

inline fun UploadSingleFileSuccess(noinline callback: ((FaceBean) -> Unit)?, response: BaseResponse<FaceBean>) {
    callback?.invoke(response.result)
}
