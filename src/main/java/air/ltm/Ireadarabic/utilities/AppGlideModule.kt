/*
 * Sets up Glide at startup in two steps: one sets builder fields from a 20 MiB size and from
 * default request options keyed to the current day, and the other builds a client and passes a
 * wrapper of it to the Glide instance.
 */
package air.ltm.Ireadarabic.utilities

import android.content.Context
import android.graphics.Bitmap
import java.util.concurrent.TimeUnit

class AppGlideModule : i6.g_2() {
    override fun a(context: Context, builder: com.bumptech.glide.c_2) {
        // 20 * 1024 * 1024 = 20,971,520 bytes, and the same value sizes both builder fields below.
        val cacheSize = 20 * 1024 * 1024L
        builder.e = K2.d_2(cacheSize)
        builder.h = d4.b_2(context, cacheSize)
        val format = Bitmap.CompressFormat.PNG
        // The signature changes once a day, so cached images are refreshed daily
        val requestOptions = Y2.d_2()
            .E(b3.d_2(System.currentTimeMillis() / (24 * 60 * 60 * 1000)))
            .k()
            .l()
            .g(I2.l_2.e)
            .p(F2.b_2.PREFER_RGB_565)
            .G(false)
        builder.k = g3.a_2(23, requestOptions)
    }

    override fun u(context: Context, glide: com.bumptech.glide.b_2, registry: com.bumptech.glide.g_2) {
        val client = R5.r_2(R5.q_2().apply {
            val unit = TimeUnit.SECONDS
            t = S5.c_2.c()
            s = S5.c_2.c()
        })

        glide.n.k(E2.b_2(client))
    }
}
