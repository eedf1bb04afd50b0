/*
 * Maps integer result codes to user-facing message text, keeping each known code as a public int
 * constant and resolving messages through the application's Android context. A caller passes a
 * code to getErrorTipByErrorCode, which either returns a string resource looked up at call time or
 * returns null. Codes of 0 and above return null. Negative codes that the method does not list
 * also return null. The class keeps no state between calls, and every message lookup goes through
 * the context of the application singleton, MyActivityMix_UbiaApplication.getInstance().
 */
package com.tutk.IOTC;

import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

/**
 * Has only static members, so no instance is ever needed. Most constants are negative, 0 is
 * SYS_NO_ERROR, and one value is positive. Not every constant has a message in
 * getErrorTipByErrorCode; the comments below show which ones fall through to null.
 */
public final class ErrorCodeRegisterControl {
    /**
     * Constants from -10201 to -10219 are handled by the second nested switch of
     * getErrorTipByErrorCode. This one, -10219, is the first case of that block.
     */
    public static final int ADD_DIFFERENT_ACT_TARGET_NOT_ALLOW_IN_SAME_TIME = -10219;
    public static final int ADD_SAME_ACT_TARGET_NOT_ALLOW_IN_SAME_TIME = -10218;
    public static final int CREATE_NEW_SCENE_INDEX_IS_FULL = -10208;
    public static final int CanShuBuDui = -203;
    public static final int ChuFaMuBiaoLeiXingCW = -10216;
    public static final int ChuFaMuBiaoSuoYinBCZ = -10217;
    public static final int ChuangJianXinDeChangJingBJDSB = -10215;
    /**
     * At -100001 this value lies outside every switch range, so getErrorTipByErrorCode matches it
     * with an if of its own before any switch runs.
     */
    public static final int DATA_ERROR = -100001;
    /**
     * Codes from -10301 to -10310 make up the outermost switch of getErrorTipByErrorCode, and each
     * code maps to its own resource.
     */
    public static final int DEFENCE_ADD_SUBDEV_HAVE_BEEN_USED = -10307;
    public static final int DEFENCE_INDEX_IS_DISABLE = -10306;
    public static final int DEFENCE_INDEX_IS_FULL = -10309;
    public static final int DEFENCE_INDEX_TOO_BIG_ERROR = -10305;
    public static final int DEFENCE_NAME_IS_NULL = -10308;
    public static final int DEFENCE_SUBDEV_NAME_IS_NULL = -10302;
    public static final int DEFENCE_SUBDEV_UID_IS_NULL = -10301;
    public static final int DEFENCE_SUBDEV_USER_NAME_IS_NULL = -10303;
    public static final int DEFENCE_SUBDEV_USER_PASSWD_IS_NULL = -10304;
    /**
     * Codes from -10000 to -10009 are resolved in the fifth nested switch, the one reached after
     * the -10051 to -10056 block.
     */
    public static final int DEVICE_NOT_SUPPORT_ZIGBEE = -10001;
    public static final int DIFFERENT_SCENE_ACT_TOO_OFTEN = -10205;
    /**
     * Codes from -200 to -208 form the innermost switch. It is reached only after every other
     * block has failed to match.
     */
    public static final int DengDaiZhuCe = -202;
    public static final int DengLuMiMaCuoWu = -201;
    public static final int DengLuYongHuBuCunZ = -200;
    public static final int FUN_PARAMETERS_IS_NULL = -10000;
    /**
     * 1000 is positive, so getErrorTipByErrorCode returns null for it at the i >= -1 check and
     * never looks up a resource.
     */
    public static final int HAICHERRORCORD = 1000;
    /**
     * Codes from -10051 to -10056 are handled by the fourth nested switch, between the -10101
     * block and the -10000 block.
     */
    public static final int IR_KEY_TAB_ADD_KEY_FAILED = -10055;
    public static final int IR_KEY_TAB_DISABLE = -10052;
    public static final int IR_KEY_TAB_INDEX_TOO_BIG_ERROR = -10051;
    public static final int IR_KEY_TAB_IS_FULL = -10056;
    public static final int IR_KEY_TAB_NAME_IS_NULL = -10053;
    public static final int IR_KEY_TAB_TYPE_TOO_BIG_ERROR = -10054;
    public static final int LINKSCENE_ACTIVATE_SENSOR_NS_ERROR = -10213;
    public static final int LINKSCENE_ADD_LIVESCENE_EXIST = -10210;
    public static final int JiuMiMaBuDui = -204;
    /**
     * -10401 and -10402 fall outside every switch range, so the lookup checks them with explicit
     * ifs before the switches.
     */
    public static final int PRESET_INDEX_IS_DISABLE = -10402;
    public static final int PRESET_INDEX_TOO_BIG_ERROR = -10401;
    /**
     * YinSiMoShi and PRIVATEMODE share the value -12, so either name reaches the same -12 branch
     * and gets the same message.
     */
    public static final int YinSiMoShi = -12;
    public static final int PRIVATEMODE = -12;
    public static final int SAME_SCENE_ACT_TOO_OFTEN = -10204;
    public static final int SAVE_NEW_SENSOR_INDEX_IS_FULL = -10006;
    public static final int SAVE_NEW_SENSOR_NAME_IS_NULL = -10008;
    public static final int SCENE_ADD_SENSOR_EXIST = -10207;
    public static final int SCENE_ADD_SENSOR_INDEX_IS_FULL = -10214;
    public static final int SCENE_INDEX_DISABLE = -10202;
    public static final int SCENE_INDEX_INVALID = -10203;
    public static final int SCENE_INDEX_TOO_BIG_ERROR = -10201;
    public static final int SCENE_MODIFY_SENSOR_EXIST = -10209;
    public static final int SCENE_NEW_NAME_IS_NULL = -10211;
    public static final int SCENE_NEW_NAME_TOO_LONG = -10212;
    public static final int SCENE_TYPE_ERROR = -10206;
    public static final int SENSOR_CHANNEL_INDEX_TOO_BIG_ERROR = -10004;
    public static final int SENSOR_INDEX_INTAB_TOO_BIG_ERROR = -10005;
    public static final int SENSOR_INDEX_INVALID = -10003;
    public static final int SENSOR_INDEX_NOT_IN_DEFENCE = -10310;
    public static final int SENSOR_INDEX_TOO_BIG_ERROR = -10002;
    public static final int SENSOR_NAME_IS_NULL = -10009;
    /**
     * -14 has an explicit if in the lookup because no switch block covers values this close to
     * zero.
     */
    public static final int STARTTALK_MOREONE = -14;
    /**
     * Codes from -10101 to -10103 are handled by the third nested switch.
     */
    public static final int SUBDEV_INDEX_IS_DISABLE = -10103;
    public static final int SUBDEV_INDEX_IS_TOO_BIG_ERROR = -10102;
    public static final int SUBDEV_TAB_IS_FULL = -10101;
    /**
     * -1 is the only value at or above -1 that yields a message, because the lookup tests for it
     * before the i >= -1 cut-off.
     */
    public static final int SYS_ERROR = -1;
    /**
     * The codes from -5 through -11 here and in the constants below match no if and no switch
     * case. getErrorTipByErrorCode therefore returns null for each of them. For example, -9 passes
     * every if and falls through all six switches to the final default.
     */
    public static final int SYS_ERROR_P2P_DATA_NODE_NO_DATA = -9;
    public static final int SYS_ERROR_P2P_MALLOC_MEMORY_FAIL = -10;
    public static final int SYS_ERROR_P2P_MISC_ALREADY_START_LIVE_AUDIO = -7;
    public static final int SYS_ERROR_P2P_MISC_ALREADY_START_LIVE_VIDEO = -6;
    public static final int SYS_ERROR_P2P_MISC_LOGIN_USER_NO_EXIST = -5;
    /**
     * -3 and -4 each have an explicit if in the lookup, and each maps to its own resource.
     */
    public static final int SYS_ERROR_P2P_MISC_START_LINK_VIDEO_RESULT_LIMIT = -3;
    public static final int SYS_ERROR_P2P_MISC_STOP_LINK_VIDEO_CURRENT_IS_SAVE_MODE = -4;
    public static final int SYS_ERROR_P2P_MISC_USER_ACCESS_LIMIT = -8;
    public static final int SYS_ERROR_P2P_THIS_DEVICE_IS_NOT_IP_CAMERA = -11;
    /**
     * -20008 is matched by an explicit if. The lookup also maps -20003, which has no named
     * constant in this class.
     */
    public static final int SYS_ERROR_PROTOCOL_ALREADY_ADD = -20008;
    public static final int SYS_ERROR_TIMEOUT = -2;
    public static final int SYS_ERROR_USER_MANAGE_IS_NOT_ADMIN_USER = -205;
    public static final int SYS_ERROR_USER_MANAGE_IS_NOT_INIT = -207;
    public static final int SYS_ERROR_USER_MANAGE_IS_TIMEOUT = -208;
    public static final int SYS_ERROR_USER_MANAGE_USER_IS_EXIST = -206;
    /**
     * 0 is caught by the i >= -1 check, so a success code never produces a message and the lookup
     * returns null.
     */
    public static final int SYS_NO_ERROR = 0;
    /**
     * -1002 is matched by an explicit if, since it lies between the -200 block and the -10000
     * block.
     */
    public static final int WeiShiBieDaosdK = -1002;
    public static final int XueXiDuiMaShiChuanGQSYYBZYXZD = -10007;
    /**
     * -209 sits just below the -200 to -208 block, so no case matches it and the lookup returns
     * null.
     */
    public static final int YouWeiShouQuanYongHuQQDLQZY = -209;

