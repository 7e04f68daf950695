/*
 * Starts activities and passes the caller's node name under BaseConstant.FATHER_NODE inside a
 * bundle.
 */
package com.calrorio.base.tools.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calrorio.base.tools.obj.BaseConstant

object StartActivityUtil {

    /**
     * @param context       context
     * @param mClass        要打开的新activity
     * @param fatherNode    上一个activity的mNode
     * @param bundle        Bundle
     */
    fun startActivity(
        context: Context?,
        mClass: Class<*>?,
        bundle: Bundle?,
        fatherNode: String
    ) {
        // A null context or class makes the call return without starting anything.
        if (context == null || mClass == null) return
        val intent = Intent(context, mClass)
        if (bundle != null) {
            // Writes into the caller's own bundle, changing it.
            bundle.putString(BaseConstant.FATHER_NODE, fatherNode)
            intent.putExtra(BaseConstant.BUNDLE, bundle)
            // The same bundle is both nested under BaseConstant.BUNDLE and merged into the
            // top-level extras, so the target can read FATHER_NODE either way.
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
    }

    /**
     * @param context       context
     * @param mClass        要打开的新activity
     * @param fatherNode    上一个activity的mNode
     */
    fun startActivity(
        context: Context?,
        mClass: Class<*>?,
        fatherNode: String
    ) {
        if (context == null) return
        if (mClass == null) return
        // This overload only nests the new bundle under BaseConstant.BUNDLE, so FATHER_NODE is not
        // among the top-level extras.
        val bundle = Bundle()
        val intent = Intent(context, mClass)
        bundle.putString(BaseConstant.FATHER_NODE, fatherNode)
        intent.putExtra(BaseConstant.BUNDLE, bundle)
        context.startActivity(intent)
    }

}
