/*
 * Holds the game's display text: some static arrays are filled from binary resource files by
 * LoadAllText, and the rest are string tables written out inline. The getters getDalog,
 * getTextWord, getGateName, getHelp and getabout index into the loaded arrays, so LoadAllText must
 * run first; before that those fields are null and any lookup throws NullPointerException. Inline
 * tables are read by position, so their element order is their contract, and the trailing number
 * comments record those positions. getMakeManName chooses between two rank lists using the shared
 * flags Data.DuJie and Data.MakeManType.
 */
package main;

import king86.Load;
import king86.TextUtil;

public class Text {

    /**
     * Raw dialogue entries, each possibly holding several lines joined by newline characters;
     * getDalog splits them on demand while getTextWord returns them whole.
     */
    private static String[] Dalog;
    /**
     * Three levels of nesting, so it is filled with the three-dimensional loader rather than the
     * one-dimensional one.
     */
    static String[][][] TaskText;
    /**
     * Two-dimensional so that getGateName can address it with one combined id, using the hundreds
     * as the row and the last two digits as the column.
     */
    static String[][] MapName;
    static String[] ResName;
    static String[] ResAbout;
    static String[] ActorName;
    private static String[] GameAbout;
    static String[] HelpSkillsName;
    static String[] HelpSkillsAbout;
    static String[] MainQustName;
    static String[] SideQustName;
    static String[] DayTaskName;
    static String[] MainQustAbout;
    static String[] SideQustAbout;
    static String[] DayTaskAbout;
    static String[] MainQustFinishAbout;
    static String[] SideQustFinishAbout;
    static String[] DayTaskFinishAbout;
    static String[] ItemShopResName;
    static String[] ItemShopResAbout;
    static String[] loadinghelp;

    /**
     * Each field is assigned from its own resource path, and the loader variant must match the
     * field's nesting depth: loadStringArrayThree for task.bin, loadStringArrayTwo for
     * MapName.bin, loadStringArrayOne for the rest. Calling this again replaces every array with a
     * newly loaded one.
     */
    static void LoadAllText() {
        Dalog = Load.loadStringArrayOne("/data/Dalog.bin");
        TaskText = Load.loadStringArrayThree("/data/task.bin");
        GameAbout = Load.loadStringArrayOne("/data/about.bin");
         ResName = Load.loadStringArrayOne("/data/ResName.bin");
         ResAbout = Load.loadStringArrayOne("/data/ResAbout.bin");
        ActorName = Load.loadStringArrayOne("/data/NpcName.bin");
        HelpSkillsName = Load.loadStringArrayOne("/data/HelpMagicName.bin");
        HelpSkillsAbout = Load.loadStringArrayOne("/data/HelpMagicAbout.bin");
        MainQustName = Load.loadStringArrayOne("/data/MainQustName.bin");
        SideQustName = Load.loadStringArrayOne("/data/SideQustName.bin");
        DayTaskName = Load.loadStringArrayOne("/data/DayTaskName.bin");
        MainQustAbout = Load.loadStringArrayOne("/data/MainQustAbout.bin");
        SideQustAbout = Load.loadStringArrayOne("/data/SideQustAbout.bin");
        DayTaskAbout = Load.loadStringArrayOne("/data/DayTaskAbout.bin");
        MainQustFinishAbout = Load.loadStringArrayOne("/data/MainQustFinishAbout.bin");
        SideQustFinishAbout = Load.loadStringArrayOne("/data/SideQustFinishAbout.bin");
        DayTaskFinishAbout = Load.loadStringArrayOne("/data/DayTaskFinishAbout.bin");
        loadinghelp = Load.loadStringArrayOne("/data/LoadingAbout.bin");
        MapName = Load.loadStringArrayTwo("/data/MapName.bin");
        ItemShopResName=Load.loadStringArrayOne("/data/ShopResName.bin");
        ItemShopResAbout=Load.loadStringArrayOne("/data/ShopResAbout.bin");
    }

    /**
     * Splits entry i on "\n" at every call and returns the pieces; an index outside Dalog throws
     * ArrayIndexOutOfBoundsException.
     */
    static String[] getDalog(int i) {
        return TextUtil.splitString(Dalog[i], "\n");
    }

    /**
     * Builds a new array on each call; position 0 is an empty string, so the named keys start at
     * position 1.
     */
    static final String[] getErrKeyMessge() {
        return new String[]{"", "左软键", "右软键", "方向键上或2键", "方向键下或8键", "方向键左或4键", "方向键右或6键", "确定键或5键", "0键", "1键", "2键", "3键", "4键", "5键", "6键", "7键", "8键", "9键", "*键", "#键", "左软键或确定键或5键"};
    }

