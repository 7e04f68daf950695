/*
 * Shows the result of a count: it unpacks a CountDBModel and two point lists from the launching
 * intent's bundle, draws the photo with its points and an optional rect in ivCover, and keeps a
 * caption of count, length, company and note in step through setCount. Point taps, note edits and
 * the menu reset each rerun setCount, so model.count follows ivCover.pointsSize. Saving and
 * sharing both go through saveDb after the VipManager check; saveDb writes image, cover and two
 * JSON point files and inserts the model through iSessionProvider. While countId is 0, leaving
 * asks for confirmation first.
 */
package com.calrorio.countai.ui.activity

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import com.calrorio.base.base.BaseActivity
import com.calrorio.base.tools.XTimeUtil
import com.calrorio.base.tools.utils.BitmapUtil
import com.calrorio.base.tools.utils.FileCommonUtils
import com.calrorio.base.tools.utils.ScreenUtils
import com.calrorio.base.tools.utils.StartActivityUtil
import com.calrorio.base.tools.utils.TToast
import com.calrorio.base.tools.utils.dialog.CommonDialog
import com.calrorio.base.tools.utils.event.BindNotScreenShot
import com.calrorio.base.vip.VipManager
import com.calrorio.countai.R
import com.calrorio.countai.databinding.ActivityCountResultBinding
import com.calrorio.countai.db.CountDBModel
import com.calrorio.countai.db.iSessionProvider
import com.calrorio.countai.manager.CountManager
import com.calrorio.countai.manager.DialogManager
import com.calrorio.countai.manager.SystemShareUtils
import com.calrorio.countai.model.SteelTubeBean
import com.calrorio.countai.ui.dialog.EditNoteInfoPopup
import com.calrorio.countai.view.CoverImageView
import com.google.gson.Gson
import java.io.File
import unnamed.spUtils

/**
 * 计数结果展示界面
 */
@BindNotScreenShot
class CountResultActivity : BaseActivity<ActivityCountResultBinding>() {

    /**
     * Record being shown and edited; it is replaced from the bundle in initData, otherwise it
     * stays a fresh default instance.
     */
    var model = CountDBModel()
    /**
     * Point lists as received in the bundle, kept so the menu reset can hand them back to ivCover.
     */
    private var originalList = ArrayList<SteelTubeBean>()
    private var targetList = ArrayList<SteelTubeBean>()
    /**
     * Set once leaving is confirmed so the overridden finish() skips its dialog.
     */
    private var isBack = false
    /**
     * Chosen by the share or save button just before saveDb, which reads it to pick between
     * sharing and saving to the gallery.
     */
    private var isShare = false

    override fun viewBinding(): ActivityCountResultBinding {
        return ActivityCountResultBinding.inflate(layoutInflater);
    }

    override fun initData() {
        super.initData()
        val mainView = viewBinding.main
        applySystemBarBottomInsets(mainView)

        //获取包裹
        val bundle = intent.getBundleExtra("bundle")
        if (bundle != null) {
            //获取计数数据
            // The cast requires the bundle to hold a CountDBModel under "data".
            model = bundle.getSerializable("data") as CountDBModel

            val originalListGet = bundle.getParcelableArrayList<SteelTubeBean>("steel_old_list")
            // A null list becomes empty; otherwise toMutableList makes a new list, so these fields
            // do not share the bundle's list object.
            originalList = if (originalListGet == null) ArrayList() else originalListGet.toMutableList() as ArrayList<SteelTubeBean>

            val targetListGet = bundle.getParcelableArrayList<SteelTubeBean>("steel_new_list")
            targetList = if (targetListGet == null) ArrayList() else targetListGet.toMutableList() as ArrayList<SteelTubeBean>
        }

        //标题设置
        val toolBar = viewBinding.includedToolbar.toolbar
        // Title comes from model.typeName, so it is the bundle record's type, or the default
        // model's when no bundle was passed.
        setToolbarUp(toolBar, model.typeName)
        //设置菜单
        viewBinding.includedToolbar.toolbar.setMenuDrawable(R.mipmap.ic_reset_recognition)
        //初始化数据
        initCount()
    }

