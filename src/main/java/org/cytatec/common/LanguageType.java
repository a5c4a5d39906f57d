/*
 * Defines a fixed table of language and locale constants, each holding a display label, a region
 * label and a hyphenated locale tag. The enum implements DictEnum, so code that works with
 * dictionary enums reads it through getDisplay, getName, getMemo and getDefault. The constructor
 * copies the tag into memo, so getMemo returns the tag until setMemo is called. Each constant is a
 * single shared instance and has setters, so any change made through them is seen by every caller
 * for the rest of the run.
 */
package org.cytatec.common;

/**
 * Each constant's name is its tag with hyphens replaced by underscores, so az_AZ_Cyrl carries
 * "az-AZ-Cyrl"; getName returns the underscore form and getCode the hyphen form.
 */
public enum LanguageType implements DictEnum {
    /**
     * A bare language entry passes an empty region, while a language-plus-region entry names the
     * region in the second argument.
     */
    af("公用荷兰语", "", "af"),
    af_ZA("公用荷兰语", "南非", "af-ZA"),
    sq("阿尔巴尼亚", "", "sq"),
    sq_AL("阿尔巴尼亚", "阿尔巴尼亚", "sq-AL"),
    ar("阿拉伯语", "", "ar"),
    ar_DZ("阿拉伯语", "阿尔及利亚", "ar-DZ"),
    ar_BH("阿拉伯语", "巴林", "ar-BH"),
    ar_EG("阿拉伯语", "埃及", "ar-EG"),
    ar_IQ("阿拉伯语", "伊拉克", "ar-IQ"),
    ar_JO("阿拉伯语", "约旦", "ar-JO"),
    ar_KW("阿拉伯语", "科威特", "ar-KW"),
    ar_LB("阿拉伯语", "黎巴嫩", "ar-LB"),
    ar_LY("阿拉伯语", "利比亚", "ar-LY"),
    ar_MA("阿拉伯语", "摩洛哥", "ar-MA"),
    ar_OM("阿拉伯语", "阿曼", "ar-OM"),
    ar_QA("阿拉伯语", "卡塔尔", "ar-QA"),
    ar_SA("阿拉伯语", "沙特阿拉伯", "ar-SA"),
    ar_SY("阿拉伯语", "叙利亚共和国", "ar-SY"),
    ar_TN("阿拉伯语", "北非的共和国", "ar-TN"),
    ar_AE("阿拉伯语", "阿拉伯联合酋长国", "ar-AE"),
    ar_YE("阿拉伯语", "也门", "ar-YE"),
    hy("亚美尼亚", "", "hy"),
    hy_AM("亚美尼亚的", "亚美尼亚", "hy-AM"),
    az("Azeri", "", "az"),
    az_AZ_Cyrl("Azeri", "(西里尔字母的)阿塞拜疆", "az-AZ-Cyrl"),
    az_AZ_Latn("Azeri(拉丁文)", "阿塞拜疆", "az-AZ-Latn"),
    eu("巴斯克", "", "eu"),
    eu_ES("巴斯克", "巴斯克", "eu-ES"),
    be("Belarusian", "", "be"),
    be_BY("Belarusian", "白俄罗斯", "be-BY"),
    bg("保加利亚", "", "bg"),
    bg_BG("保加利亚", "保加利亚", "bg-BG"),
    ca("嘉泰罗尼亚", "", "ca"),
    ca_ES("嘉泰罗尼亚", "嘉泰罗尼亚", "ca-ES"),
    /**
     * The Chinese group has no bare "zh" constant, so every Chinese entry carries a region or
     * script qualifier.
     */
    zh_HK("华", "香港的SAR", "zh-HK"),
    zh_MO("华", "澳门的SAR", "zh-MO"),
    zh_CN("华", "中国", "zh-CN"),
    zh_CHS("华", "(单一化)", "zh-CHS"),
    zh_SG("华", "新加坡", "zh-SG"),
    zh_TW("华", "台湾", "zh-TW"),
    zh_CHT("华", "(传统的)", "zh-CHT"),
    hr("克罗埃西亚", "", "hr"),
    hr_HR("克罗埃西亚", "克罗埃西亚", "hr-HR"),
    cs("捷克", "", "cs"),
    cs_CZ("捷克", "捷克", "cs-CZ"),
    da("丹麦文", "", "da"),
    da_DK("丹麦文", "丹麦", "da-DK"),
    div("Dhivehi", "", "div"),
    div_MV("Dhivehi", "马尔代夫", "div-MV"),
    nl("荷兰", "", "nl"),
    nl_BE("荷兰", "比利时", "nl-BE"),
    nl_NL("荷兰", "荷兰", "nl-NL"),
    en("英国", "", "en"),
    en_AU("英国", "澳洲", "en-AU"),
    en_BZ("英国", "伯利兹", "en-BZ"),
    en_CA("英国", "加拿大", "en-CA"),
    en_CB("英国", "加勒比海", "en-CB"),
    en_IE("英国", "爱尔兰", "en-IE"),
    en_JM("英国", "牙买加", "en-JM"),
    en_NZ("英国", "新西兰", "en-NZ"),
    en_PH("英国", "菲律宾共和国", "en-PH"),
    en_ZA("英国", "南非", "en-ZA"),
    en_TT("英国", "千里达托贝哥共和国", "en-TT"),
    en_GB("英国", "英国", "en-GB"),
    en_US("英国", "美国", "en-US"),
    en_ZW("英国", "津巴布韦", "en-ZW"),
    et("爱沙尼亚", "", "et"),
    et_EE("爱沙尼亚的", "爱沙尼亚", "et-EE"),
    fo("Faroese", "", "fo"),
    fo_FO("Faroese", "法罗群岛", "fo-FO"),
    fa("波斯语", "", "fa"),
    fa_IR("波斯语", "伊朗王国", "fa-IR"),
    fi("芬兰语", "", "fi"),
    fi_FI("芬兰语", "芬兰", "fi-FI"),
    fr("法国", "", "fr"),
    fr_BE("法国", "比利时", "fr-BE"),
    fr_CA("法国", "加拿大", "fr-CA"),
    fr_FR("法国", "法国", "fr-FR"),
    fr_LU("法国", "卢森堡", "fr-LU"),
    fr_MC("法国", "摩纳哥", "fr-MC"),
    fr_CH("法国", "瑞士", "fr-CH"),
    gl("加利西亚", "", "gl"),
    gl_ES("加利西亚", "加利西亚", "gl-ES"),
    ka("格鲁吉亚州", "", "ka"),
    ka_GE("格鲁吉亚州", "格鲁吉亚州", "ka-GE"),
    de("德国", "", "de"),
    de_AT("德国", "奥地利", "de-AT"),
    de_DE("德国", "德国", "de-DE"),
    de_LI("德国", "列支敦士登", "de-LI"),
    de_LU("德国", "卢森堡", "de-LU"),
    de_CH("德国", "瑞士", "de-CH"),
    el("希腊", "", "el"),
    el_GR("希腊", "希腊", "el-GR"),
    gu("Gujarati", "", "gu"),
    /**
     * Some entries, such as this one, put the region inside the display label and leave the region
     * label empty, so a caller cannot rely on contry alone to find the region.
     */
    gu_IN("Gujarati-印度", "", "gu-IN"),
    he("希伯来", "", "he"),
    he_IL("希伯来", "以色列", "he-IL"),
    hi("北印度语", "", "hi"),
    hi_IN("北印度的", "印度", "hi-IN"),
    hu("匈牙利", "", "hu"),
    hu_HU("匈牙利的", "匈牙利", "hu-HU"),
    is("冰岛语", "", "is"),
    is_IS("冰岛的", "冰岛", "is-IS"),
    id("印尼", "", "id"),
    id_ID("印尼", "印尼", "id-ID"),
    it("意大利", "", "it"),
    it_IT("意大利", "意大利", "it-IT"),
    it_CH("意大利", "瑞士", "it-CH"),
    ja("日本", "", "ja"),
    ja_JP("日本", "日本", "ja-JP"),
    kn("卡纳达语", "", "kn"),
    kn_IN("卡纳达语", "印度", "kn-IN"),
    kk("Kazakh", "", "kk"),
    kk_KZ("Kazakh", "哈萨克", "kk-KZ"),
    kok("Konkani", "", "kok"),
    kok_IN("Konkani", "印度", "kok-IN"),
    ko("韩国", "", "ko"),
    ko_KR("韩国", "韩国", "ko-KR"),
    ky("Kyrgyz", "", "ky"),
    ky_KZ("Kyrgyz", "哈萨克", "ky-KZ"),
    lv("拉脱维亚", "", "lv"),
    lv_LV("拉脱维亚的", "拉脱维亚", "lv-LV"),
    lt("立陶宛", "", "lt"),
    lt_LT("立陶宛", "立陶宛", "lt-LT"),
    mk("马其顿", "", "mk"),
    mk_MK("马其顿", "FYROM", "mk-MK"),
    ms("马来", "", "ms"),
    ms_BN("马来", "汶莱", "ms-BN"),
    ms_MY("马来", "马来西亚", "ms-MY"),
    mr("马拉地语", "", "mr"),
    mr_IN("马拉地语", "印度", "mr-IN"),
    mn("蒙古", "", "mn"),
    mn_MN("蒙古", "蒙古", "mn-MN"),
    /**
     * The bare "no" entry is followed by variants tagged "nb-NO" and "nn-NO", whose tags do not
     * begin with "no".
     */
    no("挪威", "", "no"),
    /**
     * The parenthesised part of the label starts in display and ends in contry, so the full label
     * appears only when the two fields are joined.
     */
    nb_NO("挪威(", "Bokm?l)-挪威", "nb-NO"),
    nn_NO("挪威(", "Nynorsk)-挪威", "nn-NO"),
    pl("波兰", "", "pl"),
    pl_PL("波兰", "波兰", "pl-PL"),
    pt("葡萄牙", "", "pt"),
    pt_BR("葡萄牙", "巴西", "pt-BR"),
    pt_PT("葡萄牙", "葡萄牙", "pt-PT"),
    pa("Punjab", "语", "pa"),
    pa_IN("Punjab", "语-印度", "pa-IN"),
    ro("罗马尼亚语", "", "ro"),
    ro_RO("罗马尼亚语", "罗马尼亚", "ro-RO"),
    ru("俄国", "", "ru"),
    ru_RU("俄国", "俄国", "ru-RU"),
    sa("梵文", "", "sa"),
    sa_IN("梵文", "印度", "sa-IN"),
    sr_SP_Cyrl("塞尔维亚", "(西里尔字母的)塞尔维亚共和国", "sr-SP-Cyrl"),
    sr_SP_Latn("塞尔维亚", "(拉丁文)-塞尔维亚共和国", "sr-SP-Latn"),
    sk("斯洛伐克", "", "sk"),
    sk_SK("斯洛伐克", "斯洛伐克", "sk-SK"),
    sl("斯洛文尼亚", "", "sl"),
    sl_SI("斯洛文尼亚", "斯洛文尼亚", "sl-SI"),
    es("西班牙", "", "es"),
    es_AR("西班牙", "阿根廷", "es-AR"),
    es_BO("西班牙", "玻利维亚", "es-BO"),
    es_CL("西班牙", "智利", "es-CL"),
    es_CO("西班牙", "哥伦比亚", "es-CO"),
    es_CR("西班牙", "哥斯达黎加", "es-CR"),
    es_DO("西班牙", "多米尼加共和国", "es-DO"),
    es_EC("西班牙", "厄瓜多尔", "es-EC"),
    es_SV("西班牙", "萨尔瓦多", "es-SV"),
    es_GT("西班牙", "危地马拉", "es-GT"),
    es_HN("西班牙", "洪都拉斯", "es-HN"),
    es_MX("西班牙", "墨西哥", "es-MX"),
    es_NI("西班牙", "尼加拉瓜", "es-NI"),
    es_PA("西班牙", "巴拿马", "es-PA"),
    es_PY("西班牙", "巴拉圭", "es-PY"),
    es_PE("西班牙", "秘鲁", "es-PE"),
    es_PR("西班牙", "波多黎各", "es-PR"),
    es_ES("西班牙", "西班牙", "es-ES"),
    es_UY("西班牙", "乌拉圭", "es-UY"),
    es_VE("西班牙", "委内瑞拉", "es-VE"),
    sw("Swahili", "", "sw"),
    sw_KE("Swahili-肯尼亚", "", "sw-KE"),
    sv("瑞典", "", "sv"),
    sv_FI("瑞典", "芬兰", "sv-FI"),
    sv_SE("瑞典", "瑞典", "sv-SE"),
    syr("Syriac", "", "syr"),
    syr_SY("Syriac", "叙利亚共和国", "syr-SY"),
    ta("坦米尔", "", "ta"),
    ta_IN("坦米尔", "印度", "ta-IN"),
    tt("Tatar", "", "tt"),
    tt_RU("Tatar-俄国", "", "tt-RU"),
    te("Telugu", "", "te"),
    te_IN("Telugu-印度", "", "te-IN"),
    th("泰国", "", "th"),
    th_TH("泰国", "泰国", "th-TH"),
    tr("土耳其语", "", "tr"),
    tr_TR("土耳其语", "土耳其", "tr-TR"),
    uk("乌克兰", "", "uk"),
    uk_UA("乌克兰", "乌克兰", "uk-UA"),
    ur("Urdu", "", "ur"),
    ur_PK("Urdu-巴基斯坦", "", "ur-PK"),
    uz("Uzbek", "", "uz"),
    uz_UZ_Cyrl("Uzbek-(西里尔字母的)", "乌兹别克斯坦", "uz-UZ-Cyrl"),
    uz_UZ_Latn("Uzbek(拉丁文)", "乌兹别克斯坦", "uz-UZ-Latn"),
    vi("越南", "", "vi"),
    vi_VN("越南", "越南", "vi-VN"),
    /**
     * The lone semicolon ends the constant list so that fields and methods can follow.
     */
    ;

