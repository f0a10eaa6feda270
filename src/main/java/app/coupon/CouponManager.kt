/*
 * Tracks which coupons the server offers and which ones the user has claimed, and decides whether
 * a coupon can be shown, claimed or used. updateServerCoupons stores the server list and its
 * receive time. It also loads the claimed type 1 and type 3 records from shared preferences into
 * memory and drops any that the new list no longer contains. findLocalCoupon, recordClaim and
 * isCycleLimited read only those in-memory records, so updateServerCoupons must run before them.
 * Otherwise a record already saved on disk is treated as missing. The payment failure count and
 * per-coupon daily counts are kept as strings in shared preferences.
 */
package app.coupon

import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.entity.vip.GoodsCouponItemBean
import cn.misatix.libcommon.http.entity.vip.LocalCouponBean
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.UserManager
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson

class CouponManager {
    /**
     * Stays null until updateServerCoupons or a type 2 recordClaim sets it; findServerCoupon
     * returns null while it is null or empty.
     */
    private var serverCoupons: MutableList<GoodsCouponItemBean>? = null
    /**
     * Set in milliseconds when the list is replaced or a type 2 coupon is claimed; type 2 checks
     * use it as the claim time passed to isCanUse, and it stays 0 until the first of those calls.
     */
    private var serverCouponsTime: Long = 0
    private var localCouponType1: LocalCouponBean?=null// 周期1
    private var localCouponType3: LocalCouponBean?=null// 周期3
    /**
     * The first getPayFailCount call replaces the -1 with the stored value, so every later read
     * comes from memory.
     */
    private var payFailCount=-1// -1：未初始化：>=0：实际次数

    /**
     * 更新服务器优惠券
     */
    fun updateServerCoupons(coupons: MutableList<GoodsCouponItemBean>?) {
        serverCoupons = coupons
        serverCouponsTime = System.currentTimeMillis()

        // 1、校验周期1的优惠券是否有效
        if (localCouponType1 == null) {
            // "000" is the default returned when nothing is stored, so only a real saved JSON
            // string is parsed.
            SpCommonUtil.getSharedPref(SpCommonUtil.getCouponLocal1(), "000")?.let {
                if (it != "000"){
                    localCouponType1 = Gson().fromJson(
                        it as String,
                        LocalCouponBean::class.java
                    )
                }
            }
        }
        if (localCouponType1 != null) {
            // A local record is kept only while some server coupon has both the same type and the
            // same id; an empty or null list clears it.
            if (!serverCoupons.isNullOrEmpty()) {
                var valid = false
                // 需要校验id
                for (serverCouponItem in serverCoupons!!) {
                    if (serverCouponItem.coupon_type == localCouponType1!!.couponType
                        && serverCouponItem.id == localCouponType1!!.couponId
                    ) {
                        valid = true
                    }
                }
                if (!valid) {
                    // Clearing removes both the memory copy and the stored key, so the next update
                    // does not reload the stale record.
                    clearLocalCouponType1()
                }
            } else {
                clearLocalCouponType1()
            }
        }

        // 2、校验周期3的优惠券是否有效
        if (localCouponType3 == null) {
            SpCommonUtil.getSharedPref(SpCommonUtil.getCouponLocal3(), "000")?.let {
                if (it != "000"){
                    localCouponType3 = Gson().fromJson(
                        it as String,
                        LocalCouponBean::class.java
                    )
                }
            }
        }
        if (localCouponType3 != null) {
            if (!serverCoupons.isNullOrEmpty()) {
                var valid = false
                // 需要校验id
                for (serverCouponItem in serverCoupons!!) {
                    if (serverCouponItem.coupon_type == localCouponType3!!.couponType
                        && serverCouponItem.id == localCouponType3!!.couponId
                    ) {
                        valid = true
                    }
                }
                if (!valid) {
                    clearLocalCouponType3()
                }
            } else {
                clearLocalCouponType3()
            }
        }

    }

    /**
     * 清除本地优惠券
     */
    fun clearLocalCoupons() {
        clearLocalCouponType1()
        clearLocalCouponType3()
    }