    override fun initListener() {
        super.initListener()

        viewBinding.tvNotes.setOnClickListener {
            // Count is synced before the dialog opens so the dialog sees the current number of
            // points.
            model.count = viewBinding.ivCover.pointsSize
            DialogManager.showEditNoteDialog(
                mContext,
                model,
                object : EditNoteInfoPopup.OnTextChangeListener {
                    override fun onChange(singleLength: String, company: String, note: String) {
                        // An empty length field is stored as 0, which makes setCount leave the
                        // length caption blank; any other text must parse as a float.
                        if (singleLength.isEmpty()) {
                            model.length = 0f
                        } else {
                            model.length = singleLength.toFloat()
                        }
                        model.company = company
                        model.note = note
                        setCount()
                    }
                })
        }
        viewBinding.ivCover.setOnPointClickListener(object : CoverImageView.OnPointClickListener {
            override fun onClick() {
                setCount()
            }
        })
        //重新拍照
        viewBinding.tvReshoot.setOnClickListener {
            val dialog = CommonDialog(
                mContext,
                getString(R.string.str_crop_back_tips)
            ) { dialog, positive ->
                if (positive) {
                    StartActivityUtil.startActivity(mContext, CameraActivity::class.java, fatherNode)
                    // Leaving was just confirmed, so finish() closes without asking again.
                    isBack = true
                    finish()
                }
            }
            dialog.setTitle(getString(R.string.str_mask_reset_tip))
            // The dialog is shown only while the activity is not finishing.
            if (!isFinishing) dialog.show()
        }
        //保存且分享
        viewBinding.tvShare.setOnClickListener {
            // Set before the VIP check, so a later onVip callback still saves in share mode.
            isShare = true
            if (VipManager.isMade()) {
                saveDb()
            } else {
                VipManager.setVipOperation(mContext, fatherNode, object : VipManager.VipCallBack {
                    override fun onVip() {
                        saveDb()
                    }
                })
            }
        }
        //保存完成
        viewBinding.tvSave.setOnClickListener {
            isShare = false
            if (VipManager.isMade()) {
                saveDb()
            } else {
                VipManager.setVipOperation(mContext, fatherNode, object : VipManager.VipCallBack {
                    override fun onVip() {
                        saveDb()
                    }
                })
            }
        }
    }

    fun saveDb() {
        // File name joins the type name and the day of model.time as yyyyMMdd, so type A gives A_
        // followed by eight digits.
        model.fileName = model.typeName + "_" + XTimeUtil.longToTime(model.time, "yyyyMMdd")
        //复制原图
        if (model.countId == 0) {
            val imagePath =
                FileCommonUtils.getImageRootPath() + System.currentTimeMillis() + FileCommonUtils.JPEG
            FileCommonUtils.copyFile(model.originalPath, imagePath)
            model.originalPath = imagePath
        }
        model.count = viewBinding.ivCover.pointsSize

        //记录最近使用的类型
        CountManager.addRecentUsed(model.type)

        //设置封面
        val coverBitmap = viewBinding.ivCover.coverBitmap
        // A new cover file is written on every save, even when the record already has a cover
        // path.
        val cover = FileCommonUtils.getImageRootPath() + System.currentTimeMillis() + FileCommonUtils.JPEG
        BitmapUtil.saveBitmapToGallery(cover, coverBitmap)
        model.cover = cover

        //保存识别关键数据到本地
        var originalStr = model.originalStr
        // JSON paths are made only when empty and reused afterwards, so a resave overwrites the
        // same files; the 1 and 2 suffixes keep the two names apart when both are built in the
        // same millisecond.
        if (TextUtils.isEmpty(originalStr)) {
            originalStr = FileCommonUtils.getJsonRootPath() + System.currentTimeMillis() + "1.json"
        }
        // points go to the first file and addedPoints to the second.
        FileCommonUtils.saveDataToFile(originalStr, Gson().toJson(viewBinding.ivCover.points))
        model.originalStr = originalStr
        var targetStr = model.targetStr
        if (TextUtils.isEmpty(targetStr)) {
            targetStr = FileCommonUtils.getJsonRootPath() + System.currentTimeMillis() + "2.json"
        }
        FileCommonUtils.saveDataToFile(targetStr, Gson().toJson(viewBinding.ivCover.addedPoints))
        model.targetStr = targetStr

        //保存数据库
        iSessionProvider.insert(model)

        // After the insert, sharing sends the cover file; saving writes the cover bitmap to the
        // gallery again as PNG and opens MainActivity only when that succeeds.
        if (isShare) {
            SystemShareUtils.shareImage(mContext, File(model.cover))
        } else {
            //保存截图，保存相册成功跳到主页
            val isSave = FileCommonUtils.saveBitmapToGallery(
                mContext,
                coverBitmap,
                "${System.currentTimeMillis()}${FileCommonUtils.PNG}"
            )
            if (isSave) {
                TToast.short_(getString(R.string.str_save_photo_album_succ))
                StartActivityUtil.startActivity(mContext, MainActivity::class.java, "")
            } else {
                TToast.short_(getString(R.string.str_save_photo_album_fail))
            }
        }
    }

