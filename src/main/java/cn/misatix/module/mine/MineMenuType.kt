/*
 * Plain constants that carry no data of their own.
 */
package cn.misatix.module.mine

/** The rows of the "my" tab and the settings page. */
enum class MineMenuType {
    Help, KeFu, QQQun, Feedback, YinSiZhengCe, YongHuXieYi, JuBao, GuanYuWoMen, Version, ShareApp, KaiFaPiao,
    QuanXianGuanLi, RiZhiShangBao, ZhuXiaoZhangHao
}