    /**
     * 增加支付失败次数
     */
    fun increasePayFailCount() {
        // Calling getPayFailCount first loads the stored value if needed, so the increment never
        // starts from the -1 marker.
        payFailCount=getPayFailCount()+1
        LogUtils.i("支付失败次数-加1后:$payFailCount")
        SpCommonUtil.putSharedPref(SpCommonUtil.getCouponLocal2Count(), payFailCount.toString())
    }

    /**
     * 增加自然天的数量--并返回当前值（包含增加）
     */
    fun incrementDailyCount(couponId: Int):Int{
        val curTime=System.currentTimeMillis()

        // Both keys include the coupon id, so each coupon keeps its own day start and count.
        val key="coupon_local_day_time_$couponId"
        val key2="coupon_local_day_count_$couponId"
        val value= SpCommonUtil.getSharedPref(key, "0") as String
        val value2= SpCommonUtil.getSharedPref(key2, "0") as String

        val befroeTime=value.toLong()
        val beforeCount=value2.toInt()

        var curCount=1

        // If the stored time falls on today, the count grows, for example from a stored 2 to 3. If
        // it does not, or nothing is stored, the count restarts at 1 and the current time becomes
        // the new day start.
        if (befroeTime>0&&OtherUtils.isSameDay(curTime, befroeTime)){
            curCount=1+beforeCount
        }else{
            // The day start is written only when a new day begins; same-day calls leave it
            // unchanged.
            SpCommonUtil.putSharedPref(key, curTime.toString())
        }
        SpCommonUtil.putSharedPref(key2, curCount.toString())

        return curCount
    }

    /**
     * 查找服务器优惠券，如果goodsId大于0，则需要匹配对应商品ID
     */
    fun findServerCoupon(type: String,goodsId:Int=-1): GoodsCouponItemBean? {
        if (UserManager.getInstance().isVip()){
            // vip用户则不返回优惠券
            return null
        }
        if (serverCoupons.isNullOrEmpty()) return null
        // 2：周期2；有多个；
        if (type=="2"){
            val current=System.currentTimeMillis()
            val suCouponTime=serverCouponsTime
            // 此处用来存放所有可用的
            val  ava=ArrayList<GoodsCouponItemBean>()
            for (serverCoupon in serverCoupons!!) {
                // type must hold digits, because toInt throws NumberFormatException otherwise.
                if (serverCoupon.coupon_type == type.toInt()){
                    // A goodsId of 0 or below means any goods match.
                    if (goodsId>0) {
                        if (goodsId==serverCoupon.goods.id&&serverCoupon.isCanUse(suCouponTime,current)){
                            ava.add(serverCoupon)
                        }
                    }else{
                        if (serverCoupon.isCanUse(suCouponTime,current)){
                            ava.add(serverCoupon)
                        }
                    }
                }
            }
            // 如果都是并列，则返回第一个
            return if (ava.isNullOrEmpty()) null else ava.first()

        }else{
            for (serverCoupon in serverCoupons!!) {
                if (serverCoupon.coupon_type == type.toInt()) {
                    if (goodsId>0){
                        if (goodsId==serverCoupon.goods.id){
                            return serverCoupon
                        }
                    }else{
                        return serverCoupon
                    }
                }
            }
        }

        return null
    }

    /**
     * 查找本地优惠券
     */
    fun findLocalCoupon(serverCoupon: GoodsCouponItemBean): LocalCouponBean? {
        if (UserManager.getInstance().isVip()){
            // vip用户则不返回优惠券
            return null
        }

        var identify=false
        var localCoupon:LocalCouponBean?=null

        // Only type 1 sets identify, so a type 3 record is looked up but always ends in null
        // below.
        if (serverCoupon.coupon_type==1){
            identify=true
            localCoupon=localCouponType1
        }
        if (serverCoupon.coupon_type==3){
            localCoupon=localCouponType3
        }
        if (localCoupon==null){
            return null
        }

        val current=System.currentTimeMillis()
        // 领取的时间
        val c= localCoupon.getTime

        // 仅周期1的优惠券在领取后仍可用时返回
        val rCode=identify&&c>0&&serverCoupon.isCanUse(c,current)
        return if (!rCode) null else localCoupon
    }

