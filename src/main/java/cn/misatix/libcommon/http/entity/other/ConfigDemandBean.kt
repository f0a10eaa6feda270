/*
 * Holds one string field, customer_service, which defaults to empty rather than null.
 */
package cn.misatix.libcommon.http.entity.other

class ConfigDemandBean {
    var customer_service = ""
}
