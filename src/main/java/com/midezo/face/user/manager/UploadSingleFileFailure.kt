/*
 * Passes the response's msg to the callback; does nothing without a callback, and passes null when
 * the response is null.
 */
package com.midezo.face.user.manager

import com.midezo.face.bean.FaceBean
import com.midezo.face.common.base.BaseResponse

inline fun UploadSingleFileFailure(noinline callback: ((String?) -> Unit)?, response: BaseResponse<FaceBean>?) {
    callback?.invoke(response?.msg)
}
