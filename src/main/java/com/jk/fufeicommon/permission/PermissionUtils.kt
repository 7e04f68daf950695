/*
 * Both public entry points go through request. When every permission is already granted it answers
 * at once. Otherwise it shows a tips dialog at the top, registers a one-off launcher on the
 * activity's result registry and starts the system prompt. The launcher callback closes the tips
 * dialog, unregisters itself and builds two maps, grant state per permission and refused-for-good
 * per denied permission, which each entry point turns into its own listener calls.
 */
package com.jk.fufeicommon.permission

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.jk.fufeicommon.R

/**
 * Asks for runtime permissions through the activity's permission request, showing at the top of
 * the screen what they are used for (title and tips) while the system asks. Already granted
 * permissions are reported at once without asking.
 */
object PermissionUtils {

    @JvmStatic
    fun requestPermission(
        activity: Activity, permissions: Array<String>, title: String, tips: String, listener: PermissionListener
    ) {
        request(activity, permissions, title, tips) { result, refused ->
            listener.requestResult(result)
            if (refused.isNotEmpty()) listener.requestResultIsRefuse(refused)
        }
    }

    @JvmStatic
    fun requestStorePermission(
        activity: Activity, permissions: Array<String>, title: String, tips: String, listener: StorePermissionListener
    ) {
        request(activity, permissions, title, tips) { result, refused ->
            listener.requestResult(result)
            // Example: asking CAMERA and STORAGE, with both denied and STORAGE set to "don't ask
            // again", gives result all false and refused {CAMERA=false, STORAGE=true}, so
            // requestResultIsRefuse() is called; had CAMERA been granted, it would not be.
            if (!result.containsValue(true) && refused.containsValue(true)) listener.requestResultIsRefuse()
        }
    }

    private fun request(
        activity: Activity, permissions: Array<String>, title: String, tips: String,
        onResult: (result: Map<String, Boolean>, refused: Map<String, Boolean>) -> Unit
    ) {
        // In this case nothing is shown or registered, and refused is empty, so no refusal
        // callback follows.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onResult(permissions.associateWith { true }, emptyMap())
            return
        }
        val tipsDialog = tipsDialog(activity, title, tips)
        // The activity must be a ComponentActivity, otherwise this cast throws ClassCastException.
        val registry = (activity as ComponentActivity).activityResultRegistry
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // The nanoTime suffix gives each call its own registry key, so overlapping requests do not
        // replace each other's callback.
        launcher = registry.register("fufeicommon_permission_${System.nanoTime()}",
            ActivityResultContracts.RequestMultiplePermissions()) { map ->
            tipsDialog.dismiss()
            launcher?.unregister()
            // A permission missing from the system's answer counts as denied.
            val result = permissions.associateWith { map[it] == true }
            // A denied permission for which no rationale should be shown is treated as refused for
            // good and mapped to true.
            val refused = result.filterValues { !it }.mapValues { (p, _) ->
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)
            }
            onResult(result, refused)
        }
        tipsDialog.show()
        launcher.launch(permissions)
    }

    private fun tipsDialog(activity: Activity, title: String, tips: String): Dialog {
        val dialog = Dialog(activity, R.style.MyDialog)
        dialog.setContentView(R.layout.fufeicommon_dialog_permission)
        dialog.findViewById<TextView>(R.id.permissionTitle)!!.text = title
        dialog.findViewById<TextView>(R.id.permissionTips)!!.text = tips
        dialog.window?.let {
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes.gravity = Gravity.TOP
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }
}
