package main;

import com.king86.kbzr.Demo;

import king86.Common;

/**
 * One object in a scene: hero, enemy, NPC, pickup, door or effect. AI() selects its per-tick
 * behavior.
 */
public class Actor {

    boolean isLockCamery;
    byte ByDelay;
    long SystemTimer;
    long LastSystemTimer;
    boolean isHitStopFrame;
    int Xoffset_Jump;
    int Yoffset_Jump;
    int Zoffset_Jump;
    boolean isMapCollide = true;
    boolean isCameryControl = true;
    int Frame;
    int StateAI;
    int GetMoneyState;
    int StateCode;
    int InvincibleTime;
    boolean IsNextFrame;
    boolean isKeyOpenDoor;
    boolean m_bAnim;
    boolean m_bAnimEndFlaG;
    int IndexID;
    byte isHitDelay;
    int AI_runlong;
    int AI_runMaxlong;
    boolean Isrun;
    int InitmyID;
    int Layer;
    int Level;
    int Mode;
    ActorOther Other;
    int State;
    int Type;
    /**
     * Offsets are whole units per tick, shifted left by 8 when added to positions, which carry 8
     * fractional bits.
     */
    int Xoffset;
    int Xpos;
    int Yoffset;
    int Ypos;
    int Zoffset;
    int Zpos;
    Anim anim;
    int counter1;
    int counter2;
    boolean isHeros;
    int myID;
    /**
     * Clearing Virtue[3] is how each behavior here retires its actor, and isBulletHit skips actors
     * without it. checkDriction reads Virtue[0] as the facing flag.
     */
    boolean[] Virtue;
    int[] Special;

    private void Res() {
        Actor actor = Game.act[Game.HeroPoint];

        if (Zpos >= 0) {
            if (checkGreenBoxOrBlueBox(actor, 0)) {
                Game.UM.PlaySound(24);
                if (State == 0) {
                    if (Data.getHEROBAG_STUFF_MAX() >= Data.SettingResBagLimit && Data.getHEROBAG_NUM(0) <= 0) {
                        Demo.myToast.ShowToasText(Text.ToastText[11]);
                    }
                    // The toast only warns. The item is still added even when the bag is at its
                    // limit.
                    actor.Other.setADDRES(actor, 0);
                    Data.setHEROBAG_ADD(0, 1);
                } else if (State == 1) {
                    if (Data.getHEROBAG_STUFF_MAX() >= Data.SettingResBagLimit && Data.getHEROBAG_NUM(1) <= 0) {
                        Demo.myToast.ShowToasText(Text.ToastText[11]);
                    }
                    actor.Other.setADDRES(actor, 1);
                    Data.setHEROBAG_ADD(1, 1);
                }

                // Any other State still plays the sound and removes the pickup, but adds nothing.
                Virtue[3] = false;
                return;
            }
        }
        switch (State) {
            case 0:
            case 1:
                Zpos += Zoffset << 8;
                Zoffset += Zoffset_Jump;
                // Zpos carries 8 fractional bits, so -12800 is 50 whole units above ground.
                // Reaching that height switches on a pull of 2 per tick, which bends the jump back
                // down.
                if (Zpos <= -12800) {
                    Zoffset_Jump = 2;
                }
                // On landing, all velocities are cleared so the pickup rests until the hero
                // touches it.
                if (getZpos() >= 0) {
                    Xoffset_Jump = 0;
                    Yoffset_Jump = 0;
                    Xoffset = 0;
                    Yoffset = 0;
                    Zoffset = 0;
                    Zoffset_Jump = 0;
                }
                break;

            default:
                break;

        }
    }