    /**
     * Decodes a combined id, for example 305 gives MapName[3][5] and 1207 gives MapName[12][7]; a
     * negative id produces negative indices and throws, and a column of 100 or more cannot be
     * expressed.
     */
    static String getGateName(int i) {
        return MapName[i / 100][i % 100];
    }

    /**
     * GameAbout is shared with getabout: position 0 is returned here and position 1 there, so
     * about.bin needs at least two entries.
     */
    static String getHelp() {
        return GameAbout[0];
    }

    /**
     * Returns the eight-entry list while Data.DuJie is false; once it is true, returns the
     * fifteen-entry list for the row chosen by Data.MakeManType.
     */
    static String[] getMakeManName() {
        if (Data.DuJie == false) {
            return getMakeManName1();
        } else {
            return getMakeManName2(Data.MakeManType);
        }
    }

    static String[] getMakeManName1() {
        return new String[]{"筑基", "金丹", "元婴", "出窍", "分神", "合体", "大乘", "渡劫"};
    }

    /**
     * All three rows are built on every call before one is picked; each row repeats the eight
     * names of getMakeManName1 and adds seven more. A MakeType outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    static String[] getMakeManName2(int MakeType) {
        return new String[][]{
            {"筑基", "金丹", "元婴", "出窍", "分神", "合体", "大乘", "渡劫", "修仙期", "仙人", "上仙", "天仙", "金仙", "仙君", "仙帝"},
            {"筑基", "金丹", "元婴", "出窍", "分神", "合体", "大乘", "渡劫", "修妖期", "妖灵", "妖圣", "妖仙", "玄妖", "妖君", "妖皇"},
            {"筑基", "金丹", "元婴", "出窍", "分神", "合体", "大乘", "渡劫", "修魔期", "魔人", "魔灵", "魔将", "魔帅", "魔君", "魔尊"},}[MakeType];
    }

    /**
     * Unlike getDalog, returns the entry unsplit with any newlines kept.
     */
    static String getTextWord(int i) {
        return Dalog[i];
    }

