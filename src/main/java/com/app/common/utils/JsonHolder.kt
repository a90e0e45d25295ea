package com.app.common.utils

import com.google.gson.Gson

/** The app's one Gson. */
object JsonHolder {
    @get:JvmName("gson")
    val gson: Gson = Gson()
}
