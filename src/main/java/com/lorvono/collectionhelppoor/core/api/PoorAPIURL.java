/*
 * Holds the server endpoint URLs as static constants, each built once when the class loads. Each
 * one is made from BASE, an endpoint path ending in "?", and TOKEN. So every URL ends with the
 * accessToken query parameter name and expects the token value to follow. The class is abstract
 * and holds only static members, so it is used by referencing its constants, not by creating
 * instances.
 */
package com.lorvono.collectionhelppoor.core.api;

import com.lorvono.collectionhelppoor.util.StringUtil;

/**
 * 各URL拼接
 * <p>
 * 固定的url+固定参数
 */
public abstract class PoorAPIURL {
    /**
     * Taken from the system property poor.api.base, with a built-in default when the property is
     * unset. It is read only once, at class initialization. Setting the property after this class
     * is first used does not change any URL.
     */
    public static final String BASE = System.getProperty("poor.api.base", "http://api.example/api/");
    /**
     * This is the last piece of every URL below. A token value placed after a URL becomes the
     * value of this parameter.
     */
    private static final String TOKEN = "accessToken=";
    /**
     * Endpoint for child areas. It is built like every other constant here: BASE, then the path
     * with its trailing "?", then TOKEN. The other URLs are built the same way.
     */
    public static final String GETAREA = StringUtil.stringAppend(BASE, "area/getChildren?", TOKEN);
    //通过顶级区域ID获取区域下所有堂号
    public static final String GETORGLIST = StringUtil.stringAppend(BASE, "org/getOrgLists?", TOKEN);
    //通过ID获取堂号
    public static final String GETORG = StringUtil.stringAppend(BASE, "org/getOne?", TOKEN);
    //保存、修改堂号
    public static final String SAVEORG = StringUtil.stringAppend(BASE, "org/save?", TOKEN);
    //获取堂号家庭信息
    public static final String GETFAMILY = StringUtil.stringAppend(BASE, "family/getFamily?", TOKEN);
    //通过ID获取家庭信息
    public static final String GETFAMILYONE = StringUtil.stringAppend(BASE, "family/getOne?", TOKEN);
    //保存、修改家庭信息
    public static final String SAVEFAMILY = StringUtil.stringAppend(BASE, "family/save?", TOKEN);
    //检测账号
    public static final String CHECKACCOUNT = StringUtil.stringAppend(BASE, "account/checkAccount?", TOKEN);
    //家庭成员生存状态
    public static final String GETLIVE = StringUtil.stringAppend(BASE, "live/getLive?", TOKEN);
    //家庭情况——保存
    public static final String SAVELIVE = StringUtil.stringAppend(BASE, "live/saveLive?", TOKEN);
    //致贫原因，获取
    public static final String GETREASON = StringUtil.stringAppend(BASE, "reason/getReason?", TOKEN);
    //致贫原因，设置
    public static final String SAVEREASON = StringUtil.stringAppend(BASE, "reason/setReason?", TOKEN);
    //每日数据看板获取
    public static final String GETDAILY = StringUtil.stringAppend(BASE, "daily/getDaily?", TOKEN);
    //获取贫困档案详情
    public static final String GETONE = StringUtil.stringAppend(BASE, "daily/getOne?", TOKEN);
    //主家庭疾病名录——获取
    public static final String GETDISEASE = StringUtil.stringAppend(BASE, "disease/getDisease?", TOKEN);
    //主家庭疾病名录——保存
    public static final String SAVEDISEASE = StringUtil.stringAppend(BASE, "disease/saveDisease?", TOKEN);
    //家庭残障名录——获取
    public static final String GETHANDICAPPED = StringUtil.stringAppend(BASE, "handicapped/getHandicapped?", TOKEN);
    //家庭残障名录——保存
    public static final String SAVEHANDICAPPED = StringUtil.stringAppend(BASE, "handicapped/saveHandicapped?", TOKEN);
    //主成员教育水平——获取
    public static final String GETEDUCATION = StringUtil.stringAppend(BASE, "education/getEducation?", TOKEN);
    //主成员教育水平——保存
    public static final String SAVEEDUCATION = StringUtil.stringAppend(BASE, "education/saveEducation?", TOKEN);
    //劳动技能——获取
    public static final String GETSKILL = StringUtil.stringAppend(BASE, "skill/getSkill?", TOKEN);
    //劳动技能——保存
    public static final String SAVESKILL = StringUtil.stringAppend(BASE, "skill/saveSkill?", TOKEN);
    //资产、资源、债务及收入支出——获取
    public static final String GETCAPITAL = StringUtil.stringAppend(BASE, "capital/getCapital?", TOKEN);
    //资产、资源、债务及收入支出——保存
    public static final String SAVECAPITAL = StringUtil.stringAppend(BASE, "capital/saveCapital?", TOKEN);
    //档案信息其他——获取
    public static final String GETOTHERREASON = StringUtil.stringAppend(BASE, "capital/getOther?", TOKEN);
    //档案信息其他——保存
    public static final String SAVEOTHERREASON = StringUtil.stringAppend(BASE, "capital/saveOther?", TOKEN);

    //文件上传
    public static final String FILE_UPLOAD = StringUtil.stringAppend(BASE, "mfile/upload?", TOKEN);
    //文件删除
    public static final String FILE_DELE = StringUtil.stringAppend(BASE, "mfile/delfile?", TOKEN);


    //版本更新
    public static final String VERSION = StringUtil.stringAppend(BASE, "version/getAndroid?", TOKEN);
}
