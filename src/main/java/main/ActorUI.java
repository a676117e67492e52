/*
 * Drives one UI-bound actor, either an effect or a button, from the owning UI element and the
 * static state in Game, Data and UIScreen, and draws it. Each tick, Control runs AI only when the
 * UI accepts control. AI then calls UI_Actor for UI type 9 or UI_ActorButton for UI type 10. Both
 * switch on the actor's Type and then on its State. They move the sprite, show or hide keyed UI
 * parts, and call gotoState to change animation. Some branches also apply upgrades, charge
 * currency, advance daily tasks and save. initProperty must load the actor from its property row
 * before Control or renderActor is used. renderActor then draws the sprite and advances its frame
 * timer.
 */
package main;

import android.api.lcdui.Graphics;

import king86.Common;
import king86.Control;
import king86.TalkingGame;

/**
 * Actor whose behaviour depends on the UI element it belongs to: that UI's type selects the logic
 * branch, and its control and visible flags gate updating and drawing.
 */
public class ActorUI extends Actor
{
    /**
     * Owning UI element; its type picks the AI branch, its isControl and isVisible gate work, and
     * Type 12 buttons write their touch rectangle into it.
     */
    private UI initUI;
    /**
     * Time of initData in milliseconds; TeachUI measures its 3000 ms display from here and sets it
     * to 0 once that display has finished.
     */
    long StartTime;
    /**
     * Base position read from the property row; Type 25 and Type 12 actors compute Xpos as an
     * offset from Xpos0 instead of accumulating movement.
     */
    int Xpos0;
    int Ypos0;
    
    /**
     * Only stores the owning UI; no actor fields are set until initData and initProperty run.
     */
    public ActorUI(final UI ui) {
        this.initUI = ui;
    }
    
    /**
     * Runs on idle home-button states, which are multiples of 3. Each entry of arcStates that
     * equals State makes the arc key at the same index visible or hidden, according to
     * Data.OpenHomeButton at that index.
     */
    private void HomeButonEffect() {
        // Animation states at which each home button arc is shown or hidden
        final int[] arcStates = { 21, 24, 27, 30, 33, 36, 39, 42, 0, 3, 6, 9, 15, 12, 18 };
        final String[] arcKeys = { "Arc0", "Arc1", "Arc2", "Arc3", "Arc4", "Arc5", "Arc6", "Arc7", "Arc8", "Arc9", "Arc10", "Arc11", "Arc12", "Arc13", "Arc14", "Arc15" };
        // Example: State 0 matches index 8, so "Arc8" follows OpenHomeButton[8]. State 15 matches
        // index 12, so "Arc12" follows OpenHomeButton[12], while State 12 drives "Arc13".
        for (int i = 0; i < arcStates.length; ++i) {
            if (this.State == arcStates[i]) {
                UIScreen.FindUIKey(arcKeys[i]).setVisible(Data.OpenHomeButton[i]);
            }
        }
    }
    