    /**
     * The fields are package-private and not final, so code in this package can change them
     * directly, bypassing the setters.
     */
    String display;
    String memo;
    String contry;
    String code;

    /**
     * The argument order is display, region, tag; memo is not an argument and starts out equal to
     * the tag.
     */
    LanguageType(String display, String contry, String code) {
        this.display = display;
        this.contry = contry;
        this.code = code;
        this.memo = code;
    }

    @Override
    public String getDisplay() {
        return display;
    }

    /**
     * Returns the constant's identifier, for example "en_US", not its tag "en-US".
     */
    @Override
    public String getName() {
        return this.name();
    }

    /**
     * Changes the label of the shared constant, so every later getDisplay call on it anywhere
     * returns the new value.
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    @Override
    public String getMemo() {
        return memo;
    }

    /**
     * Returns zh_CN whichever constant it is called on, so the result never depends on the
     * receiver.
     */
    @Override
    public LanguageType getDefault() {
        return LanguageType.zh_CN;
    }

    /**
     * memo was copied from the tag at construction, so changing it leaves getCode unchanged, and a
     * later setCode does not update memo.
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getContry() {
        return contry;
    }

    public void setContry(String contry) {
        this.contry = contry;
    }

    public String getCode() {
        return code;
    }

    /**
     * Changing the tag does not change name(), so afterwards the identifier and the tag can
     * differ, for example en_US could report a code other than "en-US".
     */
    public void setCode(String code) {
        this.code = code;
    }
}
