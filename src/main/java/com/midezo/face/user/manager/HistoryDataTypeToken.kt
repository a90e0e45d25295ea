/*
 * Captures the type List<FaceBean> so Gson can rebuild JSON arrays as FaceBean lists.
 */
package com.midezo.face.user.manager

import com.midezo.face.bean.FaceBean
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the generic element type at runtime despite erasure.
 */
class HistoryDataTypeToken : TypeToken<List<FaceBean>>() {

}