    /**
     * Selection display for hero type 0. Even states 0 and 2 show it unselected and odd states 1
     * and 3 show it selected; states 2 and 3 are the variants used once Data.OpenHeroWing is set.
     * Each call makes at most one transition, toward whatever Data.HeroType now implies.
     */
    private void SelectHero1() {
        switch (this.State) {
            // Unselected without wings: becomes selected (3 with wings, 1 without) when hero 0 is
            // chosen, or otherwise moves to the winged unselected look once wings open.
            case 0: {
                if (Data.HeroType == 0) {
                    this.gotoState(Data.OpenHeroWing ? 3 : 1, true);
                    break;
                }
                if (Data.OpenHeroWing) {
                    this.gotoState(2, true);
                    break;
                }
                break;
            }
            // Either selected look drops back to unselected (2 or 0 by the wing flag) as soon as
            // another hero is chosen.
            case 1:
            case 3: {
                if (Data.HeroType != 0) {
                    this.gotoState(Data.OpenHeroWing ? 2 : 0, true);
                    break;
                }
                break;
            }
            // Winged unselected look returns to a selected look when hero 0 becomes the chosen
            // hero.
            case 2: {
                if (Data.HeroType == 0) {
                    this.gotoState(Data.OpenHeroWing ? 3 : 1, true);
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Same state scheme as SelectHero1 but for hero type 1, with a locked state 4 that is left
     * only after Data.isBuyOpenHero[0] is set. While the country UI is in state 13 and HeroUIType
     * is 1, the chosen hero is still shown with the unselected look.
     */
    private void SelectHero2() {
        switch (this.State) {
            case 0: {
                if (Data.HeroType == 1) {
                    // Moves to the selected look unless the country UI is in state 13 with hero 1
                    // already shown, which keeps state 0.
                    if (Game.m_ContryUI_State != 13 || Data.HeroUIType != 1) {
                        this.gotoState(Data.OpenHeroWing ? 3 : 1, true);
                        break;
                    }
                    break;
                }
                else {
                    if (Data.OpenHeroWing) {
                        this.gotoState(2, true);
                        break;
                    }
                    break;
                }
            }
            case 4: {
                if (Data.HeroType == 1) {
                    if (Data.isBuyOpenHero[0]) {
                        // Unlocked by purchase: picks one of the four looks at once. Example:
                        // wings open and the country UI is in state 13 with HeroUIType 1 gives 2;
                        // wings open in any other case gives 3.
                        this.gotoState(Data.OpenHeroWing ? ((Game.m_ContryUI_State == 13 && Data.HeroUIType == 1) ? 2 : 3) : ((Game.m_ContryUI_State == 13 && Data.HeroUIType == 1) ? 0 : 1), true);
                        break;
                    }
                    break;
                }
                else {
                    if (Data.isBuyOpenHero[0]) {
                        this.gotoState(Data.OpenHeroWing ? 2 : 0, true);
                        break;
                    }
                    break;
                }
            }
            case 1:
            case 3: {
                if (Data.HeroType == 1) {
                    break;
                }
                this.gotoState(Data.OpenHeroWing ? 2 : 0, true);
                break;
            }
            case 2: {
                // Stays in state 2 unless hero 1 is chosen, the country UI is not in state 13 and
                // HeroUIType is not 1; only then does it move to a selected look.
                if (Data.HeroType != 1 || Game.m_ContryUI_State == 13 || Data.HeroUIType == 1) {
                    break;
                }
                this.gotoState(Data.OpenHeroWing ? 3 : 1, true);
                break;
            }
        }
    }
    
    /**
     * Mirror of SelectHero2 for hero type 2. Its locked state 4 is released by
     * Data.isBuyOpenHero[1], and it compares HeroUIType against 2.
     */
    private void SelectHero3() {
        switch (this.State) {
            case 0: {
                if (Data.HeroType == 2) {
                    if (Game.m_ContryUI_State != 13 || Data.HeroUIType != 2) {
                        this.gotoState(Data.OpenHeroWing ? 3 : 1, true);
                        break;
                    }
                    break;
                }
                else {
                    if (Data.OpenHeroWing) {
                        this.gotoState(2, true);
                        break;
                    }
                    break;
                }
            }
            case 4: {
                if (Data.HeroType == 2) {
                    if (Data.isBuyOpenHero[1]) {
                        this.gotoState(Data.OpenHeroWing ? ((Game.m_ContryUI_State == 13 && Data.HeroUIType == 2) ? 2 : 3) : ((Game.m_ContryUI_State == 13 && Data.HeroUIType == 2) ? 0 : 1), true);
                        break;
                    }
                    break;
                }
                else {
                    if (Data.isBuyOpenHero[1]) {
                        this.gotoState(Data.OpenHeroWing ? 2 : 0, true);
                        break;
                    }
                    break;
                }
            }
            case 1:
            case 3: {
                if (Data.HeroType == 2) {
                    break;
                }
                this.gotoState(Data.OpenHeroWing ? 2 : 0, true);
                break;
            }
            case 2: {
                if (Data.HeroType != 2 || Game.m_ContryUI_State == 13 || Data.HeroUIType == 2) {
                    break;
                }
                this.gotoState(Data.OpenHeroWing ? 3 : 1, true);
                break;
            }
        }
    }
    
    /**
     * Snaps this actor to the coordinates of the button being opened. The lookup table maps
     * Game.UM.OpenButtonID to an actor ID; example: OpenButtonID 2 selects 15, so only the actor
     * with myID 15 moves to ButtonX and ButtonY. The table has 11 entries, so OpenButtonID must be
     * 0 to 10.
     */
    private void SetButtonXY() {
        if (Game.UM.amState >= 0 && Game.UM.OpenButtonID >= 0 && this.myID == new int[] { 9, 11, 15, 13, 24, 26, 28, 30, 32, 34, 36 }[Game.UM.OpenButtonID]) {
            this.Xpos = Game.UM.ButtonX;
            this.Ypos = Game.UM.ButtonY;
        }
    }
    
    /**
     * After a tutorial hint has shown for at least 3000 ms since StartTime, marks that hint as
     * taught in Game.TeachedUI, hides the actor and saves. Hints 17 and 16 also remove the
     * "UITeach" UI or apply AdvanceJinJie before the save.
     */
    private void TeachUI(final int state) {
        if (System.currentTimeMillis() - this.StartTime >= 3000L) {
            // Clearing Virtue[3] makes Control stop calling AI, so this completion block runs once
            // even though StartTime is then 0 and the elapsed test would pass again.
            this.Virtue[3] = false;
            Game.TeachedUI[state] = true;
            this.StartTime = 0L;
            if (state == 17) {
                UIScreen.RemoveUI("UITeach");
            }
            else if (state == 16) {
                Data.AdvanceJinJie(Data.HeroUIType, Data.EquippedType);
            }
            Data.saveGame(0);
        }
    }
    
    /**
     * Per-tick logic for effect actors (UI type 9). Each Type owns its own numbered states; many
     * branches wait for checkAnimEnd before they apply a result and then restart or hide the
     * effect.
     */
    private void UI_Actor() {
        switch (this.Type) {
            // Type 42 tutorial pointer: each state places the pointer at a fixed spot, and some
            // states also start the timed hint completion in TeachUI.
            case 42: {
                switch (this.State) {
                    case 0: {
                        this.Xpos = 353;
                        this.Ypos = 190;
                        break;
                    }
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 17:
                    case 18:
                    case 19: {
                        this.Xpos = 320;
                        this.Ypos = 192;
                        // Once the tutorial animation manager has left state 0, the "UIShow" panel
                        // is hidden while the pointer sits at this position.
                        if (Game.UM.amState > 0) {
                            UIScreen.FindUIKey("UIShow").setVisible(false);
                            break;
                        }
                        break;
                    }
                    case 3: {
                        this.Xpos = 290;
                        this.Ypos = 192;
                        // State 3 deletes the tutorial UI when Common.waitfor_boat_1(3000) reports
                        // true.
                        if (Common.waitfor_boat_1(3000)) {
                            Game.UM.DeleteTeachUI();
                            break;
                        }
                        break;
                    }
                    case 12: {
                        this.Xpos = 323;
                        this.Ypos = 210;
                        // State 12's hint only starts counting toward completion while
                        // Game.PadalaMode is positive.
                        if (Game.PadalaMode > 0) {
                            this.TeachUI(15);
                            break;
                        }
                        break;
                    }
                    case 14: {
                        this.TeachUI(16);
                        break;
                    }
                    case 16: {
                        this.TeachUI(17);
                        break;
                    }
                    // States 9, 10 and 11 map to hints 12, 13 and 14 by adding 3.
                    case 9:
                    case 10:
                    case 11: {
                        this.TeachUI(this.State + 3);
                        break;
                    }
                }
                break;
            }
            // Type 41 start effect: state 0 works only while the tutorial animation manager is in
            // state 0; state 1 tracks the chosen spot.
            case 41: {
                switch (this.State) {
                    case 0: {
                        if (Game.UM.amState == 0) {
                            final long elapsed = System.currentTimeMillis() - Game.UM.starttime;
                            // Game.TeachWaitTimeState sequences the start: 0 waits 3000 ms after
                            // Game.UM.starttime, -1 waits 1000 ms and then re-arms to 0, and 1
                            // fires at once.
                            switch (Game.TeachWaitTimeState) {
                                default: {
                                    break;
                                }
                                case 0: {
                                    if (elapsed >= 3000L) {
                                        // Firing moves the manager to animation state 1, hides
                                        // "StartEffect" and parks the wait at -1. The restart of
                                        // state 0 reruns its animation from the beginning.
                                        Game.UM.gotoAidmationState(1);
                                        UIScreen.FindUIKey("StartEffect").setVisible(false);
                                        Game.TeachWaitTimeState = -1;
                                        this.gotoState(0, true);
                                        break;
                                    }
                                    break;
                                }
                                case -1: {
                                    if (elapsed >= 1000L) {
                                        Game.TeachWaitTimeState = 0;
                                    }
                                    break;
                                }
                                case 1: {
                                    Game.UM.gotoAidmationState(1);
                                    UIScreen.FindUIKey("StartEffect").setVisible(false);
                                    Game.TeachWaitTimeState = -1;
                                    this.gotoState(0, true);
                                    break;
                                }
                            }
                            break;
                        }
                        break;
                    }
                    case 1: {
                        final int randomPoint = Game.UM.RandomPoint;
                        // Centres the effect on the chosen point, 35 pixels right and down from
                        // its stored corner; example: a corner at (100, 60) places it at (135,
                        // 95).
                        this.Xpos = Data.PadalaXY[randomPoint][0] + 35;
                        this.Ypos = Data.PadalaXY[randomPoint][1] + 35;
                        if (Game.PadalaState >= 9) {
                            UIScreen.FindUIKey("PadalaEffect").setVisible(false);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            // Type 39 shop banner: certain states switch to an alternate animation once the
            // matching purchase or unlock is recorded.
            case 39: {
                switch (this.State) {
                    case 2: {
                        if (Game.IsBuyOK[0] && this.State != 15) {
                            this.gotoState(15, true);
                            break;
                        }
                        break;
                    }
                    case 6: {
                        if (Game.IsBuyOK[2] && this.State != 14) {
                            this.gotoState(14, true);
                            break;
                        }
                        break;
                    }
                    case 21: {
                        if (Game.Buy.checkHaveBuy(7) || Game.Buy.checkHaveBuy(9)) {
                            this.gotoState(22, true);
                            break;
                        }
                        break;
                    }
                    case 18: {
                        if (Data.OpenSuperSkill[0] && Data.OpenSuperSkill[1]) {
                            this.gotoState(19, true);
                            break;
                        }
                        break;
                    }
                }
                // Counts completed loops of the banner animation; on the third completion counter1
                // exceeds 2, so Game.IsShowWord is set and the count starts again at 0.
                if (this.checkAnimEnd()) {
                    ++this.counter1;
                    if (this.counter1 > 2) {
                        Game.IsShowWord = true;
                        this.counter1 = 0;
                        break;
                    }
                    break;
                }
                break;
            }
            case 25: {
                switch (this.State) {
                    case 1: {
                        // Progress marker: s_iLoad is read as a percentage of a 700-pixel track,
                        // multiplied before dividing to keep integer precision; example: s_iLoad
                        // 50 gives Xpos0 + 350.
                        this.Xpos = this.Xpos0 + Game.s_iLoad * 700 / 100;
                        break;
                    }
                    case 32: {
                        if (this.checkAnimEnd()) {
                            this.gotoState(1, true);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            // Type 14 skill badges. Actors with myID 9, 10 and 11 follow skill slots 0, 1 and 2 of
            // the current hero, and step to State + 1 once the slot's SuperSkillLv passes the
            // threshold for the current state.
            case 14: {
                final int heroType = Data.HeroUIType;
                final int[] skillIds = { 9, 10, 11 };
                switch (this.State) {
                    case 0:
                    case 3:
                    case 6: {
                        // The IDs in skillIds are distinct, so at most one index matches myID and
                        // each call advances by at most one state. Example: myID 10 in State 3
                        // with SuperSkillLv[hero][1] = 3 moves to 4.
                        for (int i = 0; i < skillIds.length; ++i) {
                            if (Data.SuperSkillLv[heroType][i] > 2 && this.myID == skillIds[i]) {
                                this.gotoState(this.State + 1, true);
                            }
                        }
                        break;
                    }
                    case 9:
                    case 12:
                    case 15:
                    case 18:
                    case 21:
                    case 24: {
                        for (int j = 0; j < skillIds.length; ++j) {
                            if (Data.SuperSkillLv[heroType][j] > 5 && this.myID == skillIds[j]) {
                                this.gotoState(this.State + 1, true);
                            }
                        }
                        break;
                    }
                    case 19:
                    case 22: {
                        for (int k = 0; k < skillIds.length; ++k) {
                            if (Data.SuperSkillLv[heroType][k] > 10 && this.myID == skillIds[k]) {
                                this.gotoState(this.State + 1, true);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 12: {
                switch (this.State) {
                    case 1: {
                        if (this.checkAnimEnd()) {
                            this.gotoState(0, true);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 44: {
                // Type 44 mirrors Game.OpenGateUIState and restarts the animation only when the
                // value differs, so an unchanged state keeps playing.
                if (this.State != Game.OpenGateUIState) {
                    this.gotoState(Game.OpenGateUIState, true);
                    break;
                }
                break;
            }
            case 9: {
                // The current state is recorded before syncing, so Game.SvaeTeachUIState holds the
                // state shown up to this tick while the gate is not bought.
                if (!Data.isBuyOpenGate) {
                    Game.SvaeTeachUIState = this.State;
                }
                if (this.State != Game.TeachActorState) {
                    this.gotoState(Game.TeachActorState, true);
                    break;
                }
                break;
            }
            case 0: {
                switch (this.State) {
                    case 43: {
                        if (this.checkAnimEnd()) {
                            this.gotoState(1, true);
                            break;
                        }
                        break;
                    }
                    case 1: {
                        // Loading bar head: s_iLoad percent of the width of icon 78, offset by
                        // 132; example: a width of 400 and s_iLoad 25 give Xpos 232.
                        this.Xpos = Game.s_iLoad * UIScreen.icon[78].getWidth() / 100 + 132;
                        break;
                    }
                }
                break;
            }
            case 43: {
                switch (this.State) {
                    case 0: {
                        if (this.checkAnimEnd()) {
                            // After the search animation ends, the "SuchEffect" part gives way to
                            // "Effect", sound 7 plays, and the animation restarts.
                            UIScreen.FindUIKey("SuchEffect").setVisible(false);
                            UIScreen.FindUIKey("Effect").setVisible(true);
                            Game.UM.PlaySound(7);
                            this.gotoState(0, true);
                            break;
                        }
                        break;
                    }
                    case 3: {
                        // Loading marker along a 412-pixel span starting at x 100; example:
                        // s_iLoad 100 puts it at 512.
                        this.Xpos = Game.s_iLoad * 412 / 100 + 100;
                        this.Ypos = 354;
                        break;
                    }
                }
                break;
            }
            case 27: {
                // Type 27 states above 51 are shown only in country UI state 0. Hiding clears
                // Virtue[3], which Control needs before it calls AI, so another part of the
                // program has to set the flag again.
                if (this.State > 51) {
                    this.Virtue[3] = (Game.m_ContryUI_State == 0);
                    break;
                }
                break;
            }
            case 34:
            case 35:
            case 36: {
                switch (this.State) {
                    case 0: {
                        // Hero portraits of Types 34 to 36 switch from state 0 to the winged look
                        // once wings are opened.
                        if (Data.OpenHeroWing) {
                            this.gotoState(2, true);
                        }
                        break;
                    }
                }
                break;
            }
            // Type 49 is a shared upgrade effect. Its State selects which upgrade completes when
            // the animation ends: equipment advance, wing level, treasure compound, skill level,
            // equipment level, wing unlock, success, button opening, daily reward or online box.
            case 49: {
                final int heroType = Data.HeroUIType;
                final int equippedType = Data.EquippedType;
                switch (this.State) {
                    case 0: {
                        // A negative EquippedType is drawn in the first column, but equippedType
                        // must be 0 or more by the time the animation ends because it then indexes
                        // the arrays.
                        int offsetX;
                        if (equippedType < 0) {
                            offsetX = 0;
                        }
                        else {
                            offsetX = equippedType * 60;
                        }
                        // Slot grid: 60 pixels per equipment column and 95 per hero row. Example:
                        // hero 1 with equipment 2 places the effect at (276, 225).
                        this.Xpos = offsetX + 156;
                        this.Ypos = heroType * 95 + 130;
                        // While a purchase message is pending the animation is rewound and
                        // restarted, so the upgrade cannot complete behind the shop dialog.
                        if (Game.Buy.getMessBuyShoping()) {
                            this.resetAnim(false);
                            this.gotoState(0, true);
                            break;
                        }
                        if (this.checkAnimEnd()) {
                            // quality before the upgrade selects the gems consumed
                            final int quality = Data.EquippedQuality[heroType][equippedType];
                            UIScreen.FindUIKey("Effect").setVisible(false);
                            ++Data.EquippedQuality[heroType][equippedType];
                            // Game.BuyJinJieShop marks an advance that was already paid for
                            // through the shop, so gems and currency are deducted only when it is
                            // false.
                            if (!Game.BuyJinJieShop) {
                                Data.setSearchSubHeroBag(Data.getGemID(quality, equippedType), Data.GemMaxNum[quality][equippedType], 0);
                                TalkingGame.UseGameRes(Data.getResName(Data.getGemID(quality, equippedType)), Data.GemMaxNum[quality][equippedType]);
                                // Costs use the new quality. Reaching quality 1 costs 10000 money;
                                // higher qualities cost (quality - 1) * 100 diamonds, so moving
                                // from 2 to 3 costs 200.
                                if (Data.EquippedQuality[heroType][equippedType] < 2) {
                                    Data.SubMoney(10000);
                                }
                                else {
                                    Data.SubDiamond((Data.EquippedQuality[heroType][equippedType] - 1) * 100);
                                    TalkingGame.BuyGameRes("\u88c5\u5907\u8fdb\u9636", 1, (Data.EquippedQuality[heroType][equippedType] - 1) * 100);
                                    TalkingGame.UseGameRes("\u88c5\u5907\u8fdb\u9636", 1);
                                }
                            }
                            // A property level on a multiple of 10 steps up by one; any other
                            // level jumps to the new quality's band. Example: level 20 becomes 21,
                            // while level 17 at new quality 3 becomes 31.
                            if (Data.HeroPropertyLv[heroType][equippedType] % 10 == 0) {
                                ++Data.HeroPropertyLv[heroType][equippedType];
                            }
                            else {
                                Data.HeroPropertyLv[heroType][equippedType] = Data.EquippedQuality[heroType][equippedType] * 10 + 1;
                            }
                            TalkingGame.EquippedJJUeser(Text.TalkingEquippedName[heroType][equippedType], Data.EquippedQuality[heroType][equippedType], Text.TalkingHeroName[heroType]);
                            Data.AdvanceJinJie(heroType, equippedType);
                            // Side quest index per hero: hero 0 uses the equipment slot; hero 1
                            // uses slot + 3 + (quality - 1) * 3; hero 2 uses slot + 15 + (quality
                            // - 1) * 3. Example: hero 1, slot 2, new quality 2 gives 8.
                            final int[] sideQuests = { equippedType, equippedType + 3 + (Data.EquippedQuality[1][equippedType] - 1) * 3, equippedType + 15 + (Data.EquippedQuality[2][equippedType] - 1) * 3 };
                            if (Data.SideQustState[sideQuests[heroType]] == 1) {
                                Data.SetTaskState(1, sideQuests[heroType], 2);
                            }
                            Game.UM.SetFightFlashData();
                            Data.saveHeroBag(0);
                            // Clearing the shop flag makes the next advance charge normally.
                            Game.BuyJinJieShop = false;
                            break;
                        }
                        break;
                    }
                    case 1: {
                        this.Xpos = Data.WingType * 110 + 150;
                        this.Ypos = 150;
                        if (this.checkAnimEnd()) {
                            UIScreen.FindUIKey("WingEffect").setVisible(false);
                            // The wing diamond cost below is read after the level has been raised,
                            // and the same call feeds both the resource logging and SubDiamond.
                            ++Data.HeroWingLv[Data.WingType];
                            TalkingGame.WingLvUpUeser(Text.WingProp[Data.WingType], Data.HeroWingLv[Data.WingType]);
                            // Daily counters are capped at their goal, and the task completes
                            // exactly when the counter reaches it; example: the fourth wing
                            // upgrade sets counter 2 to 4 and finishes task 5 if that task is
                            // active.
                            if (Game.EveryDayTaskTimes[2] < 4) {
                                ++Game.EveryDayTaskTimes[2];
                            }
                            if (Data.DayTaskState[5] == 1 && Game.EveryDayTaskTimes[2] == 4) {
                                Data.SetTaskState(2, 5, 2);
                            }
                            TalkingGame.BuyGameRes("\u7fc5\u8180\u5347\u7ea7", 1, Data.getWingSubDimond(Data.WingType));
                            TalkingGame.UseGameRes("\u7fc5\u8180\u5347\u7ea7", 1);
                            Data.SubDiamond(Data.getWingSubDimond(Data.WingType));
                            Game.UM.SetFightFlashData();
                            Data.saveHeroBag(0);
                            break;
                        }
                        break;
                    }
                    case 2: {
                        final int theasurePoint = Game.TheasurePoint;
                        // Treasure slots repeat every 6 points, so TheasurePoint 7 uses the
                        // coordinates of slot 1, offset 30 pixels.
                        this.Xpos = Data.TeasureXY[theasurePoint % 6][0] + 30;
                        this.Ypos = Data.TeasureXY[theasurePoint % 6][1] + 30;
                        if (this.checkAnimEnd()) {
                            UIScreen.FindUIKey("Effect").setVisible(false);
                            Data.CompoundOK(theasurePoint);
                            Game.UM.SetFightFlashData();
                            this.gotoState(2, true);
                            Data.saveHeroBag(0);
                            break;
                        }
                        break;
                    }
                    case 3: {
                        // Skill upgrades use 110-pixel columns from x 140; the daily skill task
                        // completes on the third upgrade.
                        this.Xpos = Data.HeroSkillType * 110 + 140;
                        this.Ypos = 140;
                        if (this.checkAnimEnd()) {
                            UIScreen.FindUIKey("Effect").setVisible(false);
                            Data.HeroSkillLvUpOK(heroType, Data.HeroSkillType);
                            Game.UM.LoadMoneyUIData();
                            this.gotoState(3, true);
                            if (Game.EveryDayTaskTimes[0] < 3) {
                                ++Game.EveryDayTaskTimes[0];
                            }
                            if (Data.DayTaskState[3] == 1 && Game.EveryDayTaskTimes[0] == 3) {
                                Data.SetTaskState(2, 3, 2);
                            }
                            Data.saveHeroBag(0);
                            break;
                        }
                        break;
                    }
                    case 4: {
                        // A negative FightState places the effect on the equipment column, 147
                        // pixels apart; otherwise it sits at a fixed spot.
                        if (Game.UM.FightState < 0) {
                            this.Xpos = equippedType * 147 + 172;
                            this.Ypos = 220;
                        }
                        else {
                            this.Xpos = 372;
                            this.Ypos = 140;
                        }
                        if (this.checkAnimEnd()) {
                            UIScreen.FindUIKey("Effect").setVisible(false);
                            this.gotoState(4, true);
                            // The level is raised before logging and before SubEquippedMoney runs,
                            // and the money, fight, level and layout displays are refreshed
                            // afterwards.
                            ++Data.HeroPropertyLv[heroType][equippedType];
                            TalkingGame.EquppedLvUpUeser(Text.TalkingEquippedName[heroType][equippedType], Data.HeroPropertyLv[heroType][equippedType], Text.TalkingHeroName[heroType]);
                            if (Game.EveryDayTaskTimes[1] < 5) {
                                ++Game.EveryDayTaskTimes[1];
                            }
                            if (Data.DayTaskState[4] == 1 && Game.EveryDayTaskTimes[1] == 5) {
                                Data.SetTaskState(2, 4, 2);
                            }
                            Data.SubEquippedMoney(heroType, equippedType);
                            Game.UM.LoadHeroEquippedLvUpMoneyRes();
                            Game.UM.SetFightFlashData();
                            Game.UM.SetHeroLvFlashData();
                            Game.UM.ResetUpdataXY();
                            Game.UM.gotoAnimation(-1);
                            Data.saveHeroBag(0);
                            break;
                        }
                        break;
                    }
                    case 9: {
                        if (this.checkAnimEnd()) {
                            UIScreen.FindUIKey("OpenEffect").setVisible(false);
                            Data.OpenHeroWing = true;
                            // Once the wing unlock has played, every UI element is removed and the
                            // wing screen is rebuilt from the new OpenHeroWing value.
                            UIScreen.RemoveAllUI();
                            Game.UM.SetWingUIData();
                            Data.saveHeroBag(0);
                            break;
                        }
                        break;
                    }
                    case 5: {
                        if (this.checkAnimEnd()) {
                            this.Virtue[3] = false;
                            UIScreen.FindUIKey("Sucsess").setVisible(true);
                            Game.UM.PlaySound(7);
                            break;
                        }
                        break;
                    }
                    case 6: {
                        // The effect sits 40 pixels left of the opening button: below it for
                        // buttons 1 to 3, above it for the rest, and button 0 keeps its current
                        // position.
                        switch (Game.UM.OpenButtonID) {
                            default: {
                                this.Xpos = Game.UM.ButtonX - 40;
                                this.Ypos = Game.UM.ButtonY - 30;
                                break;
                            }
                            case 1:
                            case 2:
                            case 3: {
                                this.Xpos = Game.UM.ButtonX - 40;
                                this.Ypos = Game.UM.ButtonY + 40;
                                break;
                            }
                            case 0: {
                                break;
                            }
                        }
                        if (this.checkAnimEnd()) {
                            // When the opening animation ends, the manager moves to animation
                            // state 2, "EndEffect" is hidden and the button is switched on in the
                            // country UI.
                            Game.UM.gotoAidmationState(2);
                            UIScreen.FindUIKey("EndEffect").setVisible(false);
                            Game.UM.SetContryButton(Game.UM.OpenButtonID, true);
                            this.gotoState(6, true);
                            break;
                        }
                        break;
                    }
                    case 7: {
                        final int[][] rewardXY = { { 170, 150 }, { 310, 150 }, { 450, 150 }, { 240, 270 }, { 390, 270 } };
                        // RewardPoint selects one of the five slots in rewardXY; a negative value
                        // means no reward is being claimed and the effect stays put.
                        if (Game.RewardPoint >= 0) {
                            this.Xpos = rewardXY[Game.RewardPoint][0];
                            this.Ypos = rewardXY[Game.RewardPoint][1];
                            if (this.checkAnimEnd()) {
                                // Marks the reward with 2, the value the Type 30 buttons test to
                                // switch to their next look, then updates the time, reward data
                                // and daily rewards, and saves.
                                Game.RecordReward[Game.RewardPoint] = 2;
                                Game.UM.SetSystemTime(2);
                                Game.UM.SetRewardData();
                                Game.UM.EveryDayRewad();
                                Data.saveGame(0);
                                UIScreen.FindUIKey("Effect").setVisible(false);
                                break;
                            }
                            break;
                        }
                        break;
                    }
                    case 8: {
                        if (Data.OnlineBoxPoint >= 0) {
                            // Online boxes are laid out 90 pixels apart from x 143.
                            this.Xpos = Data.OnlineBoxPoint * 90 + 143;
                            this.Ypos = 235;
                            if (this.checkAnimEnd()) {
                                Data.OnlineBoxData[Data.OnlineBoxPoint] = 2;
                                Data.OnLineSecond = 0;
                                // The gift bar width comes from the box just opened, and the
                                // online timer starts again at 0.
                                Game.GifBagW = new int[] { 66, 137, 225, 314, 424 }[Data.OnlineBoxPoint];
                                // The reward state moves to the next box except after the fifth
                                // box (index 4), where it stays as it is.
                                if (Data.OnlineBoxPoint + 1 != 5) {
                                    Game.m_OnlineRewardState = Data.OnlineBoxPoint + 1;
                                }
                                Game.m_OnlineTimeState = 0;
                                if (Game.EveryDayTaskTimes[5] < 5) {
                                    ++Game.EveryDayTaskTimes[5];
                                }
                                if (Game.EveryDayTaskTimes[5] == 5) {
                                    Data.SetTaskState(2, 8, 2);
                                }
                                Game.UM.OnlineRewad();
                                Data.saveHeroBag(0);
                                UIScreen.FindUIKey("Effect").setVisible(false);
                                break;
                            }
                            break;
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
    
    /**
     * Per-tick logic for button actors (UI type 10): button looks follow purchase, reward, hero
     * and home-menu state, and a few buttons track the map or close their UI.
     */
    private void UI_ActorButton() {
        switch (this.Type) {
            case 12: {
                // The map button scrolls with Game.MapMoveX. Its touch rectangle is stored as
                // left, top, right, bottom: 70 wide, centred on Xpos and ending at Ypos. Example:
                // (200, 300) gives 165, 234, 235, 300.
                this.Xpos = this.Xpos0 + (int)Game.MapMoveX;
                this.initUI.TouchRect[0] = this.Xpos - 35;
                this.initUI.TouchRect[1] = this.Ypos - 66;
                this.initUI.TouchRect[2] = this.initUI.TouchRect[0] + 70;
                this.initUI.TouchRect[3] = this.initUI.TouchRect[1] + 66;
                switch (this.State) {
                    default: {
                        break;
                    }
                }
                break;
            }
            // Home buttons use triples of states: a multiple of 3 is idle, the next state is the
            // pressed transition, and the one after returns to idle. States 49, 50 and 51 form an
            // extra triple; 52 and 53 are ignored.
            case 27: {
                switch (this.State) {
                    case 52:
                    case 53: {
                        break;
                    }
                    default: {
                        // Return states go back two to idle, at once when a button is being opened
                        // and otherwise after the animation ends. Example: 5 becomes 3, and 51
                        // becomes 49.
                        if (this.State != 50 && this.State % 3 == 2 || this.State == 51) {
                            if (Game.UM.OpenButtonID > 0) {
                                this.SetButtonXY();
                                this.gotoState(this.State - 2, true);
                                break;
                            }
                            if (this.checkAnimEnd()) {
                                this.gotoState(this.State - 2, true);
                            }
                            break;
                        }
                        // Idle states refresh the arc visibility and button position, then step to
                        // the pressed state as soon as the country UI leaves state 0.
                        if (this.State != 51 && this.State % 3 == 0 || this.State == 49) {
                            this.HomeButonEffect();
                            this.SetButtonXY();
                            if (Game.m_ContryUI_State != 0) {
                                this.gotoState(this.State + 1, true);
                            }
                            break;
                        }
                        // Once the pressed animation finishes, the whole UI is rebuilt as the
                        // country screen.
                        if ((this.State % 3 == 1 || this.State == 50) && this.checkAnimEnd()) {
                            UIScreen.RemoveAllUI();
                            Game.UM.LoadContryUIData();
                            Game.UM.SetSaleUIData();
                        }
                        break;
                    }
                }
                break;
            }
            case 30: {
                switch (this.State) {
                    case 0: {
                        // Reward 0 switches its button once RecordReward[0] is 2.
                        if (Game.RecordReward[0] == 2) {
                            this.gotoState(this.State + 1, true);
                            break;
                        }
                        break;
                    }
                    case 3:
                    case 6:
                    case 9:
                    case 12: {
                        // Buttons for rewards 1 to 4 take their index from myID - 3; a claimed
                        // reward (2) moves to State + 1 and an unclaimed one (0) to State + 2.
                        // Example: myID 5 in State 6 reads RecordReward[2].
                        final int rewardIndex = this.myID - 3;
                        if (Game.RecordReward[rewardIndex] == 2) {
                            this.gotoState(this.State + 1, true);
                            break;
                        }
                        if (Game.RecordReward[rewardIndex] == 0) {
                            this.gotoState(this.State + 2, true);
                            break;
                        }
                        break;
                    }
                    case 15:
                    case 18:
                    case 21:
                    case 24:
                    case 27: {
                        // Online box buttons take their box index from myID - 12 and move to State
                        // + 1 once the box is opened (2).
                        final int boxIndex = this.myID - 12;
                        if (Data.OnlineBoxData[boxIndex] == 2) {
                            this.gotoState(this.State + 1, true);
                            break;
                        }
                        break;
                    }
                    case 17:
                    case 20:
                    case 23:
                    case 26:
                    case 29: {
                        // From the alternate look, a box back at 1 returns two states and an
                        // opened box (2) goes one state back; example: State 17 becomes 15 or 16.
                        final int boxIndex = this.myID - 12;
                        if (Data.OnlineBoxData[boxIndex] == 1) {
                            this.gotoState(this.State - 2, true);
                            break;
                        }
                        if (Data.OnlineBoxData[boxIndex] == 2) {
                            this.gotoState(this.State - 1, true);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 66: {
                switch (this.State) {
                    case 0: {
                        // State 0 goes to 2 when IsBuyShouChong(1) reports true; state 1 goes to 3
                        // when IsBuyShouChong(0) does.
                        if (Game.Buy.IsBuyShouChong(1)) {
                            this.gotoState(2, true);
                            break;
                        }
                        break;
                    }
                    case 1: {
                        if (Game.Buy.IsBuyShouChong(0)) {
                            this.gotoState(3, true);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 34: {
                this.SelectHero1();
                break;
            }
            case 35: {
                this.SelectHero2();
                break;
            }
            case 36: {
                this.SelectHero3();
                break;
            }
            case 37: {
                switch (this.State) {
                    case 5: {
                        if (this.checkAnimEnd()) {
                            this.Virtue[3] = false;
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 39: {
                // Purchase buttons react only while a purchase message is active. An item counts
                // as bought if its own state says so, or if it is item 8 or 9 and item 7 has been
                // bought.
                if (!Game.Buy.getMessBuyShoping()) {
                    break;
                }
                boolean bought = false;
                if (Game.Buy.GetBuyState(Game.Buy.getMessBuyPoint())) {
                    bought = true;
                }
                else if ((Game.Buy.getMessBuyPoint() == 8 || Game.Buy.getMessBuyPoint() == 9) && Game.Buy.checkHaveBuy(7)) {
                    bought = true;
                }
                switch (this.State) {
                    case 0: {
                        // State 8 is shown when the item is bought or the message state is 3 or 4;
                        // a message state of 0 for an unbought item restores state 0.
                        if (bought || Game.Buy.getMessBuyState() == 3 || Game.Buy.getMessBuyState() == 4) {
                            this.gotoState(8, true);
                            break;
                        }
                        break;
                    }
                    case 8: {
                        if (Game.Buy.getMessBuyState() == 0 && !bought) {
                            this.gotoState(0, true);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 46: {
                // Once the closing animation (state 4) ends, the whole owning UI is removed.
                if (this.State == 4 && this.checkAnimEnd()) {
                    UIScreen.RemoveUI(this.initUI);
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Only UI types 9 and 10 have logic; actors on any other UI type get no AI.
     */
    @Override
    void AI() {
        switch (this.initUI.getType()) {
            default: {
                return;
            }
            case 9: {
                this.UI_Actor();
                break;
            }
            case 10: {
                this.UI_ActorButton();
                break;
            }
        }
    }
    
    /**
     * Level acts as a start delay for effect UIs: each controlled tick consumes one unit before AI
     * may run. Example: Level 3 skips three ticks. AI also needs a real Type, Virtue[3] set and a
     * live frame.
     */
    @Override
    void Control() {
        if (this.initUI.isControl()) {
            if (this.initUI.getType() == 9 && this.Level > 0) {
                --this.Level;
            }
            else if (this.Type != -1 && this.Virtue[3] && this.Frame != -1) {
                this.AI();
            }
        }
    }
    
    /**
     * Sets the initial look of map gate markers (Type 12) from the saved gate progress; other
     * types are left unchanged.
     */
    void InitGateTag(final int type) {
        if (type == 12) {
            switch (this.State) {
                case 1: {
                    // An open gate shows state 0 if it is the current Game.GateID and state 4
                    // otherwise; a closed gate keeps state 1.
                    if (Data.OpenNewGate[this.myID]) {
                        if (this.myID == Game.GateID) {
                            this.gotoState(0, true);
                            break;
                        }
                        this.gotoState(4, true);
                        break;
                    }
                    break;
                }
                case 6: {
                    // The alternate gate set uses 5 for the current open gate and 9 for any other
                    // open gate.
                    if (Data.OpenNewGate[this.myID]) {
                        if (this.myID != Game.GateID) {
                            this.gotoState(9, true);
                            break;
                        }
                        this.gotoState(5, true);
                        break;
                    }
                    break;
                }
                case 11: {
                    // State 11 is used by myID 44 to 49, which index both StarNum and the table;
                    // state 10 is chosen when StarNum equals the table entry. Example: myID 45
                    // needs 12.
                    if (Data.StarNum[this.myID - 44] == new int[] { 27, 12, 24, 27, 27, 27 }[this.myID - 44]) {
                        this.gotoState(10, true);
                        break;
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * Returns every per-actor field to its default. State -1 and all Virtue flags false leave the
     * actor undrawn and without AI until initProperty runs.
     */
    @Override
    void initData() {
        this.anim = null;
        this.Other = null;
        this.Xpos = 0;
        this.Ypos = 0;
        this.Xpos0 = 0;
        this.Ypos0 = 0;
        this.MoveToX = 0;
        this.MoveToY = 0;
        this.Xoffset = 0;
        this.Yoffset = 0;
        this.Xoffset_Jump = 0;
        this.Yoffset_Jump = 0;
        this.counter1 = 0;
        this.savetime = 0L;
        for (int i = 0; i < 4; ++i) {
            this.Virtue[i] = false;
            this.GreenBox[i] = 0;
            this.RedBox[i] = 0;
        }
        this.Frame = 0;
        this.ByDelay = 0;
        this.State = -1;
        this.StateCode = 0;
        this.Type = 0;
        this.Mode = 0;
        this.m_bAnim = false;
        this.m_bAnimEndFlaG = false;
        this.InvincibleTime = 0;
        this.ScriptPiont = -1;
        this.isMapCollide = true;
        this.isMapDeskCollide = true;
        this.isCameryControl = false;
        this.finalSnailX = 0;
        this.counter1 = 0;
        this.counter2 = 0;
        this.StateAI = 0;
        this.FightingTimer = 0;
        // TeachUI times its 3000 ms hint from this moment.
        this.StartTime = System.currentTimeMillis();
    }
    
    /**
     * Loads the actor from a property row: [0] type, [1] state, [2] flag bits, [3] start delay,
     * [4] index, [5] and [6] specials, [7] and [8] base position, [9] mode, [10] layer. The row
     * needs 11 entries unless the type is negative.
     */
    void initProperty(final short[] props, final int id) {
        this.InitmyID = id;
        this.myID = this.InitmyID;
        this.InitType = props[0];
        // A negative type stops loading after the IDs are set, leaving the defaults from initData,
        // including Type 0 and State -1.
        if (this.InitType < 0) {
            return;
        }
        this.Type = this.InitType;
        this.anim = Game.anim[this.Type];
        this.State = props[1];
        // Flag bits: 0x1 and 0x2 are passed as the two flags of renderSprite, and 0x8 enables
        // drawing and AI; example: 0x9 sets Virtue[0] and Virtue[3].
        final short flags = props[2];
        this.Virtue[0] = ((flags & 0x1) != 0x0);
        this.Virtue[1] = ((flags & 0x2) != 0x0);
        this.Virtue[2] = ((flags & 0x4) != 0x0);
        this.Virtue[3] = ((flags & 0x8) != 0x0);
        this.Level = props[3];
        this.IndexID = props[4];
        this.Special[0] = props[5];
        this.Special[1] = props[6];
        this.Level = props[3];
        this.IndexID = props[4];
        this.Special[0] = props[5];
        this.Special[1] = props[6];
        this.Xpos0 = props[7];
        this.Ypos0 = props[8];
        // The actor starts at its base position, which offset-based types add to later.
        this.Xpos = this.Xpos0;
        this.Ypos = this.Ypos0;
        this.Mode = props[9];
        this.Layer = props[10];
        this.ScriptPiont = -1;
        this.gotoState(this.State, true);
        // Mode 0 resets the animation right after entering the initial state.
        if (this.Mode == 0) {
            this.resetAnim(false);
        }
        // Gate markers adjust their initial state only after the state from the row has been
        // applied.
        this.InitGateTag(this.Type);
    }
    
    /**
     * Reports whether drawing should be skipped. Effect UIs with a remaining Level delay are
     * skipped and count it down (Control counts it down too); otherwise the actor is drawn only
     * when its anchor lies within the screen bounds, edges included.
     */
    boolean isOutOfDrawRange(final Actor actor) {
        boolean skipDraw = true;
        if (this.initUI.getType() == 9 && this.Level > 0) {
            --this.Level;
            skipDraw = true;
        }
        else if (this.Xpos >= 0 && this.Xpos <= Control.width && this.Ypos >= 0 && this.Ypos <= Control.height) {
            skipDraw = false;
        }
        return skipDraw;
    }
    
    /**
     * Advances the animation one tick and returns the frame to show, or -1 when there is no frame
     * or ByDelay is negative. Each frame code stays for getAnimDelay ticks; example: a delay of 3
     * shows a code on three calls before the next code.
     */
    int nextFrame() {
        int frame = -1;
        if (this.Frame != -1 && this.ByDelay >= 0) {
            ++this.ByDelay;
            if (this.ByDelay < this.anim.getAnimDelay(this.State, this.StateCode)) {
                frame = this.Frame;
            }
            else {
                ++this.StateCode;
                // Past the last code, a held animation (m_bAnim) stays on its final code and any
                // other loops back to code 0; either way the end flag is set.
                if (this.StateCode >= this.anim.inspectInfo[this.State]) {
                    if (this.m_bAnim) {
                        --this.StateCode;
                    }
                    else {
                        this.StateCode = 0;
                    }
                    this.m_bAnimEndFlaG = true;
                }
                this.Frame = this.anim.getAnimFrame(this.State, this.StateCode);
                this.ByDelay = 0;
                // Hit-stop state applies to a single frame, so it is cleared whenever a new frame
                // starts.
                this.isHitStopFrame = false;
                this.isHitDelay = 0;
                frame = this.Frame;
            }
        }
        return frame;
    }
    
    /**
     * Draws at the current position with the flags taken from Virtue[0] and Virtue[1]. The frame
     * advances only after drawing, so hidden or off-screen actors keep their animation paused.
     */
    void renderActor(final Graphics graphics) {
        if (!this.isOutOfDrawRange(this) && this.initUI.isVisible() && this.Virtue[3]) {
            this.anim.renderSprite(graphics, this.Xpos, this.Ypos, this.Virtue[0], this.Virtue[1], this.Frame);
            this.nextFrame();
        }
    }
}
