package main;

import king86.Common;
import king86.Paint;

public class Actor {
    byte D_LEFT;
    byte D_RIGHT;
    int HP;
    int InitmyID;
    int Layer;
    int Mode;
    int State;
    int Type;
    int Xoffset;
    int Xpos;
    int Ypos;
    int Zoffset;
    int Zoffset_Jump;
    int Zpos;
    Anim anim;
    int counter2;
    boolean isBoss;
    boolean isMapCollide = true;
    boolean[] Virtue;

    // Draws the scaled ground shadow for actor types and states that cast one.
    private void DrawShadow(int x, int y, int w, int h, int offX, int offY) {
        // Only listed types cast a shadow, and several lose it in particular states (31, 32, 33,
        // or 2 and 3 for types 13 and 14). A new actor type gets no shadow until it is added here.
        if (this.Type == 0 || this.Type == 1 || (this.Type == 2 && this.State < 41) || this.Type == 37 || this.Type == 38
                || (this.Type == 3 && this.State != 31) || (this.Type == 4 && this.State != 31)
                || (this.Type == 10 && this.State != 31) || (this.Type == 15 && this.State != 31) || this.Type == 18
                || (this.Type == 45 && this.State != 31) || (this.Type == 46 && this.State != 31)
                || (this.Type == 48 && this.State != 31) || (this.Type == 52 && this.State != 31)
                || (this.Type == 53 && this.State != 31) || (this.Type == 54 && this.State != 31)
                || (this.Type == 55 && this.State != 31) || (this.Type == 56 && this.State != 31)
                || (this.Type == 57 && this.State != 31) || (this.Type == 58 && this.State != 31)
                || (this.Type == 59 && this.State != 31) || this.Type == 24 || this.Type == 23
                || (this.Type == 14 && this.State != 2) || (this.Type == 13 && this.State != 2 && this.State != 3)
                || (this.Type == 60 && this.State != 31 && this.State != 32)
                || (this.Type == 61 && this.State != 31 && this.State != 32 && this.State != 33)
                || (this.Type == 62 && this.State != 31 && this.State != 32 && this.State != 33)
                || (this.Type == 63 && this.State != 31 && this.State != 32 && this.State != 33)
                || (this.Type == 62 && this.State != 31 && this.State != 32 && this.State != 33)) {
            int xx2 = (x - offX) - (Game.Ima_Shadow.getWidth() / 2);
            int yy2 = (y - offY) - (Game.Ima_Shadow.getHeight() / 2);
            // Skips drawing when the shadow box lies fully outside the 640 x 384 view. w/2 and h/2
            // pad the test so a partly visible shadow still draws.
            if (xx2 - (w / 2) < 640 && w / 2 + xx2 > 0 && yy2 - (h / 2) < 384 && h / 2 + yy2 > 0) {
                if (h + ((this.Zpos >> 8) / 32) < 2) {
                }
                int w4 = Game.Ima_Shadow.getWidth();
                int h3 = Game.Ima_Shadow.getHeight();
                Paint.clip(Game.g2);
                // Scales the shadow image to w x h. With a 32-pixel-wide shadow image and w = 48,
                // the X scale is 1.5.
                Game.g2.drawImageScale(Game.Ima_Shadow, xx2, yy2, (float) ((w * 1.0d) / w4), (float) ((h * 1.0d) / h3));
            }
        }
    }

