/*
 * Passes the given response to the callback unchanged.
 */
package com.midezo.face.user.manager

import com.midezo.face.bean.FaceResponse

inline fun SelSquareListResult(callback: ((FaceResponse?) -> Unit), response: FaceResponse) {
    callback(response)
}