    static String getabout() {
        return GameAbout[1];
    }
    /**
     * Parallel to getNewResType: position k here names the equipment slot whose type constant sits
     * at position k there, so both lists must keep the same order and length.
     */
    static final String[] getNewResEquipType() {
        return new String[]{"武器", "帽子", "饰品", "衣服", "鞋子"};
    }
    /**
     * Order matches getNewResEquipType, for example index 0 pairs the weapon label with
     * Game.ResType_EquipWeapons.
     */
    static final int[] getNewResType(){
        return new int[]{Game.ResType_EquipWeapons, Game.ResType_EquipHead, Game.ResType_EquipJewelry, Game.ResType_EquipBody, Game.ResType_EquipFeet};
    }
    static final String Back = "返回";
    static final String Exit = "退出";
    static final String Continue = "继续";
    static final String Change = "更改";
    static final String No = "否";
    static final String Yes = "是";
    static final String ON = "开";
    static final String OFF = "关";
    static final String BlackScreen = "黑屏";
    static final String OK = "确定";
    static final String Help = "提示";
    static final String Menu = "菜单";
    static final String Cancel = "取消";
    static final String MoneyName = "金币";
    static final String SuperMoneyName = "仙缘";
    static final String System = "系统";
    static final String BianQing = "表情";
    /**
     * Punctuation fragments looked up by position and used when text is assembled piece by piece.
     */
    static final String[] UsualSign = {"：", "；", "%", "，", "。", "+", "？", "《", "》", "(", ")", "……", "'", ":", "/"};
    /**
     * Looked up by index; each trailing number is the index of the last element on that row, for
     * example the row ending "//7" closes at index 7. Inserting or removing an entry shifts every
     * later index. The "null" entry at 43 is a literal string, not a null reference.
     */
    static final String[] UsualText = {"消耗真气", "目标数", "恢复生命", "吸收伤害当前角色攻击力"//3
        , "伤害", "机率", "产生灼伤效果", "产生冰冻效果"//7
        , "产生混乱效果",//8
        "产生吸血效果", "恢复目标生命", "吸收伤害","清除所有异常状态。", "复活目标"//13
        , "提升目标防御", "降低目标防御", "提升目标爆击", "降低目标爆击", "提升目标闪避"//18
        , "降低目标闪避", "提升目标攻击力", "降低目标攻击力", "持续", "回合", "无物品信息。"//24
        , "等级", "生命", "真气", "攻击", "法功", "防御", "暴击", "闪避"//32
        , "恢复", "上限", "可复活死亡角色", "用于脱离战斗", "用于清除所有异常状态",//37
          "装备已锻造至顶级，无法再次锻造。", "（全体）", "（单体）", "专用物品", "保存成功！", "null",//43
          "使用等级", "级", "所需材料", "所需金币","或","提示",//49
          "装载中", "点击屏幕继续", "游戏暂停", "时间", "月", "日",//55
          "存档记录", "无", "存储", "读取", "覆盖", "删除",//61
          "开始新的游戏", "保存游戏记录", "是否开启音乐", "游戏失败", "确认返回主菜单", "游戏设置", "游戏帮助", "游戏关于", "游戏声音",//70
          "升级", "习得", "技能", "胜负乃兵家常事", "大侠请重新来过吧", "购买", "恭喜获得", "购买失败，金币不足", "无技能信息", "真气不足，技能无法使用", "此道具无法在战斗中使用", "操作有误，请点击"//82
        , "级", "锻造", "替换", "卸下", "取消", "装备成功", "装备失败，角色不满足使用条件。", "装备", "丢弃", "使用"//92
        , "数量", "请选择", "合计", "恭喜升级成功！", "升级失败，物品不足。", "升级失败，金币不足。", "技能已升至顶级。", "升级所需条件", "物品", "是否升级"//102
        , "升级至", "期，需先达到", "期。需仙缘", "需挑战渡劫任务成功。", "恭喜！您已经升级为", "期。", "升级失败，当前修行基础等级不够。", "升级失败，仙缘不足，仙缘可在商店购买。", "当前", "期属性", "升级至", "需先达到", "需仙缘", "颗", "需挑战渡劫任务成功", "主修", "辅修", "角色", "得到提升！", "修炼失败，双修成员设置有误。双修必需两位不同角色同时进行修炼才可成功。" //122
        , "任务说明","卖出","是否锻造装备？","恭喜锻造成功。","锻造失败，条件不足。","任务在身还是不要乱走的好。任务提示：","此地势不能解除飞行状态。","声音：开","声音：关","获得新任务","任务完成","获得","经验"//135
        ,"当前战斗无法使用此道具","挑战不同角色成功后可获得大量经验和极品道具。","级","挑战角色：","提升","恭喜修真已到顶级。" //141
        ,"此功能需要激活关卡后才能使用。","（未激活）","（已激活）","坐骑未激活。","移动速度","不遇敌，可自由行走任何地点。"//147
        ,"可直接传送至大地图。","技能效果几率","购买失败，仙缘不足","加油啊！你一定可以战胜他。","此经脉已打通！","不足无法打通经脉！","时长","时","分","秒"//157
        ,"是否装备？","右软键能打开背包界面。","选择经脉，按5键确认。","选择一个穴位，按5确认。","按5键，确认加点。","关闭音乐游戏更加流畅","打通","此功能未开启。"//165
        ,"点击屏幕继续","世界地图中无法使用此功能。","宝箱无法打开，需打通<妙手空空>经脉。","加油！胜利是属于你的！" //169
    };
    static final String[] BuffValueText = { "攻击力加", "血上限加", "防御加"
    };
    /**
     * Indices 0 to 5 name the collectible pieces, 6 and 7 are the not-yet and already obtained
     * states, and 8 and 9 are follow-up messages.
     */
    static String[] Task = new String[]{//,未获得，已获得
        "龙渊剑符石1","龙渊剑浮石2","龙渊剑符石3","屠魔剑符石1","屠魔剑符石2","屠魔剑符石3"//0,1,2,3,4,5
        ,"未获得","已获得","*集满碎片开启隐藏属性","获得“帝王铠甲”,防御+100。"//6,7,8,9
    };
    /**
     * Referenced by the index noted at each row's end; entries 9 and 10 carry inline markup ending
     * in "^", so they go through whatever renderer reads that markup rather than being printed as
     * is.
     */
    static String[] ShopWord = new String[]{
        "仅需2000金币买药。", "仅需2000金币回满耐久。", "仅需2000金币技能各加十次。"//0,1,2
        , "当前武器耐久已满，无需修理!", "等级已满，无需再次使用。", "无限耐久已开启，无需再次使用。"//3,4,5
        , "终极技能已开启，无需再次使用。", "此功能已经开启，不用再次开启。","各武器集齐相应符石会发生逆天变化，收集信息可在主角界面查看。"//6,7,8
      ," 龙渊剑符石集满并发生裂变； 开启该武器隐藏属性：0xff0000无限耐久^,","屠魔剑符石集满并发生裂变；  开启该武器隐藏属性：0xff0000无限耐久^,","去年今日此门中，映日荷花别样红，人生长恨水长东，林花谢了春红，太匆匆！"//9,10,11
    };
    /**
     * Ordered states, so an integer task state can index this array directly; valid values are 0
     * to 4.
     */
    static String[] TaskState = new String[]{
        "(未激活)", "(可领取)", "(未完成)", "(可交付)", "(完成)"
    };
    static final String[] ShopRes = {"兑换金币", "兑换仙缘", "合成材料", "天殇套装", "魂殇套装","逝殇套装"
    };
    static final String[] PauseMenu = {"兑换金币", "经脉大礼包", "道具大礼包", "QQ社区", "声音", "游戏帮助", "返回主菜单"
    };
    static final String[] MenuItem = {"开始游戏", "继续游戏", "QQ社区", "积分榜单", "QQ游戏中心", "游戏设置", "游戏帮助", "游戏关于", "退出游戏"
    };
    static String[] HeroName = new String[]{"达达尼罗", "安多利尔", "葛丽特", "雪莉", "斯雷弗莱", "威利", "伊斯特",};
    static String GetSuiPianNumName = "获得铠甲碎片";
    static final String[] BianQingType = new String[]{"[睡觉]", "[脸红]", "[坏笑]", "[喜欢]", "[汗]", "[怒]", "[惊讶]", "[疑问]", "[大笑]", "[哭]", "[问号]", "[叹号]", "[省略号]", "[焦急]"
    };
    /**
     * Alternates name and description, so skill k's name is at 2k and its description at 2k+1; for
     * example skill 1 uses entries 2 and 3.
     */
    static String[] ATT_MAGIC_ABOUT ={//伤害技能索引对应技能描述
        "怒石","愤怒一击给予敌人致命的伤害。","雷霆闪","召唤天雷对敌人攻击。","嗜血刀锋","额外增加友军攻击力。",
        "山崩地裂","以天崩地裂之势攻击敌人。","乾坤之火","消耗自身所有法力，对敌人造成最大的伤害。","朱雀浴火","天降火凤，对所有敌人形成火焰伤害。"
        ,"归尘大法","技能附带土系伤害，给予所有敌人致命打击。","白虎降神","召唤狂风对所有敌人进行打击。","翔龙破天"
        ,"给予所有敌人毁灭性打击。","地刺","召唤地刺进行攻击。","回春术","恢复体力。","铁骨御体","以寒冰铁骨进行防御。"
        ,"兰亭韵咒","清除异常状态，恢复体力。","起死回生","复活队友，恢复体力。","天罚之雷","召唤天雷对敌人攻击。","地狱之火","召唤地狱之火对敌人进行攻击。"
        ,"疾冰风暴","以冰冻之气伤害所有敌人。","美人心计","迷惑对手，使其阵脚大乱。","狂乱诅咒","诅咒敌人，使防御力降低。","冰盾","吸收敌人伤害。"
        ,"怒火","愤怒一击给予敌人致命的伤害。"
    };
    /**
     * Each row is one set of choices for a selection prompt, chosen by the row index shown in the
     * trailing comment.
     */
    static String[][] SelText = {//选择文字
        {"修仙","修妖","修魔"},{"简单","普通","困难"},{"存储","读取"},{"读取","删除"}//0,1,2,3
    };
    /**
     * Groups of three, a question followed by its two answers, so question n starts at index 3n.
     */
    static String[] QuestionTheAnswer = {//询问文字及选项
        "是否传送到大地图？","是","否","是否存储游戏？","是","否"//0,1,2,3,4,5
    };
    static String[] BuyWord = {"支付成功。","正在发送请稍候……","此功能已在当前关卡开启，不用再次开启。"//0,1,2
        ,"等级已满，无需再次使用。","支付失败，请重试。","请激活正版","",""//3,4,5,6,7
    };
    /**
     * A flat list indexed 0 to 49, separate from the MapName table that getGateName reads.
     */
    static String[] GateName = {"暮光森林", "遗失荒原", "僵尸丛林", "烽火战地", "埋骨之地", "首航试炼"//0,1,2,3,4,5
        , "燃烧战船", "救赎之地", "黑暗之门", "迷雾战场", "鬼影城堡", "吸血迷宫", "行尸鬼堡", "天堂之门"//6,7,8,9,10,11,12,13
        , "焦灼大地", "冰封峡谷", "极寒深渊", "失落山谷", "骑士殿堂", "死亡之谷", "燃烧小镇", "恶灵古堡"//14,15,16,17,18,19,20,21
        , "修罗炼狱", "暴风之城", "罗刹圣殿", "幽灵鬼谷", "腐尸荒野", "炽热荒地", "剃刀高地", "封神圣域"//22,23,24,25,26,27,28,29
        , "亡灵弃船", "死亡密境", "幻化之地", "光荣战舰", "永生圣境", "地狱沼泽"//30,31,32,33,34,35
        , "荣耀城堡", "冰寒之都", "安息殿堂", "圣光之城", "山中遗迹", "神灵乐土"//36,37,38,39,40,41
        , "寒冰深谷", "幽冥深渊", "浴血之地", "寂静荒城", "影牙城镇", "暗黑地穴"//42,43,44,45,46,47
        , "风暴要塞", "暗之废墟"//48,49
    };
    static String[] SpecalGateName = {"通过关卡可获得大量金币。", "通过关卡可获得各种奖励。", "通过关卡可获得大量经验。", "通过关卡可获得大量钻石。",};
    /**
     * Indices 2 and 5 hold the same text, so callers must pick by index, not by matching the
     * message.
     */
    static String[] ToastText = {"请在时间段内挑战。", "挑战次数已达上限。"//,0,1
        , "钻石不足。", "等级已满！", "金币不足。"//,2,3,4
        , "钻石不足。", "当前装备等级不足。", "进阶材料不足!"//5,6,7
        , "葛丽特等级未达４０级。", "角色葛丽特未解锁。", "角色雪莉未解锁。"//,8,9,10
        , "背包空间不足，请解锁或整理背包。", "未选中任务目标。", "新手礼包已获得。"//,11,12,13
        , "获得物品前，请勿操作！", "今天已领取。", "再次使用，请刷新。"//,14,15,16
        , "当前角色等级达４１级可进入。", "当前角色等级达６６级可进入。", "宝藏合成材料不足。"//,17,18,19
        , "奖励领取完毕。", "装备进阶后，可继续强化。", "当前品质进阶石掉落关卡未激活。"//,20,21,22
        , "技能点不足，角色每升２级，可获得１个技能点。", "当前材料掉落关卡未激活。"//,23,24
    };
    /**
     * Entries use "\n" to break a passage into separate lines.
     */
    static String[] CGText = {
        "广阔的巴尔尤古特大陆,被高耸的克勒克雪山分为东西两半。\n人类、精灵等诸多种族，在大陆的西方生活井然有序。威利子爵凭借过人的军事才能和领导力被推举为领袖。"//0
        , "然而东方大陆……\n则由魔族的伟大皇帝德莱克雷的恐怖所笼罩；地域广袤的德莱克雷大帝国内寸草难生，众魔将肆意妄为，横行作恶。"//1
        , "利多克之乱一触即发。\n威利子爵率领众民众与魔族大军奋力一战。但谁曾想挚友斯雷弗莱为篡夺其王位早已背叛。外呼里应之下魔族大胜。威力子爵不幸被俘下狱。"//2
        , "未婚妻被霸占，挚友篡得王位后也已融入魔族，整片大陆火海一片；威利子爵怒火已燃烧到了极点，决心复仇而启用了古代的魔族禁咒。"//3
        ,"","",""
    };
    static String[] EveryLog = {"800金币", "50钻石", "普通礼包", "高级礼包", "100钻石"};
    static String[] BuyNewPlayerText={"爽翻了吗？立刻获得该角色永久使用权吧！","试用不过瘾？那就永久使用吧!", "前角色能力快到极限，立刻换用新角色吧！",};
    static String[] TalkingHeroName={"男主角","女主角A","女主角B",};
    /**
     * Indexed [row][slot], three rows of three names each, the same shape as TalkingSkillName
     * below.
     */
    static String[][] TalkingEquippedName={{"武器","衣服","裤子",},{"武器","衣服","裤子",},{"武器","衣服","裤子",},};
    static String[][] TalkingSkillName={{"技能1","技能2","技能3",},{"技能1","技能2","技能3",},{"技能1","技能2","技能3",},};   
    static String[] WingProp={"生命","攻击","防御","暴击",};
}