    /**
     * Menu item restores ivCover from the bundle's point lists after confirmation, then refreshes
     * the caption.
     */
    override fun menuItemClick(v: View) {
        super.menuItemClick(v)
        val dialog = CommonDialog(
            mContext,
            getString(R.string.str_clear_hint)
        ) { dialog, positive ->
            if (positive) {
                viewBinding.ivCover.setPoints(originalList, targetList)
                setCount()
            }
        }
        dialog.setTitle(getString(R.string.str_mask_reset_tip))
        if (!isFinishing) dialog.show()
    }

    private fun initCount() {
        // Decoded before layout; a missing or unreadable file gives null and no image is set.
        val originalBitmap = BitmapFactory.decodeFile(model.originalPath)

        // Posted so view heights are measured; the height left after toolbar and bottom bar is
        // passed as bottomHeight.
        viewBinding.main.post {
            val bottomHeight: Int = viewBinding.main.height - viewBinding.includedToolbar.toolbar.height - viewBinding.clBootRoot.height
            originalBitmap?.let { viewBinding.ivCover.setImageBitmap(it, bottomHeight) }
        }
        viewBinding.ivCover.setPoints(originalList, targetList)
        if (!TextUtils.isEmpty(model.pointStr)) {
            val pointList = model.pointStr.split("_")
            // pointStr must hold exactly four underscore-separated integers, e.g. "10_20_300_400"
            // gives setRect(10, 20, 300, 400); any other count is ignored.
            if (pointList.size == 4) {
                viewBinding.ivCover.setRect(
                    pointList[0].toInt(),
                    pointList[1].toInt(),
                    pointList[2].toInt(),
                    pointList[3].toInt()
                )
            }
        }
        // The current time is stamped on the cover, not model.time.
        viewBinding.ivCover.setTime(XTimeUtil.getUserDate("yyyy-MM-dd HH:mm"))
        setCount()
    }

    fun setCount() {
        model.count = viewBinding.ivCover.pointsSize
        var countText: String = ""
        // Zero length means no length caption; the empty text still goes to setOtherText along
        // with company and note.
        if (model.length == 0f) {
            countText = ""
        } else {
            // For example, 12 points × 1.5 m gives 18, shown as "18" (formatOneDecimal).
            val lengthSum = model.count * model.length
            val lengthText: String =
                ScreenUtils.formatOneDecimal(lengthSum)
            // model.length is printed with Float's toString, so a length of 2 shows as "2.0m"
            // while the total goes through formatOneDecimal.
            countText =
                model.count.toString() + "pcs" + "*" + model.length + "m Total:" + lengthText + "m"
        }
        viewBinding.ivCover.setOtherText(countText, model.company, model.note)
    }

    override fun finish() {
        // An unsaved record asks before leaving, unless leaving was already confirmed (isBack),
        // as after reshooting.
        if (!isBack && model.countId == 0) {
            val dialog = CommonDialog(
                mContext, getString(R.string.str_crop_back_tips)
            ) { dialog, positive ->
                if (positive) {
                    isBack = true
                    finish()
                }
            }
            dialog.setTitle(getString(R.string.str_back_title))
            if (!isFinishing) dialog.show()
        } else {
            super.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isGestureOperation flag is reset to 0 whenever this screen is destroyed.
        spUtils.putInt("isGestureOperation", 0)
    }
}