    private void ResBuff() {
        Actor actor = Game.act[Game.HeroPoint];

        if (Zpos >= 0) {
            switch (GetMoneyState) {
                case 0:
                    // This waits until LastSystemTimer is 1200 ms past SystemTimer.
                    // LastSystemTimer is refreshed from the wall clock on every tick below.
                    if (LastSystemTimer - SystemTimer >= 1200) {
                        GetMoneyState = 1;
                    }
                    break;
                case 1:
                    // The buff homes from its own box center toward the hero's box center,
                    // stepping by at most what ThinkMove returns for 50. A zero step snaps it onto
                    // the hero.
                    int[] hkf_dist = Common.ThinkMove((actor.Xpos >> 8) + (actor.getBlueBox(false)[0] + actor.getBlueBox(false)[2]) / 2, (actor.Ypos >> 8),
                            (Xpos >> 8) + (getBlueBox(false)[0] + getBlueBox(false)[2]) / 2, (Ypos >> 8), 50);
                    Xpos += hkf_dist[0] << 8;
                    Ypos += hkf_dist[1] << 8;
                    if (hkf_dist[0] == 0 && hkf_dist[1] == 0) {
                        Xpos = actor.Xpos;
                        Ypos = actor.Ypos;
                    }

                    if (checkBlueBoxOrBlueBox(actor, 0)) {
                        GetMoneyState = 2;
                    }
                    break;
                case 2:
                    Game.UM.PlaySound(24);
                    BuffValue(State);
                    {
                        for (int i = 0; i < 3; i++) {
                            Data.BuffType(i);
                        }
                    }
                    // States 0 to 8 map to three buff groups through State / 3. For example, State
                    // 5 is group 1.
                    actor.Other.setADDBuffState(actor, State / 3);
                    Virtue[3] = false;
                    // The timers are reset so a reused actor starts its wait again.
                    SystemTimer = LastSystemTimer = 0;
                    return;
            }
        }
        LastSystemTimer = System.currentTimeMillis();
        Zpos += Zoffset << 8;
        Zoffset += Zoffset_Jump;
        if (Zpos <= -12800) {
            Zoffset_Jump = 2;
        }
        if (getZpos() >= 0) {
            Xoffset = 0;
            Zoffset = 0;
            Zoffset_Jump = 0;
        }
    }

    private void RoadTagAI() {
        // The marker is placed at fixed positions, with map collision and camera control turned
        // off.
        isMapCollide = false;
        isCameryControl = false;
        // This only acts while Game.TagPaoint holds an actor index. counter1 remembers which side
        // the tag was on, 0 for left of the hero and 1 for right. Facing changes only when that
        // side flips.
        if (Game.TagPaoint >= 0) {
            switch (counter1) {
                case 0:
                    if (Game.act[Game.TagPaoint].Xpos < Game.act[Game.HeroPoint].Xpos) {
                        Xpos = 20 << 6;
                        Ypos = 600 << 6;
                    } else if (Game.act[Game.TagPaoint].Xpos > Game.act[Game.HeroPoint].Xpos) {
                        counter1 = 1;
                        changeLorR(false);
                    }
                    break;
                case 1:
                    if (Game.act[Game.TagPaoint].Xpos > Game.act[Game.HeroPoint].Xpos) {
                        Xpos = 640 << 8;
                        Ypos = 600 << 6;
                    } else if (Game.act[Game.TagPaoint].Xpos < Game.act[Game.HeroPoint].Xpos) {
                        counter1 = 0;
                        changeLorR(true);
                    }
                    break;
            }
        }
    }

