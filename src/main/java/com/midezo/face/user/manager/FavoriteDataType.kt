/*
 * Captures the full generic type List<FaceBean?>? at runtime so Gson can deserialize favorite
 * lists.
 */
package com.midezo.face.user.manager

import com.midezo.face.bean.FaceBean
import com.google.gson.reflect.TypeToken

class FavoriteDataType : TypeToken<List<FaceBean?>?>() {
}
