/*
 * Settings screen that shows the stored profile's nickname and avatar, the app version and the
 * size of the app's cache, and routes taps to agreement pages, the about screen, customer service,
 * the login screen, cache clearing and account deregistration. onCreate inflates the binding,
 * calls bindClickListeners, calls refreshProfile, and then sets a second group of listeners. The
 * click handlers live in the companion object and take the activity as an argument, so they can
 * reach its private members. Deregistration goes from a confirm dialog to a network request, then
 * to LogoutCallback, which clears the stored login and opens a done dialog whose button calls
 * AdCleaner.
 */
package com.xq.qyad.ui.v2.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.hzrslkj.zlw.R
import com.xq.qyad.bean.BaseBean
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.databinding.ActDramaSetBinding
import com.xq.qyad.ui.BaseActivity
import com.xq.qyad.ui.login.AboutActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import app.ad.AdCleaner
import app.api.ApiClient
import app.api.ApiService
import app.launch.LogUtil
import app.launch.Navigator
import app.launch.RuntimeData
import app.launch.ToastUtil
import java.io.File
import java.math.BigDecimal

class DramaSetActivity : BaseActivity(){

    /**
     * Set in onCreate before any listener can fire. onCleanConfirmClick in the companion also
     * reads it to reset the size label.
     */
    private lateinit var binding: ActDramaSetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActDramaSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        QMUIStatusBarHelper.translucent(this)

        // 绑定点击事件
        bindClickListeners()

        // 初始化用户信息和数据
        refreshProfile()

