/*
 * Gates features behind VIP status or login, reading account state from FufeiCommonDataUtil
 * through the application context. setVipOperation and setVipOperationOnlyLogin store the caller's
 * context and callback in singleton fields and register this object on EventBus. Each then either
 * calls onVip at once or leaves the request pending (opening the "/app/vip" route or only logging
 * a statistic). A later "pay_success" message reaching onReceiveEvent completes the pending
 * request. Because the fields are shared, only the most recent request's context and callback are
 * kept.
 */
package com.calrorio.base.vip

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.calrorio.base.R
import com.calrorio.base.base.BaseApplication
import com.calrorio.base.manager.StatisticsManager
import com.calrorio.base.tools.arouter.DRouterUtils
import com.calrorio.base.tools.utils.event.EventBusMessage
import com.calrorio.base.tools.utils.event.EventBusUtils
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.ixneren.utils.QxqUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.spUtils

object VipManager {
    private var context:Context? = null
    private var callBack:VipCallBack? = null
    private var isOnlyLogin = false
    private var fatherNode:String?= null
    var configBean:ConfigBean = ConfigBean()
    /**
     * Precondition for the account queries here: BaseApplication.application must already be set,
     * or the !! throws.
     */
    fun isVip ():Boolean{
        return FufeiCommonDataUtil.isVip(
            BaseApplication.application
            ?.applicationContext!!)
    }

    fun isLogin() : Boolean{
        return !TextUtils.isEmpty(FufeiCommonDataUtil.getJWT(BaseApplication.application?.applicationContext!!))
    }

    fun getJWT(): String?{
        return FufeiCommonDataUtil.getJWT(BaseApplication.application
            ?.applicationContext!!)
    }

    /**
     * True only when the config flag text_trial is set and the stored "isGestureOperation" int
     * equals 1; 1 is passed as the second argument to getInt.
     */
    fun isMade():Boolean{
        return configBean.text_trial && spUtils.getInt("isGestureOperation",1)==1
    }

    fun getUserId(context:Context): String{
        return String.format(context.getString(R.string.str_user_id),FufeiCommonDataUtil.getUserId(context))
    }

    fun getVipExpireDateText(context:Context): String{
        val date = FufeiCommonDataUtil.getUserVIPEndDate(context)
        // "forever" yields the lifetime text; any other value is parsed to a timestamp and
        // reformatted to a date-only string.
        return if(date == "forever")
            "到期时间：终身"
        else "到期时间：" + QxqUtils.longToTime(QxqUtils.date2TimeStamp(date,"yyyy-MM-dd HH:ss:mm"),"yyyy-MM-dd")
    }

    fun isVipIntercept():Boolean{
        return !isVip()
    }


    /**
     * Registration happens before the route is started, so a payment message sent while the VIP
     * screen is open reaches onReceiveEvent.
     */
    fun setVipOperation(context: Context, fatherNode:String, callBack: VipCallBack? = null){
        isOnlyLogin = false
        this.fatherNode = fatherNode
        if (!EventBusUtils.isRegister(this)){
            EventBusUtils.register(this)
        }
        VipManager.context = context
        VipManager.callBack = callBack
        if (isVipIntercept()){
            val bundle = Bundle()
            bundle.putString("father_node", fatherNode)
            DRouterUtils.startAct("/app/vip", bundle)
        }else{
            callBack?.onVip()
            EventBusUtils.unregister(this)
        }
    }

    fun setVipOperationOnlyLogin(context: Context, fatherNode:String, callBack: VipCallBack? = null){
        VipManager.context = context
        VipManager.callBack = callBack
        isOnlyLogin = true
        this.fatherNode = fatherNode
        if (!EventBusUtils.isRegister(this)){
            EventBusUtils.register(this)
        }
        if(isLogin()) {
            callBack?.onVip()
            EventBusUtils.unregister(this)

        }else{
            StatisticsManager.statistics(fatherNode,"function_pay_login")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(code: EventBusMessage) {
        // Precondition: the stored context must be an AppCompatActivity, or the cast throws. While
        // it is alive, other event types keep the subscription; a null or finishing context drops
        // it.
        context?.let {
            if (!(it as AppCompatActivity).isFinishing){
                if (code.type=="pay_success"){
                    callBack?.onVip()
                    EventBusUtils.unregister(this)
                }
                return
            }
        }
        EventBusUtils.unregister(this)
    }

    interface VipCallBack{
        fun onVip()
    }


}
