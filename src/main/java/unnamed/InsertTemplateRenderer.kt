/*
 * Inflates an interstitial layout without a parent and fills it from an InsertBean. inflate keeps
 * the view, and bind reads it, so inflate must come first.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.welveno.android.ad.core.R
import com.welveno.android.ad.repository.model.InsertBean

/**
 * Fills an interstitial ad's template: its image and title; a click opens the ad's link.
 */
class InsertTemplateRenderer {
    private lateinit var view: View

    fun inflate(inflater: LayoutInflater, layoutRes: Int): View = inflater.inflate(layoutRes, null).also { view = it }

    /**
     * Calling bind before inflate throws, since the lateinit view is still unset.
     */
    fun bind(activity: Activity, bean: InsertBean) {
        view.findViewById<TextView>(R.id.insert_title).text = bean.title
        Glide.with(activity).load(bean.imgUrl).into(view.findViewById<ImageView>(R.id.insert_image))
        // Missing jump fields become empty strings, and JumpUtils returns at once on an empty URL,
        // so such a click does nothing.
        view.setOnClickListener { JumpUtils.jumpTo(activity, bean.jumpType.orEmpty(), bean.jumpUrl.orEmpty()) }
    }
}