    private void SaveGame() {
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
            return;
        }
        Actor actor = Game.act[Game.HeroPoint];
        switch (StateAI) {
            default:
                break;
            case 0:
                // Leaving the area clears the key help and shows icon 11. StateAI 1 then waits for
                // the hero to return.
                if (!checkGreenBoxOrGreenBox(actor, 0)) {
                    Other.setNpcIconType(11);
                    StateAI = 1;
                    Game.UM.setKeyHelpNumber(-1, myID);
                    counter1 = 0;
                } else {
                    // The hero stays invincible while standing at the save point. The key help is
                    // shown once per visit, gated by counter1, and only when the hero is grounded
                    // and no key action is active.
                    actor.InvincibleTime = 2;
                    if (actor.getZpos() >= 0 && counter1 == 0 && Game.UM.KeyAction == false) {
                        Other.setNpcIconType(-1);
                        Game.UM.setKeyHelpNumber(5, myID);
                        counter1 = 1;
                    }
                }
                break;
            case 1:
                if (checkGreenBoxOrGreenBox(actor, 0)) {
                    StateAI = 0;
                }
                break;
        }

    }

    private void Script() {
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
            return;
        }
        // Level and IndexID serve as the trigger's X and Y reach. Special[0] is the destination
        // map. A negative Special[1] skips setting the data id.
        int CheckX = Level;
        int CheckY = IndexID;
        if (checkArrowX(CheckX, Game.HeroPoint) && checkArrowY(CheckY, Game.HeroPoint)) {
            Virtue[3] = false;
            if (Special[1] >= 0) {
                Data.setS_DataID(Game.gate, Special[1]);
            }
            Game.sc.setGoMap(Special[0], 0);
        }
    }

    private void SkyBestBehit() {
        if (checkAnimEnd()) {
            gotoState(10, true);
        }
    }

    private void SpecallDoor() {
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
            return;
        }

        if (Game.Buy.getMessBuyShoping()) {//如果商店购物中，不打开地图
            return;
        }
        Actor actor = Game.act[Game.HeroPoint];
        // Touching the door opens the world map menu. counter1 is reset whenever the hero is not
        // touching it.
        if (checkBlueBoxOrBlueBox(actor, 0)) {
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("GameDoorMenu");
            Game.InitWordMapData();
            Game.gotoMainState(23);
            Game.InitActorXY = true;
        } else {
            counter1 = 0;
        }
    }

    private void SuperSkill() {
        switch (State) {
            default:
                break;
            case 0:
            case 2:
                Xpos = Game.act[Game.HeroPoint].Xpos;
                Ypos = Game.act[Game.HeroPoint].Ypos;
                // The effect follows the hero until its animation ends, then removes itself.
                if (checkAnimEnd()) {
                    Type = -1;
                    Virtue[3] = false;
                }
                break;
        }
    }

    /**
     * Only a camera-locked actor is clamped. The green box must stay within MinCameraX to
     * MaxCameraX + 640. For example, with MaxCameraX 1000 and a box right edge of 20, Xpos is
     * pinned to 1620 << 8.
     */
    private boolean checkCameraXLimit(int dirX) {
        if (!isLockCamery) {
            return false;
        }
        // edge of the green box on the moving side
        int edgeX = (Xpos >> 8) + (dirX < 0 ? getGreenBox(false)[0] : getGreenBox(false)[2]);
        if (edgeX >= Game.MaxCameraX + 640 && dirX > 0) {
            Xpos = (Game.MaxCameraX + 640 - getGreenBox(false)[2]) << 8;
            return true;
        } else if (edgeX <= Game.MinCameraX && dirX < 0) {
            Xpos = (Game.MinCameraX - getGreenBox(false)[0]) << 8;
            return true;
        }
        return false;
    }

    private boolean checkDriction(Actor Attak) {//处理角色与敌怪的方向
        boolean rtn = false;
        // The result is true when Virtue[0] is clear and this actor is left of Attak, or when
        // Virtue[0] is set and it is right of or level with Attak. Equal X counts as right.
        if (Xpos - Attak.Xpos < 0) {
            rtn = Virtue[0] ? false : true;
        } else {
            rtn = Virtue[0] ? true : false;
        }
        return rtn;
    }

    private void enemyR_Move() {
        byte movenum = 7;
        // Cases 0 and 1 both walk, facing opposite ways. setRUN runs for every outcome, so a run
        // length is set even when the chosen state does not walk.
        switch (Common.getRandom(movenum)) {
            case 0:
                changeLorR(true);
                gotoState(1, true);
                break;
            case 1:
                changeLorR(false);
                gotoState(1, true);
                break;

            case 2:
                gotoState(2, true);
                break;
            case 3:
                gotoState(3, true);
                break;
            case 4:
                gotoState(6, true);
                break;
            case 5:
                gotoState(4, true);
                break;
            case 6:
                gotoState(5, true);
                break;

        }
        setRUN();
    }

    private int getAnimAttackData() {
        return anim.getAnimAttackData(State, StateCode);
    }

    private boolean getRunIsEnd() {
        // This counts ticks of the current run. Turning enemy AI off ends the run at once, and the
        // counter resets for the next run.
        AI_runlong++;
        if (AI_runlong >= AI_runMaxlong || Game.enemy_AI == false) {
            AI_runlong = 0;
            return true;
            //结束移动--Idle
        }
        return false;
    }

    private boolean isBulletHit() {
        // The scan bound is inclusive, and only active hero-side actors are tested.
        for (int i = Game.sc.NewActorBeganID; i <= Game.sc.NewActorEndID; i++) {
            if (Game.act[i].Virtue[3] && Game.act[i].isHeros == true) {
                // ByDelay is 0 only on the tick nextFrame has just advanced a frame. So each
                // attacking frame counts as one hit, not one hit per tick it stays on screen.
                if (isHit(Game.act[i]) && Game.act[i].ByDelay == 0) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isLookBehind(Actor Attak, int Xp, int Yp) {
        // The vertical reach is tripled relative to the horizontal one.
        return !checkDriction(Attak) && checkArrowX(Xp, Game.HeroPoint)
                && checkArrowY(3 * Yp, Game.HeroPoint);
    }

    private boolean isLookFront(Actor Attak, int Xp, int Yp) {
        return checkDriction(Attak) && checkArrowX(Xp, Game.HeroPoint)
                && checkArrowY(3 * Yp, Game.HeroPoint);
    }

    private boolean isPlayerBehit_ACT(int CheckX, int CheckY) {
        Actor actor = Game.act[Game.HeroPoint];
        // The hero is hittable only if in range, facing this actor, not in an invincible state,
        // and alive.
        return checkArrowX(CheckX, Game.HeroPoint) && checkArrowY(CheckY, Game.HeroPoint)
                && checkDriction(actor)
                && !actor.anim.isInvincible(actor.State) && Data.getHeroHPing(Data.HeroType) > 0;
    }

    private void magicdoor() {
        Actor actor = Game.act[Game.HeroPoint];
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
            return;
        }
        if (Game.Buy.getMessBuyShoping()) {
            return;
        }
        if (Data.CheckHeroPlaySkill()) {
            return;
        }
        // SpecalPoint is claimed every tick, even before the door opens.
        Game.SpecalPoint = myID;
        switch (State) {
            default:
                break;
            case 0:
                // A boss gate also needs EnemyAttackID to be -1 and no win screen before the door
                // opens.
                if (Data.IsBossGate(Game.gate)
                        && Game.EnemyAttackID == -1 && !Game.DrawWin && Data.EnemyAllDie) {//如果boss杀死，打开传送门
                    gotoState(1, true);
                } else if (Data.EnemyAllDie && !Data.IsBossGate(Game.gate)) {
                    gotoState(1, true);//门打开
                }
                break;
            case 1:
            case 3:
                Game.TagPaoint = myID;
                // counter2 makes the type 8 marker spawn once per door. The marker is placed on
                // the side of the hero the door is on.
                if (counter2 == 0) {
                    if (Xpos > actor.Xpos) {
                        int Index = NewMyselfAttackActor(8, 0, false, 0, 0, Layer + 1);
                        Game.act[Index].Xpos = 640 << 8;
                        Game.act[Index].Ypos = 680 << 6;
                        //让新创建的传送门不能碰到地图,不能被视角控制
                        Game.act[Index].isMapCollide = false;
                        Game.act[Index].isCameryControl = false;

                    } else if (Xpos < actor.Xpos) {
                        int Index = NewMyselfAttackActor(8, 0, true, 0, 0, Layer + 1);
                        Game.act[Index].Xpos = 20 << 6;
                        Game.act[Index].Ypos = 680 << 6;
                        //让新创建的传送门不能碰到地图,不能被视角控制
                        Game.act[Index].isMapCollide = false;
                        Game.act[Index].isCameryControl = false;
                    }
                    counter2 = 1;
                }

                if (checkBlueBoxOrBlueBox(actor, 0)) {
                    Game.TagPaoint = -1;

                    // When ExitOpenUI is set, touching the door moves the hero back and consumes
                    // the flag instead of leaving the gate.
                    if (Game.ExitOpenUI) {
                        actor.Xpos = 400 << 8;
                        actor.Ypos = 220 << 8;
                        counter1 = 0;
                        Game.ExitOpenUI = false;
                        return;
                    }
                    // isKeyOpenDoor keeps the door from sending the hero on by touch alone.
                    if (isKeyOpenDoor) {
                        return;
                    } else {
                        NextGate(actor);
                    }
                }
                break;
        }
    }

    private int nextFrame() {
        IsNextFrame = true;
        // While animation is stopped for InitmyID, everything except types 17, 32 and 33 freezes
        // and reports -1. Those three keep animating so hit flashes and skill effects finish.
        if (Game.UM.isStopAnimation(InitmyID) == true
                && Type != 17
                && Type != 32
                && Type != 33) {
            IsNextFrame = false;
            return -1;
        }
        if (Frame == -1) {
            return Frame;
        }
        // A negative ByDelay holds the actor on its current frame indefinitely.
        if (ByDelay < 0) {
            return -1;
        }
        ByDelay++;
        if (isHitDelay > 0) {
            isHitDelay--;
        }
        int tmp_Delay = anim.getAnimDelay(State, StateCode);
        // Outside a hit stop, the hit delay is subtracted so the frame runs shorter. For example,
        // a delay of 6 and a hit delay of 2 advances after 4 ticks. During a hit stop the full
        // delay applies.
        tmp_Delay = !isHitStopFrame ? tmp_Delay - anim.getAnimHitDelay(State, StateCode) : tmp_Delay;
        if (ByDelay < tmp_Delay) {
            IsNextFrame = false;
        } else {
            StateCode++;
            // At the end of the sequence, m_bAnim holds the last frame, otherwise playback wraps
            // to frame 0. m_bAnimEndFlaG is raised in both cases and is not cleared here.
            if (StateCode >= anim.inspectInfo[State]) {
                if (m_bAnim) {//循环播放
                    StateCode--;
                } else {
                    StateCode = 0;
                }
                m_bAnimEndFlaG = true;
            }

            Frame = anim.getAnimFrame(State, StateCode);
            ByDelay = 0;
            isHitStopFrame = false;
            isHitDelay = 0;
        }

        return Frame;
    }

    private void setAttackerAttFlash(Actor Attak, boolean isLeft) {
        if (Attak.isHeros) {
            int hurtType = Attak.Type;
            int type = 0;
            // Hits from the left always use flash variant 4. Other hits pick one of 6 at random.
            // The flash sits at the box's horizontal center, two thirds of the way along box[1].
            if (isLeft) {
                CreatAttackFlash(17, 4, Attak.Virtue[0], (getGreenBox(false)[0] + getGreenBox(false)[2]) / 2, (getGreenBox(false)[1] * 2) / 3, Layer + 1);
            } else {
                type = Common.getRandom(6);
                CreatAttackFlash(17, type, Attak.Virtue[0], (getGreenBox(false)[0] + getGreenBox(false)[2]) / 2, (getGreenBox(false)[1] * 2) / 3, Layer + 1);
            }
        }
    }

    private void setRUN() {
        AI_runlong = 0;
        // The run lasts a multiple of 5 ticks. For example, a random 2 gives 10.
        AI_runMaxlong = Common.getRandom(1, 3) * 5;
        Isrun = true;
    }

    void AI() {
        // Type is checked first. Only types with no case here fall through to Mode. Mode 4 then
        // reads Type again to choose the boss.
        switch (Type) {//type
            case 1:
                Hero2PlaySuperSkill();
                break;
            case 2:
                Hero3PlaySuperSkill();
                break;

            case 5:
            case 17:
                AttFlash();//命中特效
                break;

            case 7:
                HeroLvUpEffect();
                break;

            case 8:                                 //用于创建传送门
                RoadTagAI();
                break;

            case 11:
                ResBuff();
                break;

            case 13:
                Res();
                break;

            case 16:
                HitNumber();
                break;

            case 32:
                HeroSuperSkillEffect();
                break;

            case 33:
                SuperSkill();
                break;

            case 37:
                Money();
                break;

            case 39:
                Hero1PlaySuperSkill();
                break;

            case 42:
                switch (State) {
                    default:
                        break;
                }
                break;
            case 43:
                HeroBuff();
                break;

            case 44:
                NpcSignAI();
                break;

            default:                            //其他人物类型
                switch (Mode) {//mode
                    default:
                        break;

                    case 2:
                        NPC();
                        break;
                    case 3:
                        Enemy_1_ACT();
                        break;

                    case 4:
                        switch (Type){
                            case 60:
                                Boss4();
                                break;
                            case 61:
                                Boss5();
                                break;
                            case 62:
                                Boss6();
                                break;
                            case 63:
                                Boss7();
                                break;
                            case 64:
                                Boss1();
                                break;
                            case 65:
                                Boss8();
                                break;
                            case 18:
                                Boss2();
                                break;
                            default:
                                break;
                        }

                        break;

                    case 5:
                        Script();
                        break;

                    case 6:
                    case 7:
                        magicdoor();
                        break;

                    case 8:
                        Box_2Res();
                        break;

                    case 9:
                    case 16:
                        Events();
                        break;
                    case 19:
                        EventsIndex();
                        break;
                    case 39:
                        Events_NotSave();
                        break;
                    case 10:
                        GateKey();
                        break;

                    case 12:
                        JiGuan_IQ0();
                        break;
                    case 13:
                        JiGuan_IQ100();
                        break;
                    case 14:
                        JiGuan_Suicide();
                        break;
                    case 20:
                        JiGuan_isDie();
                        break;
                    case 15:
                        GateDoor();
                        break;
                    case 17:
                        Box_3Res1Money();
                        break;
                    case 18:
                        LockCamery();
                        break;
                    case 21:
                        MoreTask();
                        break;
                    case 22:
                        SaveGame();
                        break;
                    case 23:
                        Box_3Res1Money_RMB();
                        break;
                    case 24:
                        Enemy_3_ACT();
                        break;
                    case 25: {
                        Actor actor = Game.act[Game.HeroPoint];
                        if (Data.EnemyAllDie && actor.State == 0) {
                            Game.sc.SetScripDateLastData(Special[1]);
                            Virtue[3] = false;
                            Game.EnemyAttackID = -1;
                        }
                        break;
                    }
                    case 11:
                        Enemy_2_ACT();
                        break;
                    case 34:
                        Enemy_MoTo_ACT();
                        break;

                    case 26:
                        SpecallDoor();
                        break;

                    case 27:
                        BuffDoor();
                        break;

                    case 28:
                        GetTaskItem();
                        break;

                    case 29:
                        Box_1Res1Money();
                        break;
                    case 30:
                        Enemy_4_ACT();
                        break;
                    case 31:
                        Enemy_5_ACT();
                        break;
                    case 32:
                        Enemy_6_ACT();
                        break;
                    case 33:
                        HeroAtionControl();
                        break;
                    case 37:
                        ProtectActor();
                        break;

                    case 38:
                        BestBattle();
                        break;
                    case 35:
                        MoToBarrier_AI();
                        break;


                }
                break;
        }
    }

    boolean ActorScripte() {
        // Special[1] runs its script once and is then cleared. Nothing loads while another script
        // is running.
        if (Special[1] != 0 && !Game.ScriptAction) {
            Game.sc.LoadScript(String.valueOf(Special[1]));
            Special[1] = 0;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets Data.BuffValue[TagBuff / 3] to TagBuff % 3 + 1. For example, TagBuff 5 sets
     * BuffValue[1] to 3. Values outside 0 to 8 change nothing.
     */
    void BuffValue(int TagBuff) {
        switch (TagBuff) {
            default:
                break;
            case 0:
                Data.BuffValue[0] = 1;
                Data.BuffRes[0] += Data.BuffValue[0];
                break;
            case 1:
                Data.BuffValue[0] = 2;
                Data.BuffRes[0] += Data.BuffValue[1];
                break;
            case 2:
                Data.BuffValue[0] = 3;
                Data.BuffRes[0] += Data.BuffValue[2];
                break;
            case 3:
                Data.BuffValue[1] = 1;
                Data.BuffRes[1] += Data.BuffValue[0];
                break;
            case 4:
                Data.BuffValue[1] = 2;
                Data.BuffRes[1] += Data.BuffValue[1];
                break;
            case 5:
                Data.BuffValue[1] = 3;
                Data.BuffRes[1] += Data.BuffValue[2];
                break;
            case 6:
                Data.BuffValue[2] = 1;
                Data.BuffRes[2] += Data.BuffValue[0];
                break;
            case 7:
                Data.BuffValue[2] = 2;
                Data.BuffRes[2] += Data.BuffValue[1];
                break;
            case 8:
                Data.BuffValue[2] = 3;
                Data.BuffRes[2] += Data.BuffValue[2];
                break;

        }
    }
}