    /**
     * Returns true when a reset, a hit or a hit-reaction state handled this frame. Callers then
     * skip their own AI. Any state not listed returns false.
     */
    private boolean Enemey_ACT() {
        if (!ResetActorState()) {
            if (this.anim.isCollideStop(this.State)) {
                GreenBoxCollideStop();
            }
            if (!EnemyBeHit_ACT()) {
                switch (this.State) {
                    case 6:
                        Backward();
                        break;
                    case 7:
                        Behit();
                        break;
                    case 8:
                        BehitFlyUp();
                        break;
                    case 9:
                        FlyUpBehit();
                        break;
                    case 10:
                        BehitFlyDown();
                        break;
                    case 11:
                        FlyDownBehit();
                        break;
                    case 12:
                        SkyBestBehit();
                        break;
                    case 13:
                        Landing();
                        break;
                    case 14:
                        Lay();
                        break;
                    case 15:
                        ReStand();
                        break;
                    case 16:
                        LayBestBehit();
                        break;
                    case 17:
                        BestBehitFly();
                        break;
                    case 18:
                        BigMove();
                        break;
                    case 19:
                        BeHitMoveFly();
                        break;
                    case 21:
                    case 22:
                    case 23:
                        Die();
                        break;
                    default:
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * Hit handling for ordinary enemies: loses HP, plays a sound for listed types, then dies,
     * counterattacks or enters the reaction chosen by the attack.
     */
    private void Enemy1behitState_ACT(Actor dst) {
        EnemySubHP_ACT(dst, true);
        if (this.Type == 3 || this.Type == 4 || this.Type == 10 || this.Type == 15 || this.Type == 45 || this.Type == 46 || this.Type == 48 || this.Type == 52 || this.Type == 53 || this.Type == 54 || this.Type == 55 || this.Type == 56 || this.Type == 57 || this.Type == 58 || this.Type == 59 || this.Type == 60 || this.Type == 61 || this.Type == 62 || this.Type == 63 || this.Type == 64) {
            Game.UM.PlaySound(new int[]{29, 52, 53, 54}[Common.getRandom(4)]);
        }
        // HP is subtracted and the hit sound chosen before this check. A killing blow still plays
        // the sound, then picks death state 21, 22 or 23 at random and skips the facing and
        // reaction logic.
        if (this.HP <= 0) {
            gotoState(new int[]{21, 22, 23}[Common.getRandom(3)], true);
            return;
        }
        // Having the same Virtue[0] as the attacker means the enemy faces away from it, so it is
        // turned. Mode 34 never turns.
        if (this.Mode != 34 && dst.Virtue[0] == this.Virtue[0]) {
            changeLorR(!this.Virtue[0]);
        }
        // States marked as ignoring attacks keep their animation and queued commands. They only
        // take the HP loss above.
        if (!this.anim.isIgnoreAttck(this.State)) {
            Game.UM.CancelAllAnimCommand(this.InitmyID);
            // The attacker's animation attack data picks the reaction state. Values 1 and 6 also
            // set Zoffset to -40 and Zoffset_Jump to 1 to start a launch.
            switch (dst.getAnimAttackData()) {
                case 1:
                    this.Zoffset = -40;
                    this.Zoffset_Jump = 1;
                    gotoState(8, true);
                    return;
                case 2:
                    // An enemy already above ground (Zpos below 0) goes to 9; one on the ground
                    // goes to 16.
                    if (getZpos() < 0) {
                        gotoState(9, true);
                        return;
                    } else {
                        gotoState(16, true);
                        return;
                    }
                case 3:
                    if (Common.getGoodLuck(50)) {
                        changeLorR(this.Virtue[0] ? false : true);
                    }
                    gotoState(17, true);
                    return;
                case 4:
                    gotoState(11, true);
                    return;
                case 5:
                    gotoState(18, true);
                    return;
                case 6:
                    if (Common.getGoodLuck(80)) {
                        this.Zoffset = -40;
                        this.Zoffset_Jump = 1;
                        gotoState(19, true);
                        return;
                    }
                    gotoState(18, true);
                    return;
                default:
                    if (this.anim.isBehitFly(this.State)) {
                    }
                    // Bosses take their counterattack chance from EnemyProbability for the current
                    // gate; every other enemy uses 5.
                    int p = this.isBoss ? EnemyProbability(Game.gate) : 5;
                    // Modes 11 and 31 never counterattack, and no enemy does while the super skill
                    // is active.
                    if (this.Mode != 11 && this.Mode != 31 && Common.getGoodLuck(p) && !Data.GetSuperSkillState()) {
                        // An enemy already in state 24 is not sent there again, so its attack
                        // animation is not restarted.
                        if (this.State != 24) {
                            gotoState(24, true);
                        }
                        return;
                    }
                    gotoState(7, true);
                    return;
            }
        }
    }

    /**
     * The attacker is not used; any hit just switches to state 1.
     */
    private void Enemy7behitState_ACT(Actor dst) {
        gotoState(1, true);
    }

    /**
     * Routes a hit to a handler by Mode. Modes not listed ignore hits entirely.
     */
    private void EnemyBehitState_ACT(Actor dst) {
        switch (this.Mode) {
            case 3:
            case 11:
            case 24:
            case 30:
            case 31:
            case 32:
            case 34:
                Enemy1behitState_ACT(dst);
                return;
            // In mode 4 only the listed types react. Type 65 takes no damage while Game.DrawWin is
            // set.
            case 4:
                switch (this.Type) {
                    case 11:
                    case 18:
                    case 60:
                    case 61:
                    case 62:
                    case 63:
                    case 64:
                        Enemy1behitState_ACT(dst);
                        return;
                    case 65:
                        if (!Game.DrawWin) {
                            EnemySubHP_ACT(dst, true);
                            if (this.HP <= 0) {
                                gotoState(new int[]{21, 22, 23}[Common.getRandom(3)], true);
                                return;
                            } else {
                                gotoState(7, true);
                                return;
                            }
                        }
                        return;
                    default:
                        return;
                }
            case 15:
                GateDoorbehitState_ACT(dst);
                return;
            case 20:
                Enemy7behitState_ACT(dst);
                return;
            case 29:
                BoxbehitState_ACT(dst);
                return;
            default:
                return;
        }
    }

    /**
     * Ids of 0 or below are ignored.
     */
    private void EnemyComeOn(int id) {
        if (id > 0) {
            gotoState(id, true);
        }
    }

    /**
     * Returns true only when the enemy actually switched to attack state 24.
     */
    private boolean EnemyCounterAttack(int p) {
        if (Data.GetSuperSkillState() || this.Mode == 11 || !Common.getGoodLuck(p)) {
            return false;
        }
        gotoState(24, true);
        return true;
    }

    /**
     * Pulls this enemy toward the hero's skill actor. Returns true when a position changed, though
     * the callers shown ignore the result.
     */
    private boolean EnemyIsAttract() {
        // A HeroSkillPoint of -1 means there is no skill actor to pull toward. The pull also needs
        // SuperSkillLv[1][2] of at least 6, and it never acts while the current state is
        // invincible.
        if (Game.HeroSkillPoint != -1 && !this.anim.isInvincible(this.State) && Data.SuperSkillLv[1][2] >= 6) {
            Actor dst = Game.act[Game.HeroSkillPoint];
            if (checkBlueBoxOrBlueBox(dst, 0) && this.State != 7 && this.State != 17) {
                // ThinkMove is used only while both X and Y differ. Once either one matches, the
                // enemy snaps straight onto the skill actor's position.
                if (this.Xpos != dst.Xpos && this.Ypos != dst.Ypos) {
                    // Positions are fixed point with 8 fractional bits, so >> 8 turns them into
                    // pixels and << 8 turns the step back. Xpos 2560 is pixel 10, and a step of 3
                    // pixels adds 768.
                    int[] point = Common.ThinkMove(dst.Xpos >> 8, dst.Ypos >> 8, this.Xpos >> 8, this.Ypos >> 8, 4);
                    this.Xpos += point[0] << 8;
                    this.Ypos += point[1] << 8;
                    return true;
                }
                this.Xpos = dst.Xpos;
                this.Ypos = dst.Ypos;
                return true;
            }
        }
        return false;
    }

    /**
     * The wall check runs first; the camera limit is consulted only when no wall blocks movement
     * in the Xoffset direction.
     */
    private boolean EnemyMoveLimt() {
        if (CheckWallCollideLF(this.Xoffset < 0)) {
            return true;
        }
        return checkCameraXLimit(this.Xoffset);
    }

    /**
     * Moves toward dst. x is a horizontal tolerance in pixels; Y uses half of Game.FalseMove as
     * its tolerance. Horizontal distance is closed before vertical, and state 0 is entered once
     * both are inside tolerance.
     */
    private void EnemyRun(Actor dst, int x, int y) {
        if (this.Xpos + (x << 8) <= dst.Xpos) {
            if (this.Mode != 34) {
                changeLorR(false);
            }
            if (this.State != 1) {
                gotoState(1, true);
            }
        } else if (this.Xpos - (x << 8) > dst.Xpos) {
            if (this.Mode == 34) {
                if (this.State != 6) {
                    gotoState(6, true);
                }
            } else {
                changeLorR(true);
                if (this.State != 1) {
                    gotoState(1, true);
                }
            }
        } else if (this.Ypos + ((Game.FalseMove / 2) << 8) <= dst.Ypos) {
            if (this.State != 3) {
                gotoState(3, true);
            }
        } else if (this.Ypos + ((-Game.FalseMove) / 2 << 8) > dst.Ypos) {
            if (this.State != 2) {
                gotoState(2, true);
            }
        } else if (this.State != 0) {
            gotoState(0, true);
        }
    }

    /**
     * Melee enemy AI. Hit reactions, movement and flying come first, and any of them that acts
     * ends this frame's state logic.
     */
    private void Enemy_1_ACT() {
        Actor dst = Game.act[Game.HeroPoint];
        EnemyIsAttract();
        if (Enemey_ACT() || Enemy_Move() || EnemyFly()) {
            return;
        }
        switch (this.State) {
            case 0:
                // Decisions are made only with AI enabled, the current animation finished, and the
                // hero within 640 x 200 in front or behind.
                if (Game.enemy_AI && checkAnimEnd() && (isLookFront(dst, 640, 200) || isLookBehind(dst, 640, 200))) {
                    if (!checkDriction(dst)) {
                        changeLorR(this.Virtue[0] ? false : true);
                    }
                    // A hero inside checkArrowX(50, ...) makes the enemy back off (state 6) before
                    // any attack is considered.
                    if (checkArrowX(50, Game.HeroPoint)) {
                        gotoState(6, true);
                        return;
                    }
                    // Within 150 x 21 the enemy attacks 65% of the time and otherwise moves at
                    // random.
                    if (isPlayerBehit_ACT(150, 21)) {
                        if (Common.getGoodLuck(65)) {
                            gotoState(24, true);
                            return;
                        } else {
                            enemyR_Move();
                            return;
                        }
                    } else if (Common.getGoodLuck(40)) {
                        if (checkAnimEnd()) {
                            EnemyRun(dst, 150, 21);
                            return;
                        }
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                }
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (checkArrowX(50, Game.HeroPoint)) {
                    gotoState(6, true);
                    return;
                }
                if (isPlayerBehit_ACT(150, 21)) {
                    if (Common.getGoodLuck(65)) {
                        gotoState(24, true);
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                } else if (CHECK_YPOS_COLLIDE(1, true) && this.State == 3) {
                    changeLorR(this.Virtue[0] ? false : true);
                    gotoState(6, true);
                    return;
                } else if (this.D_LEFT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else if (this.D_RIGHT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else {
                    if (checkAnimEnd()) {
                        EnemyRun(dst, 150, 21);
                        return;
                    }
                    return;
                }
            case 20:
                if (checkAnimEnd()) {
                    // After an attack the enemy either idles with counter2 set to 1 or backs off,
                    // with even odds.
                    if (Common.getRandom(2) == 0) {
                        gotoState(0, true);
                        this.counter2 = 1;
                        return;
                    }
                    gotoState(6, true);
                }
                return;
            // States 24, 25 and 26 form one attack sequence. HeroBehit_ACT runs on every frame of
            // each, and the last one returns to state 20.
            case 24:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(25, true);
                }
                return;
            case 25:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    // Type 61 spawns its attack actor one layer above itself when state 25 ends.
                    if (this.Type == 61) {
                        NewMyselfAttackActor(this.Type, 30, this.Virtue[0], 0, 0, this.Layer + 1);
                    }
                    gotoState(26, true);
                }
                return;
            case 26:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(20, true);
                }
                return;
            case 30:
                HeroBehit_ACT();
                // Virtue[3] is cleared once the enemy meets a wall or the camera limit.
                if (CheckWallCollideLF(this.Xoffset < 0) || checkCameryXinLimit()) {
                    this.Virtue[3] = false;
                }
                return;
            case 32:
            case 33:
            case 34:
                if (checkAnimEnd()) {
                    gotoState(20, true);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Ranged enemy AI. Unlike Enemy_1_ACT, a true result from EnemyFly does not stop the state
     * logic below.
     */
    private void Enemy_2_ACT() {
        Actor dst = Game.act[Game.HeroPoint];
        EnemyIsAttract();
        if (Enemey_ACT() || Enemy_Move()) {
            return;
        }
        EnemyFly();
        switch (this.State) {
            case 0:
                if (Game.enemy_AI && checkAnimEnd() && (isLookFront(dst, 640, 200) || isLookBehind(dst, 640, 200))) {
                    if (!checkDriction(dst)) {
                        changeLorR(this.Virtue[0] ? false : true);
                    }
                    if (checkArrowX(50, Game.HeroPoint)) {
                        gotoState(6, true);
                        return;
                    }
                    // The attack range is 300 pixels, twice the melee range, and it leads into
                    // states 27 to 29.
                    if (isPlayerBehit_ACT(300, 21)) {
                        if (Common.getGoodLuck(65)) {
                            gotoState(27, true);
                            return;
                        } else {
                            enemyR_Move();
                            return;
                        }
                    } else if (Common.getGoodLuck(90)) {
                        if (checkAnimEnd()) {
                            EnemyRun(dst, 150, 21);
                            return;
                        }
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                }
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (checkArrowX(50, Game.HeroPoint)) {
                    gotoState(6, true);
                    return;
                }
                if (isPlayerBehit_ACT(300, 21)) {
                    if (Common.getGoodLuck(65)) {
                        gotoState(27, true);
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                } else if (CHECK_YPOS_COLLIDE(1, true) && this.State == 3) {
                    changeLorR(this.Virtue[0] ? false : true);
                    gotoState(6, true);
                    return;
                } else if (this.D_LEFT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else if (this.D_RIGHT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else {
                    if (checkAnimEnd()) {
                        EnemyRun(dst, 150, 21);
                        return;
                    }
                    return;
                }
            case 20:
                if (checkAnimEnd()) {
                    if (Common.getRandom(2) == 0) {
                        gotoState(0, true);
                        this.counter2 = 1;
                        return;
                    }
                    gotoState(6, true);
                }
                return;
            case 27:
                if (checkAnimEnd()) {
                    gotoState(28, true);
                    return;
                }
                return;
            case 28:
                if (checkAnimEnd()) {
                    // The spawned attack actor ignores map collision, so it is not stopped by map
                    // walls.
                    int id = NewMyselfAttackActor(this.Type, 30, this.Virtue[0], 0, 0, this.Layer);
                    Game.act[id].isMapCollide = false;
                    gotoState(29, true);
                    return;
                }
                return;
            case 29:
                if (checkAnimEnd()) {
                    gotoState(20, true);
                    return;
                }
                return;
            case 30:
                HeroBehit_ACT();
                if (checkCameryOutXLimt()) {
                    this.Virtue[3] = false;
                }
                return;
            case 32:
            case 33:
            case 34:
                if (checkAnimEnd()) {
                    // ActorScripte runs once when states 32 to 34 end, before returning to state
                    // 20.
                    ActorScripte();
                    gotoState(20, true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Enemy with both melee and ranged attacks.
     */
    private void Enemy_3_ACT() {
        Actor dst = Game.act[Game.HeroPoint];
        EnemyIsAttract();
        if (Enemey_ACT() || Enemy_Move()) {
            return;
        }
        EnemyFly();
        switch (this.State) {
            case 0:
                if (Game.enemy_AI && checkAnimEnd() && (isLookFront(dst, 640, 200) || isLookBehind(dst, 640, 200))) {
                    if (!checkDriction(dst)) {
                        changeLorR(this.Virtue[0] ? false : true);
                    }
                    if (checkArrowX(60, Game.HeroPoint)) {
                        gotoState(6, true);
                        return;
                    }
                    // The 180 range is tested before 360. An enemy close enough for both always
                    // rolls for melee.
                    if (isPlayerBehit_ACT(180, 21)) {
                        if (Common.getGoodLuck(65)) {
                            gotoState(24, true);
                            return;
                        } else {
                            enemyR_Move();
                            return;
                        }
                    } else if (isPlayerBehit_ACT(360, 21)) {
                        if (Common.getGoodLuck(35)) {
                            gotoState(27, true);
                            return;
                        } else {
                            enemyR_Move();
                            return;
                        }
                    } else if (Common.getGoodLuck(40)) {
                        if (checkAnimEnd()) {
                            EnemyRun(dst, 180, 21);
                            return;
                        }
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                }
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (checkArrowX(60, Game.HeroPoint)) {
                    gotoState(6, true);
                    return;
                } else if (isPlayerBehit_ACT(180, 21)) {
                    if (Common.getGoodLuck(65)) {
                        gotoState(24, true);
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                } else if (isPlayerBehit_ACT(360, 21)) {
                    if (Common.getGoodLuck(35)) {
                        gotoState(27, true);
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                } else if (CHECK_YPOS_COLLIDE(1, true) && this.State == 3) {
                    changeLorR(this.Virtue[0] ? false : true);
                    gotoState(6, true);
                    return;
                } else if (this.D_LEFT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else if (this.D_RIGHT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else {
                    if (checkAnimEnd()) {
                        EnemyRun(dst, 180, 21);
                        return;
                    }
                    return;
                }
            case 20:
                if (checkAnimEnd()) {
                    if (Common.getRandom(2) == 0) {
                        gotoState(0, true);
                        this.counter2 = 1;
                        return;
                    }
                    gotoState(6, true);
                }
                return;
            case 24:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(25, true);
                }
                return;
            case 25:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(26, true);
                }
                return;
            case 26:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(20, true);
                }
                return;
            case 27:
                if (checkAnimEnd()) {
                    gotoState(28, true);
                    return;
                }
                return;
            case 28:
                if (checkAnimEnd()) {
                    int id = NewMyselfAttackActor(this.Type, 30, this.Virtue[0], 0, 0, this.Layer);
                    Game.act[id].isMapCollide = false;
                    gotoState(29, true);
                    return;
                }
                return;
            case 29:
                if (checkAnimEnd()) {
                    gotoState(20, true);
                    return;
                }
                return;
            case 30:
                // State 30 ends (Virtue[3] cleared) when HeroBehit_ACT returns true or the enemy
                // leaves the camera X limit.
                if (!HeroBehit_ACT() && !checkCameryOutXLimt()) {
                    return;
                }
                this.Virtue[3] = false;
                return;
            case 32:
            case 33:
            case 34:
                if (checkAnimEnd()) {
                    ActorScripte();
                    gotoState(20, true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Melee enemy whose attack is gated by waitfor(2000) rather than a random roll.
     */
    private void Enemy_4_ACT() {
        Actor dst = Game.act[Game.HeroPoint];
        EnemyIsAttract();
        if (Enemey_ACT() || Enemy_Move() || EnemyFly()) {
            return;
        }
        switch (this.State) {
            case 0:
                if (Game.enemy_AI && checkAnimEnd() && (isLookFront(dst, 640, 200) || isLookBehind(dst, 640, 200))) {
                    if (!checkDriction(dst)) {
                        changeLorR(this.Virtue[0] ? false : true);
                    }
                    if (checkArrowX(50, Game.HeroPoint)) {
                        gotoState(6, true);
                        return;
                    }
                    if (isPlayerBehit_ACT(150, 21)) {
                        if (waitfor(2000)) {
                            gotoState(24, true);
                            return;
                        } else {
                            enemyR_Move();
                            return;
                        }
                    } else if (Common.getGoodLuck(40)) {
                        if (checkAnimEnd()) {
                            EnemyRun(dst, 150, 21);
                            return;
                        }
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                }
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (checkArrowX(50, Game.HeroPoint)) {
                    gotoState(6, true);
                    return;
                } else if (isPlayerBehit_ACT(150, 21)) {
                    if (waitfor(2000)) {
                        gotoState(24, true);
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                } else if (CHECK_YPOS_COLLIDE(1, true) && this.State == 3) {
                    changeLorR(this.Virtue[0] ? false : true);
                    gotoState(6, true);
                    return;
                } else if (this.D_LEFT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else if (this.D_RIGHT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else {
                    if (checkAnimEnd()) {
                        EnemyRun(dst, 150, 21);
                        return;
                    }
                    return;
                }
            case 20:
                // Unlike the other types, ActorScripte runs on every frame of state 20, not only
                // when the animation ends.
                ActorScripte();
                if (checkAnimEnd()) {
                    if (Common.getRandom(2) == 0) {
                        gotoState(0, true);
                        this.counter2 = 1;
                        return;
                    }
                    gotoState(6, true);
                    return;
                }
                return;
            case 24:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(25, true);
                }
                return;
            case 25:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(26, true);
                }
                return;
            case 26:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(20, true);
                }
                return;
            case 32:
            case 33:
            case 34:
                if (checkAnimEnd()) {
                    gotoState(20, true);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