        // These run after bindClickListeners, and a view keeps only its last click listener. So
        // for xy and ys these replace onUserAgreementClick and onPrivacyClick: xy opens the
        // service agreement and ys opens the privacy policy.
        binding.xy.setOnClickListener { onAccountBindClickEvent(this, it) }
        binding.ys.setOnClickListener { onPhoneBindClickEvent(this, it) }
        binding.aboutLayout.setOnClickListener { onAboutClickEvent(this, it) }
        binding.ysLayout.setOnClickListener { onWxMobileBindClickEvent(this, it) }
        binding.xyLayout.setOnClickListener { onWxBindClickEvent(this, it) }
        binding.lianxiLayout.setOnClickListener { onFeedbackClickEvent(this, it) }
        binding.zhuxiaoLayout.setOnClickListener { onDeregisterClickEvent(this, it) }
    }
     /**
      * Only the positive button sends the deregistration request. The negative button just
      * dismisses, so no request goes out.
      */
     private fun showDeregisterDialog() { // 准备对话框内容
        val builder = AlertDialog.Builder(this)
        val title = "确定要注销么？"
        val content = "您正在申请注销账户。请注意，从申请日起，您的账户将进入15天的冷却期。在这15天内，如果您再次登录APP，您的注销申请将自动取消。请确保您了解并接受此冷却期条款。"
        val confirmText = "确认注销"
        val denyText = "取消注销"
        val listener = { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            requestDeregister()
        }

        // 显示对话框
        builder.setTitle(title).setMessage(content)
            .setPositiveButton(confirmText, listener) // 确认注销
            .setNegativeButton(denyText) { dialog, which ->
                dialog.dismiss()
            } // 取消注销
            .create().show()
    }



    /**
     * Has a single button, which dismisses the dialog and calls AdCleaner clean. It is opened only
     * from LogoutCallback after the server accepts the request.
     */
    private fun showDeregisterDoneDialog() { // 准备对话框内容
        val builder = AlertDialog.Builder(this)
        val title = "注销账户"
        val content = "您的账户已成功提交注销申请。请记住，从现在起您有15天的冷却期。在这15天内，如果您重新登录APP，将自动取消注销申请。确保在此期间不要登录，以完成注销流程。感谢您曾经使用我们的服务，期待有朝一日再次为您服务。"
        val confirmText = "确认"
        val listener = { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            AdCleaner.getInstance().clean()
        }

        // 显示对话框
        builder.setTitle(title).setMessage(content)
            .setPositiveButton(confirmText, listener)
            .create().show()
    }





    /**
     * 注销请求
     */
    private fun requestDeregister() {
        // Sends an empty BaseBean through getRequestBody as the body of the logout request. The
        // reply goes to LogoutCallback.
        val service = ApiClient.getInstance().create(
            ApiService::class.java
        )
        val bean = BaseBean<Any>()
        val requestBody = getRequestBody(bean)
        val call = service.createLogoutRequest(requestBody)
        ApiClient.getInstance().subscribe(call, LogoutCallback())
    }


    /**
     * An accepted reply is the only path to the done dialog. An error goes to the base class
     * handling and shows nothing extra here.
     */
    inner class LogoutCallback :
        BaseActivity.ActivityDialogObserver<BaseResultBean<*>>(false) {
        /**
         * Only delegates to the base observer. This class adds no handling of its own for errors.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
        }

        override fun onSuccess(bean: BaseResultBean<*>) {
            // Only an accepted request drops the stored login and says so.
            if (bean.doesSuccess()) {
                // The stored login is cleared before the dialog opens. A later refreshProfile then
                // finds no login and leaves the name and avatar untouched.
                RuntimeData.getInstance().setLogin(null)
                showDeregisterDoneDialog()
            }
        }
    }

    /**
     * Only opens the login screen. The stored login is not cleared here.
     */
    private fun logout() {
        LogUtil.d("SetActivity", "doLogout")
        Navigator.openLogin(this)
    }

    /**
     * Adds up file lengths, recursing into subdirectories. A null dir, or a listFiles that returns
     * null, throws inside the try and is caught, so that level adds 0. A failure partway through
     * keeps the sum gathered so far. Errors from a nested call are caught at that level, so the
     * parent keeps counting.
     */
    @Throws(Exception::class)
    private fun getDirSize(dir: File?): Long {
        var dirSize: Long = 0
        try {
            for (file in dir!!.listFiles()) {
                if (file.isDirectory) {
                    dirSize += getDirSize(file)
                } else {
                    dirSize += file.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dirSize
    }

    /**
     * Divides by 1024 until the value falls below 1 at the next unit, then rounds half-up to two
     * places. For example, 1536 gives kiloByte 1.5 and megaByte about 0.0015, so the result is
     * "1.50KB". Sizes under 1024 keep the Double's own text, so 500 gives "500.0B".
     */
    private fun formatSize(fileSize: Double): String {
        val kiloByte = fileSize / 1024
        if (kiloByte < 1) {
            return "${fileSize}B"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return BigDecimal(kiloByte.toString())
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte.toString())
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        val teraByte = gigaByte / 1024
        if (teraByte < 1) {
            return BigDecimal(gigaByte.toString())
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        // This branch builds the BigDecimal from the double itself rather than from its string, as
        // the other branches do.
        return BigDecimal(teraByte)
            .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }

    /**
     * Counts the external cache only while external storage is mounted. A null externalCacheDir
     * adds 0. For example, 1,048,576 bytes internal plus 524,288 external gives 1,572,864, which
     * prints as "1.50MB". Any exception that escapes yields "0MB".
     */
    fun getCacheSize(context: Context): String {

        return try {
            var cacheSize = getDirSize(context.cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                cacheSize += getDirSize(context.externalCacheDir)
            }
            formatSize(cacheSize.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            "0MB"
        }
    }


    /**
     * Returns an empty string when the package lookup fails, so the label then reads just "V".
     */
    private fun getVersionName(context: Context): String{
        try {
        val pm: PackageManager = context.packageManager
        val packageInfo = pm.getPackageInfo(context.packageName, 0)
        return packageInfo.versionName
        }catch (e :PackageManager.NameNotFoundException){
            e.printStackTrace()
            return ""
        }
    }
    /**
     * With no stored login, the name and avatar keep whatever the layout shows, while the version
     * and cache size are always filled in. A login with is_wx_bind equal to 1 shows its avatar URL
     * circle-cropped. Any other value shows the bundled default head, also cropped.
     */
    private fun refreshProfile(){
        val mLogin = RuntimeData.getInstance().loadLogin()
        if (mLogin != null){
            binding.name.setText(mLogin.nickname)
            if (mLogin.is_wx_bind == 1){
                Glide.with(this)
                    .load(mLogin.avatar)
                    .apply(
                        RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    )
                    .into(
                        binding.myhead
                    )
            }else{

                Glide.with(this)
                    .load(R.mipmap.ic_user_head)
                    .apply(
                        RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    )
                    .into(
                        binding.myhead
                    )
            }
        }
        binding.version.setText("V"+ getVersionName(this) )
        binding.size.setText(getCacheSize(this))
    }

    /**
     * Must run before the later setOnClickListener calls in onCreate, because those overwrite the
     * listeners set here on xy and ys.
     */
    private fun bindClickListeners() {
        binding.back.setOnClickListener { onBackClick(this, it) }
        binding.logoutLayout.setOnClickListener { onLogoutClick(this, it) }
        binding.clean.setOnClickListener { onCleanClick(this, it) }
        binding.versionLayout.setOnClickListener { onVersionClick(this, it) }
        binding.xy.setOnClickListener { onUserAgreementClick(this, it) }
        binding.ys.setOnClickListener { onPrivacyClick(this, it) }
    }

    /**
     * Static handlers that receive the activity explicitly. Because the companion is nested in the
     * class, they can call its private methods.
     */
    companion object {

         fun onBackClick(activity: DramaSetActivity, it: View) = activity.finish()

         fun onLogoutClick(activity: DramaSetActivity, it: View){
            activity.logout()
        }

         fun onCleanClick(activity: DramaSetActivity, it: View) = activity.showCleanCacheDialog()

         fun onVersionClick(activity: DramaSetActivity, it: View) = activity.onVersionItemClick()

         fun onUserAgreementClick(activity: DramaSetActivity, it: View) = activity.onXYClick()

         fun onPrivacyClick(activity: DramaSetActivity, it: View) = activity.onYSClick()

         /**
          * Deletes the app's cache files, then sets the size label to "0MB" and shows a success
          * toast.
          */
         fun onCleanConfirmClick(dialog: DialogInterface, which: Int, activity: DramaSetActivity) {
            // Deletes each directory's contents but not the directory itself. listOfNotNull drops
            // a missing external cache, and a null listing is skipped.
            listOfNotNull(activity.cacheDir, activity.externalCacheDir).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
            // The label is set to "0MB" whether or not every delete succeeded; the size is not
            // measured again.
            activity.binding.size.setText("0MB")
            ToastUtil.showShort("清除成功")
            dialog.dismiss()
        }
         fun onCleanCancelClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
         /**
          * Opens the service agreement. onWxBindClickEvent does the same for xyLayout.
          */
         fun onAccountBindClickEvent(activity: DramaSetActivity, view: View) {
            Navigator.openServiceAgreement(activity)
        }

         /**
          * Opens the privacy policy. onWxMobileBindClickEvent does the same for ysLayout.
          */
         fun onPhoneBindClickEvent(activity: DramaSetActivity, view: View) {
            Navigator.openPrivacyPolicy(activity)
        }

         /**
          * Starts AboutActivity with an explicit intent on top of this screen.
          */
         fun onAboutClickEvent(activity: DramaSetActivity, view: View) {
            val intent = Intent()
            intent.setClass(activity, AboutActivity::class.java)
            activity.startActivity(intent)
        }

         fun onWxMobileBindClickEvent(activity: DramaSetActivity, view: View) {
            Navigator.openPrivacyPolicy(activity)
        }

         fun onWxBindClickEvent(activity: DramaSetActivity, view: View) {
            Navigator.openServiceAgreement(activity)
        }

         fun onFeedbackClickEvent(activity: DramaSetActivity, view: View) {
            Navigator.openKefu(activity)
        }

         fun onDeregisterClickEvent(activity: DramaSetActivity, view: View) {
            activity.showDeregisterDialog()
        }
    }

    /**
     * Shows the "already the latest version" toast without making any check.
     */
    private fun onVersionItemClick() {
        LogUtil.d("SetActivity", "onVersionClick")
        ToastUtil.showShort("已是最新版")
    }

    /**
     * Only logs. It is reached only if the xy listener set in bindClickListeners is still in
     * place.
     */
    private fun onXYClick() {
        LogUtil.d("SetActivity", "onXYClick")
    }

    private fun onYSClick() {
        LogUtil.d("SetActivity", "onYSClick")
    }
    /**
     * The positive button passes this activity to onCleanConfirmClick, which clears the cache and
     * resets the label. The negative button only dismisses.
     */
    private fun showCleanCacheDialog() {
        LogUtil.d("SetActivity", "onCleanClick")

        // 创建弹框对话框
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle("确定要清除缓存么？")

        // 添加确定按钮
        dialogBuilder.setPositiveButton("确定") { dialog, which ->
            onCleanConfirmClick(dialog, which,this)
        }

        // 添加关闭按钮
        dialogBuilder.setNegativeButton("关闭") { dialog, which ->
            onCleanCancelClick(dialog, which)
        }

        // 显示弹框
        dialogBuilder.show()
    }

}
