/*
 * Epoxy model that renders one drama as a single grid cell. The cell shows the title, episode
 * count, a rounded cover image and a reward label. Tapping the cell opens the drama through
 * DramaRouter and uploads a CLIENT_SHOW home log for it. DramaCoverHolder looks the views up once
 * per item view, and bind fills them from data.
 */
package app.drama.fra.epoxy

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.launch.DramaRouter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaLog
import com.bytedance.sdk.dp.DPSdk
import com.kwad.sdk.R
import kotlin.math.ceil

@EpoxyModelClass(layout = com.hzrslkj.zlw.R.layout.model_drama_cover)
abstract class DramaCoverModel  : EpoxyModelWithHolder<DramaCoverModel.DramaCoverHolder>(){

    /**
     * Excluded from the model hash, so swapping data alone does not mark the model changed. It
     * must be set before bind, or the lateinit read throws.
     */
    @EpoxyAttribute(DoNotHash)
    @set:JvmName("setData2") lateinit var data:DPDrama


    @EpoxyAttribute
    @JvmField var clickListener: View.OnClickListener? = null

    init {
        // each cover takes a single span
        spanSizeOverride { _, _, _ -> 1 }
    }

    override fun bind(holder: DramaCoverHolder) {
        // The listener reads data when tapped, so it uses the drama the model holds at that
        // moment.
        holder.root.setOnClickListener {
            DramaRouter.openDrama(holder.root.context, data)
                val factory = DPSdk.factory()
                val obtain = DPDramaLog.obtain(DPDramaLog.DramaEvent.CLIENT_SHOW)
                // The logged drama is a fresh DPDrama that carries only the id copied from data.
                val drama_ = DPDrama()
                drama_.id = data.id
                obtain.setDrama(drama_)
                factory.uploadDramaHomeLog(obtain)
        }
        holder.title.text = data.title
        holder.des.text = "共" + data.total + "集"
        // CenterCrop runs first so the image fills the view, and then RoundedCorners(10) rounds
        // the cropped result.
        val requestOptions: RequestOptions = RequestOptions().transform(
            CenterCrop(),
            RoundedCorners(10)
        )
        Glide.with(holder.root.context).load(data.coverImage).apply(requestOptions)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.icon)
        // The label shows half the episode count rounded up, so 7 episodes gives 4.
        holder.coin.text = "看完可赚" + getRewardCoins(data.total) + "元"
    }

    /**
     * Half the episode count is passed through kotlin.math.abs and then rounded up, so the result is
     * never below that call's value.
     */
    fun getRewardCoins(total: Int): Int {
        // For total 7: 7 * 0.5 = 3.5, abs gives 3.5, ceil gives 4.0, so the result is 4. For total
        // -3: -1.5 becomes 1.5, then 2.
        val coins = ceil(kotlin.math.abs(total * 0.5))
        return coins.toInt()
    }

     class DramaCoverHolder : EpoxyHolder() {
        lateinit var root: RelativeLayout
        lateinit var icon: ImageView
        lateinit var title: TextView
        lateinit var des: TextView
        lateinit var coin: TextView


         override fun bindView(itemView: View) {
            // root, icon and title resolve ids from com.kwad.sdk.R, while des and coin use the
            // app's own R.
            root = itemView.findViewById(R.id.root)
            icon = itemView.findViewById(R.id.icon)
            title = itemView.findViewById(R.id.title)
            des = itemView.findViewById(com.hzrslkj.zlw.R.id.des)
            coin = itemView.findViewById(com.hzrslkj.zlw.R.id.coin)
        }
    }
}
