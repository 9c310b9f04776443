// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): the views of layout vmsphone_fragment_picture_query_show.
package kotlinx.android.synthetic.main.vmsphone_fragment_picture_query_show.view

import android.view.View
import android.widget.ProgressBar

import com.jude.easyrecyclerview.EasyRecyclerView

import hik.bussiness.isms.vmsphone.R
import hik.common.isms.basic.widget.ISMSEmptyView

val View.picture_recycler_view: EasyRecyclerView get() = findViewById(R.id.picture_recycler_view)

val View.picture_empty_view: ISMSEmptyView get() = findViewById(R.id.picture_empty_view)

val View.recycler_progress: ProgressBar get() = findViewById(R.id.recycler_progress)
