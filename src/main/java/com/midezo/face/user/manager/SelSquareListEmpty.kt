/*
 * Calls the callback with null to report that no response is available.
 */
package com.midezo.face.user.manager

import com.midezo.face.bean.FaceResponse

inline fun SelSquareListEmpty(callback: ((FaceResponse?) -> Unit)) {
    callback(null)
}
