/*
 * Reads the first sheet of an Excel asset with the jxl library into a list of ExcelDataBean. Row 0
 * is treated as a header and skipped, and each later row adds one bean, even a blank row. Columns
 * 0 and 1 carry the last non-empty value down, and columns 3 to 7 are copied as they are. Column 8
 * is parsed into an ordered map. Column 2 and any column past 8 are read but not stored.
 */
package com.jk.utils

import android.content.Context

import java.io.IOException
import java.io.InputStream

import jxl.Cell
import jxl.Workbook

/**
 *   Describe:读取EXCEL数据
 */
object ExcelUtils {

    /**
     * The asset is opened before the try, so a missing file throws IOException to the caller. Any
     * error while parsing is printed, and the rows read up to that point are returned.
     */
    @Throws(IOException::class)
    fun getData(context: Context, fileName: String): MutableList<ExcelDataBean> {
        val inputStream: InputStream = context.assets.open(fileName)
        val list: MutableList<ExcelDataBean> = ArrayList<ExcelDataBean>()
        try {
            val workbook: jxl.Workbook = Workbook.getWorkbook(inputStream)
            val sheet = workbook.getSheet(0)
            val rows = sheet.rows
            val cols = sheet.columns
            // These hold the last non-empty group names, so rows under a blank cell inherit them.
            // For example, column 0 cells "A", "", "" give all three beans the name A.
            var name = ""
            var child_name = ""
            for (row in 1 until rows) {
                val bean = ExcelDataBean()
                for (col in 0 until cols) {
                    val cell: Cell = sheet.getCell(col, row)
                    val content = cell.contents
                    when(col) {
                        0 -> {
                            if (content.isNotEmpty()) {
                                name = content
                            }
                            bean.name = name
                        }
                        1 -> {
                            if (content.isNotEmpty()) {
                                child_name = content
                            }
                            bean.child_name = child_name
                        }
                        3 -> bean.application = content
                        4 -> bean.description = content
                        5 -> bean.content1 = content
                        6 -> bean.content2 = content
                        7 -> bean.content3 = content
                        8 -> {
                            if (content.isNotEmpty()) {
                                val strList = content.split("\n")
                                // LinkedHashMap keeps the lines in sheet order. For example,
                                // "1、Size:10\n2、Weight：5" maps Size to 10 and Weight to 5. Only
                                // the text between the first and second colon is kept, so
                                // "1、Time:10:30" maps Time to 10.
                                val map: MutableMap<String, String> =
                                    LinkedHashMap<String, String>()
                                var index = 0
                                for (str in strList) {
                                    index++
                                    val item = str.replace(":", "：").split("：")
                                    // Strips the "n、" prefix, where n is the line's 1-based
                                    // position, not the number written in the text. A line
                                    // without a colon, such as an empty one, gives no entry.
                                    if (item.size > 1) {
                                        map[item[0].replace(index.toString() + "、", "")] = item[1]
                                    }
                                }
                                bean.map = map
                            }
                        }
                    }
                }
                list.add(bean)
            }
            workbook.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            inputStream.close()
        }
        return list
    }
}