    /**
     * 记录领取的优惠券
     */
    fun recordClaim(serverCoupon: GoodsCouponItemBean): Boolean {
        // coupon_type=2：不存本地
        if (serverCoupon.coupon_type == 2) {
            if (serverCoupons == null) {
                serverCoupons = ArrayList()
            }
            val current=System.currentTimeMillis()
            val serverCouponsTemp = serverCoupons!!
            if (serverCouponsTemp.isNotEmpty()){
                // 清除不可用
                val serverCouponTimeTemp=serverCouponsTime
                val iterator= serverCouponsTemp.iterator()
                while (iterator.hasNext()){
                    val serverCouponTemp=iterator.next()
                    // Expired type 2 entries are judged against the old serverCouponsTime before
                    // it is moved to now below.
                    if (serverCouponTemp.coupon_type == 2&&!serverCouponTemp.isCanUse(serverCouponTimeTemp,current)){
                        iterator.remove()
                    }
                }
            }

            serverCoupons!!.add(serverCoupon)
            // Moving the time to now restarts the validity window that isCanUse sees for every
            // type 2 entry in the list, not only the new one.
            serverCouponsTime=current
            return true
        }


        var identify = false
        var localCoupon: LocalCouponBean? = null

        if (serverCoupon.coupon_type == 1) {
            identify = true
            localCoupon = localCouponType1
        }
        if (serverCoupon.coupon_type == 3) {
            localCoupon = localCouponType3
        }
        // A fresh bean has a cycle start of 0 or less, so the cycle check below treats this as the
        // first claim.
        if (localCoupon == null) {
            localCoupon = LocalCouponBean()
        }

        val current = System.currentTimeMillis()
        // 领取的时间
        val c = localCoupon.getTime
        // 领取周期起始时间
        val cycleBeginTime=localCoupon.cycleBeginTime
        // cycle_time is in seconds and is converted to milliseconds so it can be added to
        // millisecond timestamps.
        val cycleTime=serverCoupon.cycle_time*1000L
        val cycleGetNum=localCoupon.cycleGetCount
        val cycleShowNum=serverCoupon.cycle_show_num

        val rCode = identify && c > 0 && serverCoupon.isCanUse(c, current)
        // A type 1 coupon that is already claimed and still usable cannot be claimed again.
        if (rCode) return false

        // 到这里，是真正要领取的
        var rendRestNum=false// 重置的优惠券剩余数
        // Example: with cycle_time 86400 and cycle_show_num 2, a second claim one hour into the
        // cycle raises the count to 2. A third claim in that cycle is refused. Any claim 24 hours
        // after the cycle start resets the count to 1.
        if (cycleBeginTime<=0||current>=cycleBeginTime+cycleTime){
            rendRestNum=true
        }else{
            // 周期内的数量超过服务器最大设置，则不让领取
            if (cycleGetNum>=cycleShowNum){
                return false
            }
        }

        localCoupon.couponId = serverCoupon.id
        localCoupon.couponType = serverCoupon.coupon_type
        localCoupon.getTime = current

        if (rendRestNum) {// 重置剩余数量
            localCoupon.cycleBeginTime=current
            localCoupon.cycleGetCount=1
        }else{
            localCoupon.cycleGetCount += 1
        }

        // The record is saved as JSON under the key for its type, and the same object replaces the
        // memory copy, so later checks see the new count.
        val toJson = Gson().toJson(localCoupon)

        if (serverCoupon.coupon_type == 1){
            SpCommonUtil.putSharedPref(SpCommonUtil.getCouponLocal1(), toJson)
            localCouponType1=localCoupon
        }

        if (serverCoupon.coupon_type == 3){
            SpCommonUtil.putSharedPref(SpCommonUtil.getCouponLocal3(), toJson)
            localCouponType3=localCoupon
        }

        return true

    }

