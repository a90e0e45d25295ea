/*
 * Captures the generic List<FaceBean> type so Gson can deserialize it as a list.
 */
package com.midezo.face.user.manager

import com.midezo.face.bean.FaceBean
import com.google.gson.reflect.TypeToken

class MineDataType : TypeToken<List<FaceBean>>()
