package app.launch

import android.content.Context
import android.content.Intent
import com.bytedance.sdk.dp.DPDrama
import com.xq.qyad.database.RslDatabase
import com.xq.qyad.ui.v2.drama.DramaDetailActivity
import kotlinx.coroutines.runBlocking

// Opens a drama in DramaDetailActivity: the drama goes as its pending drama, the player settings as extras.
object DramaRouter {

    @JvmStatic
    fun openDrama(context: Context, drama: DPDrama) {
        // The drama is handed over through DramaDetailActivity before the start, not as an intent
        // extra.
        DramaDetailActivity.assignPendingDrama(drama)
        val intent = Intent(context, DramaDetailActivity::class.java)
        // episodes up to the last watched or the stored unlocked one are open
        val unlockNum = runBlocking { RslDatabase.getDatabase(context).getDao().getRslDramaUnlockNum(drama.id) }
        // The largest of the three wins, and it is never below 1. For example, index 3 with stored
        // 5 opens up to 5.
        intent.putExtra("key_drama_unlock_index", maxOf(1, drama.index, unlockNum))
        intent.putExtra("drama_current_duration", 0)
        intent.putExtra("key_drama_infinite_scroll_enabled", true)
        intent.putExtra("key_drama_custom_report_enabled", false)
        intent.putExtra("key_drama_mode", "specific")
        intent.putExtra("key_drama_hide_left_top_tips", false)
        intent.putExtra("key_drama_free_set", 5)
        intent.putExtra("key_drama_lock_set", 2)
        // Starting an activity from a non-activity context needs NEW_TASK.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