    /**
     * 判断当前是否还可以领取优惠券（本地判断）
     */
    fun isCycleLimited(serverCoupon: GoodsCouponItemBean):Boolean{

        // VIP users get false, so no claim is offered to them.
        if (UserManager.getInstance().isVip()){
            // vip用户则不可领取
            return false
        }

        if (serverCoupon.coupon_type == 2) {
            val current=System.currentTimeMillis()
            // 当前已有可用的则不可领取，否则可以领取
            return !serverCoupon.isCanUse(serverCouponsTime,current)
        }

        var identify=false
        var localCoupon:LocalCouponBean?=null

        if (serverCoupon.coupon_type==1){
            identify=true
            localCoupon=localCouponType1
        }
        if (serverCoupon.coupon_type==3){
            localCoupon=localCouponType3
        }

        if (localCoupon==null){
            // With no record in memory, nothing has been claimed yet in this session's view, so a
            // claim is allowed.
            return true
        }

        val current=System.currentTimeMillis()
        // 领取的时间
        val c= localCoupon.getTime
        // 领取周期起始时间
        val cycleBeginTime=localCoupon.cycleBeginTime
        val cycleTime=serverCoupon.cycle_time*1000L
        val cycleGetNum=localCoupon.cycleGetCount
        val cycleShowNum=serverCoupon.cycle_show_num

        // 已领取且仍可用，则不可再领取
        val rCode=identify&&c>0&&serverCoupon.isCanUse(c,current)
        if (rCode) {
            return false
        }

        // 新周期或周期内未达到最大数量时可以领取
        return cycleBeginTime<=0||current>=cycleBeginTime+cycleTime||cycleGetNum<cycleShowNum
    }

    /**
     * 返回单份优惠券的过期剩余时间（单位：秒）
     */
    fun getSingleExpireRemain(serverCoupon: GoodsCouponItemBean):Long{
        // Only type 2 has a tracked claim time; every other type reports its full configured
        // duration.
        if (serverCoupon.coupon_type == 2) {
            val current=System.currentTimeMillis()
            // 领取的时间
            val c= serverCouponsTime
            // 单份优惠券的有效时长（毫秒）
            val cycleTime=serverCoupon.cycle_single_expire_time*1000L

            if (c>0){
                // Less than one second left counts as expired, so the result never goes negative.
                // Example: with a 600 s lifetime claimed 100 s ago, the result is (600000 −
                // 100000) / 1000 = 500 seconds.
                if (c+cycleTime-current<1000L) {
                    return 0
                }
                // 获取间隔后面的时间
                return (c+cycleTime-current)/1000
            }else{
                // With no update or claim time recorded yet, the full duration in seconds is
                // returned.
                return  serverCoupon.cycle_single_expire_time.toLong()
            }

        }else{
            return  serverCoupon.cycle_single_expire_time.toLong()
        }
    }

    /**
     * 获取支付失败次数
     */
    fun getPayFailCount():Int{
        if (payFailCount<0){
            // The stored value is a string that defaults to "0", so a user who has never failed a
            // payment starts at 0.
            payFailCount=(SpCommonUtil.getSharedPref(SpCommonUtil.getCouponLocal2Count(), "0") as String).toInt()
        }
        LogUtils.i("支付失败次数-当前:$payFailCount")
        return payFailCount
    }

    /**
     * 清除本地保存的优惠券
     */
    private fun clearLocalCouponType1() {
        localCouponType1=null
        SpCommonUtil.removeSharedPref(SpCommonUtil.getCouponLocal1())
    }

    /**
     * 清除本地保存的优惠券
     */
    private fun clearLocalCouponType3() {
        localCouponType3=null
        SpCommonUtil.removeSharedPref(SpCommonUtil.getCouponLocal3())
    }

    /**
     * 重置支付失败次数
     */
    fun resetPayFailCount() {
        payFailCount=0
        LogUtils.i("支付失败次数-重置:$payFailCount")

        // The zero is written to storage as well, so the reset lasts across restarts.
        SpCommonUtil.putSharedPref(SpCommonUtil.getCouponLocal2Count(), payFailCount.toString())
    }

}