    /**
     * Finds the message for code i in three stages: a chain of equality checks, a cut-off for i >=
     * -1, and then six nested switches. Each switch's default passes the value on to the next
     * block. The result is either a resource string fetched from the application context at call
     * time, following that context's current resources, or null, so callers must handle null. For
     * example, i = -10206 fails every if and the first switch's cases, then matches in the second
     * switch and returns that case's resource.
     */
    public static String getErrorTipByErrorCode(int i) {
        // This test must come before the range check below; placed after it, -1 would be caught by
        // i >= -1 and return null.
        if (i == -1) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_XiuGaiShiBai);
        }
        // Cuts off 0 and every positive code, so SYS_NO_ERROR and HAICHERRORCORD both return null
        // without touching the application context.
        if (i >= -1) {
            return null;
        }
        // The explicit ifs from here down cover scattered codes that fit no switch block: -100001,
        // -20008, -20003, -1002, -14, -12, -10402, -10401, -4, -3 and -2.
        if (i == -100001) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_SheBeiShuJuYiChangQQLSBSJHZXTJ);
        }
        if (i == -20008) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_TianJiaNeiRongYiJingCZ);
        }
        // No constant in this class names -20003, yet it still gets a message here.
        if (i == -20003) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_SheBeiFaSongShuJuSYCQJCSBSXDKSBMLSZJYMLSZZW1Mbps);
        }
        if (i == -1002) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_WeiShiBieDaosdK);
        }
        if (i == -14) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_KaiQiDuiJiangShiBai);
        }
        if (i == -12) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_YinSiMoShi);
        }
        // The two codes below -10400 are matched here, so they never reach the switches, which
        // stop at -10310.
        if (i == -10402) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_YuZhiWeiWeiShiNengBKY);
        }
        if (i == -10401) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_YuZhiWeiChuanGanQiSYCW);
        }
        // -4, -3 and -2 get here only because they are below -1. Neighbouring codes such as -5
        // have no branch and end up at the final default.
        if (i == -4) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_AnQuanMoShi);
        }
        if (i == -3) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_XianZhiLianJie);
        }
        if (i == -2) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChaoShi);
        }
        if (i == -1) {
            return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_BuQueDingYinSuZaoCDSB);
        }
        // Outermost block, covering -10310 down to -10301. Any other value goes to the default,
        // which opens the next switch. No value appears in two blocks, so the order of the blocks
        // does not change which message a code gets.
        switch (i) {
            case -10310:
                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_FangJianShanChuChuanGanQSCGQBZZDFJZ);
            case -10309:
                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_FangJianShuLiangYiMan);
            case -10308:
                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_FangJianMingZiWeiKong);
            case -10307:
                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_FangJianTianJiaZiSheBSZSBYJBTJDQTFJ);
            case -10306:
                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_FangJianBuKeYongYinQSYHWSN);
            case -10305:
                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_FangJianSuoYinHaoChaoCFWCW);
            case -10304:
                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_FangJianTianJiaHuoXiuGZSBSYHMMWK);
            case -10303:
                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_FangJianTianJiaHuoXiuGZSBSYHMCWK);
            case -10302:
                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_FangJianTianJiaHuoXiuGZSBSZSBMCWK);
            case -10301:
                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_FangJianTianJiaHuoXiuGZSBSZSBuidWK);
            default:
                // Second block, covering -10219 down to -10201. A value that misses here moves on
                // to the -10101 block.
                switch (i) {
                    case -10219:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_BuYunXuTianJiaHuoXGBTDCFMBZTYSJYZWHWAJ);
                    case -10218:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_BuYunXuTianJiaHuoXGTYDCFMBZTYSJKGLBJLCGQ);
                    case -10217:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChuFaMuBiaoSuoYinBCZ);
                    case -10216:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChuFaMuBiaoLeiXingCW);
                    case -10215:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChuangJianXinDeChangJingBJDSB);
                    case -10214:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChangJingTianJiaChuFaMBYM);
                    case -10213:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_LianDongChangJingBiaoChuFYCGQSLXBCW03);
                    case -10212:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChangJingBiaoMingChengTaiZ);
                    case -10211:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChangJingBiaoXinMingChengWK);
                    case -10210:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_LianDongChangJingTianJiaSHCJZF);
                    case -10209:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChangJingZhongXiuGaiDeCFMBCSYYCZDCFMBZF);
                    case -10208:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChuangJianXinDeChangJingSCJBYM);
                    case -10207:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChangJingTianJiaDeChuFMBZF);
                    case -10206:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChangJingBiaoLeiXingCuoW);
                    case -10205:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_BuTongChangJingChuFaTPF);
                    case -10204:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_TongGeChangJingChuFaTPF);
                    case -10203:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChangJingBiaoCunZaiDanSWQYSX);
                    case -10202:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChangJingBiaoBuCunZai);
                    case -10201:
                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ChangJingSuoYinCuoWuCCBFW);
                    default:
                        // Third block, covering -10103 down to -10101.
                        switch (i) {
                            case -10103:
                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ZiSheBeiBuKeYongYQSYHWSN);
                            case -10102:
                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ZiSheBeiSuoYinHaoCCFW);
                            case -10101:
                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ZiSheBeiBiaoYiJingMBNZTJZSB);
                            default:
                                // Fourth block, covering -10056 down to -10051.
                                switch (i) {
                                    case -10056:
                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_HongWaiAnJianBiaoMan);
                                    case -10055:
                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_HongWaiAnJianBiaoTianJHWAJSB);
                                    case -10054:
                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_HongWaiAnJianBiaoLeiXCCFW);
                                    case -10053:
                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_HongWaiAnJianBiaoMingZWK);
                                    case -10052:
                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_HongWaiAnJianBiaoBuCZ);
                                    case -10051:
                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_HongWaiAnJianBiaoSuoYCCFW);
                                    default:
                                        // Fifth block, covering -10009 down to -10000.
                                        switch (i) {
                                            case -10009:
                                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ZhiNengSheBeiMingZiWK);
                                            // -10008 and -10007 return the same resource, so
                                            // callers cannot tell these two codes apart by the
                                            // message.
                                            case -10008:
                                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_XueXiDuiMaShiChuanGQSYYBZYXZD);
                                            case -10007:
                                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_XueXiDuiMaShiChuanGQSYYBZYXZD);
                                            case -10006:
                                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_XueXiDuiMaShiZhiNSBSYYM);
                                            case -10005:
                                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ZhiNengSheBeiZaiChangJBZDSYCW);
                                            case -10004:
                                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ZhiNengSheBeiTongDaoHSYCW);
                                            case -10003:
                                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_SheBeiWuXiaoBuShiKYDZNSB);
                                            case -10002:
                                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_SheBeiWuXiaoBuShiKYDSB);
                                            case -10001:
                                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_SheBeiBuZhiChizigbeeGNJFWGSB);
                                            // -10000 returns the same resource as -10001.
                                            case -10000:
                                                return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_SheBeiBuZhiChizigbeeGNJFWGSB);
                                            default:
                                                // Innermost block, covering -208 down to -200. The
                                                // codes in between and around the blocks, such as
                                                // -209 or -1001, match nothing here.
                                                switch (i) {
                                                    case -208:
                                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_ZhuCeYongHuChaoShi);
                                                    case -207:
                                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_MeiYouChuShiHuaGuanLYH);
                                                    case -206:
                                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_YongHuYiJingCunZaiL);
                                                    case -205:
                                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_BingBuShiGuanLiYuan);
                                                    case -204:
                                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_JiuMiMaBuDui);
                                                    case -203:
                                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_CanShuBuDui);
                                                    case -202:
                                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_DengDaiZhuCe);
                                                    case -201:
                                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_DengLuMiMaCuoWu);
                                                    case -200:
                                                        return MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_DengLuYongHuBuCunZ);
                                                    // Final fallback: any code not matched above, for
                                                    // example -5, -209 or -10220, returns null rather
                                                    // than a generic message.
                                                    default:
                                                        return null;
                                                }
                                        }
                                }
                        }
                }
        }
    }
}
