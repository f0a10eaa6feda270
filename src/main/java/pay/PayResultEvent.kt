package pay

/** WeChat Pay's answer (BaseResp.errCode), posted by the pay-result page. */
class PayResultEvent(val errCode: Int)
