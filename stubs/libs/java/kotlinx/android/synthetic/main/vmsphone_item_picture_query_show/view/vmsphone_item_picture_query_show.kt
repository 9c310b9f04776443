// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): the views of layout vmsphone_item_picture_query_show.
package kotlinx.android.synthetic.main.vmsphone_item_picture_query_show.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import hik.bussiness.isms.vmsphone.R

val View.picture_show_img: ImageView get() = findViewById(R.id.picture_show_img)

val View.picture_loading_img: ImageView get() = findViewById(R.id.picture_loading_img)

val View.picture_show_img_time: TextView get() = findViewById(R.id.picture_show_img_time)
