/*
 * Values run 1 to 5 in declaration order, so each value is its ordinal plus one.
 */
package cn.misatix.libcommon.utils.sp

/**
 * The ways a user can sign in; value is what ConfigStore keeps as the last login way.
 */
enum class LoginWayType(val value: Int) {
    WeiXin(1),
    QQ(2),
    PhoneOneClick(3),
    SmsCode(4),
    AccountPassword(5)
}
