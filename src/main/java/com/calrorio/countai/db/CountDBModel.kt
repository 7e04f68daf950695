package com.calrorio.countai.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room table "CountDB"; Serializable so a row can be passed whole between screens or bundles.
 */
@Entity(tableName = "CountDB")
class CountDBModel: Serializable {
    /**
     * Keep 0 on new rows so Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var countId: Int = 0

    //车辆、人员等
    var type: String = ""
    var typeName: String = ""

    //数量
    var count: Int = 0

    //时长
    var length: Float = 0f

    //上传时间
    var time: Long = System.currentTimeMillis()

    var fileName: String = "" //最终文件名，包含后缀
    var cover: String = ""    //封面     包含后缀
    var originalPath: String = ""//原数据 包含后缀
    /**
     * Stored without the dot; join as "$fileName.$ext" style only after adding it.
     */
    var ext: String = ""         //后缀   mp4或其他，不含 【.】

    //原始坐标
    var originalStr: String = ""
    //目标坐标
    var targetStr: String = ""

    //中心坐标
    var pointStr: String = ""

    //其他   识别公司
    var company: String = ""
    var note: String = ""
}
