/*
 * Carries one string, oaid_pem, which defaults to empty rather than null.
 */
package cn.misatix.libcommon.http.entity.other

class PemDetailBean {
    var oaid_pem: String = ""
}
