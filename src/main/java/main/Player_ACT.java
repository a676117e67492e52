/*
 * Runs the player hero as a state machine over the inherited State number: AI picks a handler by
 * Type, whose switch covers that hero's attack and super-skill states and whose default falls back
 * to Hero() for standing, moving, jumping, being hit, lying, dying and reviving. Transitions go
 * through gotoState and mostly wait for checkAnimEnd, a chosen animation frame, ground contact or
 * a collision, so a call usually moves a state on by at most one step. counter1 and counter2 act
 * as per-state step flags shared by every chain, and attack taps are latched in NextAtt between
 * calls. Static data in Game, Data, AndroidTouch and Map supplies input, HP, skill levels, camera
 * position and the indices of spawned attack actors.
 */
package main;

import king86.Map;

public class Player_ACT
    extends Actor {
  /**
   * Static, so it is shared by every Player_ACT instance. initProperty, HeroLay (when HP has run
   * out) and HeroLayDie (after getting up) set it; HeroDie clears it when it spends a bag potion,
   * so at most one potion is spent each time it is set.
   */
  static boolean isResrelive = false;
  boolean isOneJump;
  boolean isTowJump;
  boolean isSkyAttack;
  boolean isSkyDownAttack;
  boolean isSkills_1;
  boolean isSkills_2;
  boolean isSkills_3;
  boolean isMiss;
  boolean isJumpWall;
  boolean isUpWall;
  boolean isHitFly;
  /**
   * Latches an attack tap seen on any call during an attack animation; HeroAttack and
   * HeroEffectAttack read it only when the animation ends and then clear it, so one tap queues
   * exactly one next step.
   */
  boolean NextAtt = false;
  /**
   * Call counter for Timer; 0 means no count is running.
   */
  int time;
  /**
   * Times in milliseconds of the previous and the latest doublekey calls; starting at 0 makes the
   * first call see a gap far above 300 ms.
   */
  long m_lOld_Time = 0;
  long m_lNew_Time = 0;
  int HeroTempX, HeroTempY;

  public Player_ACT() {
  }

  /**
   * State 17: once the hero reaches the camera's horizontal limit or a wall on the side given by
   * the sign of Xoffset, he drops to state 10 and UM is asked for screen action 6 with argument 8.
   */
  private void BestBehitFly() {
    if ( checkCameryXinLimit() == true ||
        CheckWallCollideLF(Xoffset < 0) == true) {
      gotoState(10, true);
      Game.UM.setScreenAction(6, 8);
    }
  }

  /**
   * Handles the states every hero type shares; each Hero_N falls back here from its switch
   * default. Returns false while a script runs or when State has no case here, true otherwise.
   * Most cases only watch for animation end, ground contact or collision and then call gotoState,
   * giving the hit chains 12→13→14, 11→10, 17→10, 14→15 or 21, 21→23, and 23→15 or game over.
   */
  private boolean Hero() {
    boolean isFind = true;
    // While a script runs nothing here is done, not even the HeroShowTime countdown.
    if (Game.ScriptAction == true) {
      isFind = false;
    }
    else {
      // Counts down by one per call and stops at 0.
      if (Data.HeroShowTime > 0) {
        Data.HeroShowTime--;
      }
      switch (State) {
        case 0:
          //状态站立
          HeroStand();
          break;
        case 1:
        case 8:
          // A true Game.HeroStand forces walking or falling back to standing; HeroStand() clears
          // the flag again on its next run.
          if (Game.HeroStand == true && State != 0) {
            gotoState(0, true);
          }
          break;
        case 2:
        case 3:
          // -1 drops the stored bullet index; HeroEffectAttack needs an index of at least 0, so it
          // does nothing until a new index is stored.
          Game.BulletPoint = -1;
          break;
        case 4:
        case 5:
          if (Game.HeroStand == true) {
            if (State != 0) {
              gotoState(0, true);
            }
            break;
          }
          else if (CheckWallCollideUD(Yoffset < 0) == true ||
                   checkCameryYinLimit() == true) {
            if (Type != 1) {
              if (State != 1) {
                changeLorR(Virtue[0]);
                ChangeToActor(Type, 1);
              }
            }
            else if (State != 1) {
              ChangeToActor(Type, 1);
            }
          }
          Game.BulletPoint = -1;
          break;
        case 7:
          //被打
          HeroBehit();
          break;
        case 9:
        case 10:
          // States 9 and 10 go to standing when Game.HeroStand is set, and otherwise to state 8 on
          // a vertical collision or at the camera's vertical limit.
          if (Game.HeroStand == true) {
            if (State != 0) {
              gotoState(0, true);
            }
          }
          else if ( (CheckWallCollideUD(Yoffset < 0) == true ||
                     checkCameryYinLimit() == true) &&
                   State != 8) {
            //为了使主角能下落，状态8时不进此判断
            ChangeToActor(Type, 8);
          }
          break;
        case 12:
          HeroSkyBestBehit();
          break;
        case 11:
          HeroFlyDownBehit();
          break;
        case 13:
          HeroLanding();
          break;
        case 14:
          HeroLay();
          break;
        case 15:
          HeroGoToStand();
          break;
        case 17:
          BestBehitFly();
          break;
        case 20:
          HeroRest();
          break;
        case 21:
          HeroDie();
          break;
        case 23:
          HeroLayDie();
          break;
        // Unlisted states report false, so the result tells whether State was handled here.
        default:
          isFind = false;
          break;
      }
    }
    return isFind;
  }

  /**
   * 一段一段的攻击
   * @param beforATT int
   * @param endATT int
   * @return boolean
   */
  private boolean HeroAttack(int beforATT, int endATT) {
    boolean isfind = false;
    if (AndroidTouch.AttackArc == true) {
      NextAtt = true;
    }
    if (checkAnimEnd() == true) {
      if (NextAtt == true) {
        // If the step just finished hit something, UM is told whether the maximum attack for Level
        // exceeds the current attack.
        if (isHitContinueAttack) {
          Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                Data.getAttack(Level) ? true : false);
        }
        isfind = true;
        gotoState(beforATT, true);
      }
      else {
        isfind = true;
        if (endATT == -1) {
          resetAction();
        }
        else {
          gotoState(endATT, true);
        }
      }
      // Clearing counter1 re-arms the play-once sound check of the next step; clearing the hit
      // flag keeps one hit from counting for two steps.
      NextAtt = false;
      counter1 = 0;
      isHitContinueAttack = false;
    }
    return isfind;
  }

  /**
   * 主角攻击结束--攻击结束后的不同的据音效
   */
  private void HeroAttackEnd() {
    if (isHitContinueAttack) {
      Game.UM.setAddattkill(Data.getMaxAttack(Level) > Data.getAttack(Level) ?
                            true : false);
      isHitContinueAttack = false;
    }

    switch (Type) {
      case 0:
        if (checkAnimFrameBeban(11)) {
          Game.UM.PlaySound(8);
        }
        else if (checkAnimFrameBeban(14)) {
          Game.UM.PlaySound(21);
        }
        else if (checkAnimEnd() == true) {
          counter1 = 0;
          resetAction();
        }
        break;
      default:
        if (checkAnimEnd() == true) {
          counter1 = 0;
          Game.BulletPoint = -1;
          resetAction();
        }
        break;
    }
  }

  /**
   * State 7: after the hit animation the hero stands again while HP remains, otherwise enters
   * death state 21. Unlike HeroLay, this path leaves isResrelive as it is.
   */
  private void HeroBehit() {
    int HeroHP = Data.getHeroHPing(Data.HeroType);

    if (checkAnimEnd() == true) {
      if (HeroHP > 0) {
        resetAction();
      }
      else {
        if (State != 21) {
          gotoState(21, true);
        }
      }
    }
  }

  /**
   * 判断是否摔在地上
   */
  private void HeroBehitFlyDown() {
    // Moves to lying state 14 once the hero stands on the map.
    if (isStandMap()) {
      gotoState(14, true);
    }
  }

  /**
   * State 21: the potion step runs first, then at animation end state 23 lets HeroLayDie reread
   * HP. Example: HP 0, HP_BAG 2 and isResrelive true spend one potion and add getResHP(0); if that
   * leaves HP above 0, HeroLayDie gets him up. With HP_BAG 0 the HP stays at 0 and HeroLayDie ends
   * the game.
   */
  private void HeroDie() {
    // 英雄挂了，复活补血: an HP potion in the bag is used while the hero lies dead.
    if (isResrelive && Data.HP_BAG > 0) {
      isResrelive = false;
      Data.setSearchSubHeroBag(0, 1, -1);
      Data.AddHP(Data.HeroType, Data.getResHP(0));
      Other.setUseRes(this, 0);
    }
    // Checked after the potion step, so state 23 sees the restored HP.
    if (checkAnimEnd() == true) {
      gotoState(23, true);
    }
  }

  /**
   * 飞剑攻击
   *
   * @param state int
   */
  private boolean HeroEffectAttack(int state, int beforATT, int endATT) {
    boolean isFind = false;
    // With a negative index nothing happens and false is returned, so the state stays unchanged on
    // this call.
    if (beforATT >= 0) {
      Actor actor = Game.act[beforATT];
      if (AndroidTouch.AttackArc == true) {
        NextAtt = true;
      }
      if (checkAnimEnd() == true) {
        if (NextAtt == true) {
          if (actor.isHitContinueAttack) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level) ?
                                  true : false);
          }
          isFind = true;
          int HeroSkillAtt = state + (41 - 24);
	  Game.BulletPoint = NewMyselfAttackActor(Type, HeroSkillAtt,
		 Virtue[0], Virtue[0] ? -250 : 250, 0, Layer + 1);
          gotoState(state, true);
        }
        else {
          isFind = true;
          if (endATT == -1) {
            resetAction();
          }
          else {
            gotoState(endATT, true);
          }
        }
        NextAtt = false;
        counter1 = 0;
        actor.isHitContinueAttack = false;
      }
    }
    return isFind;
  }

  /**
   * 下落 BestBehit 的下落
   */
  private void HeroFlyDownBehit() {
    if (checkAnimEnd() == true) {
      gotoState(10, true);
    }
  }

  /**
   * Goes to state 8 when the animation ends.
   */
  private void HeroFlyUpBehit() {
    if (checkAnimEnd()) {
      gotoState(8, true);
    }
  }

  /**
   * 站立恢复
   */
  private void HeroGoToStand() {
    if (checkAnimEnd()) {
      resetAction();
    }
  }

  /**
   * State 13: waits for ground contact, then lies down in state 14.
   */
  private void HeroLanding() {
    //判断主角是否在地上
    if (isStandMap()) {
      gotoState(14, true);
    }
  }

  /**
   * State 14: at animation end a hero with HP gets up through state 15; one without HP is flagged
   * dead, re-armed for a potion through isResrelive and sent to state 21 with sound 4.
   */
  private void HeroLay() {
    if (checkAnimEnd()) {
      int HeroHP = Data.getHeroHPing(Data.HeroType);
      if (HeroHP > 0) {
        gotoState(15, true);
      }
      else {
        isResrelive = true;
        Game.IsHeroDie = true;
        gotoState(21, true);
        Game.UM.PlaySound(4);
      }
    }
  }

  /**
   * 人物被打翻的状态
   */
  private void HeroLayBestBehit() {
    if (checkAnimEnd()) {
      gotoState(14, true);
    }
  }

  /**
   * State 23: at animation end HP decides between getting up through state 15 with sound 2 and
   * Game.gameOver; HP here already includes any potion HeroDie spent.
   */
  private void HeroLayDie() {
    if (checkAnimEnd()) {
      int HeroHP = Data.getHeroHPing(Data.HeroType);
      if (HeroHP > 0) {
        // Up again, the hero's next fall may take a potion too, whichever way he falls.
        isResrelive = true;
        gotoState(15, true);
        Game.UM.PlaySound(2);
      }
      else {
        Game.gameOver();
      }
    }
  }

  /**
   * @param addnumber int
   * @param maxnumber int
   * @param addnumber2 int
   * @param maxnumber2 int
   * @param du int
   */
  private void HeroPlaySuperSkillFlash(int addnumber, int maxnumber,
                                       int addnumber2, int maxnumber2, int du) {
    // Three-phase scale pulse run while Game.IsHeroScale is set, with counter1 as the phase and
    // counter2 as the hold count: grow both scales by addnumber until the X scale reaches
    // maxnumber, hold for du calls, then shrink by addnumber2 until at or below maxnumber2, clamp
    // to it and stop. Example: from 100 with addnumber 10 and maxnumber 150, phase 0 lasts 5
    // calls. It shares counter1 and counter2 with the state logic.
    if (Game.IsHeroScale) {
      switch (counter1) {
        case 0:
          Game.HeroXscale += addnumber;
          Game.HeroYscale += addnumber;
          if (Game.HeroXscale >= maxnumber) {
            counter1 = 1; //启动
          }
          break;
        case 1:
          counter2++;
          if (counter2 >= du) {
            counter1 = 2;
          }
          break;
        case 2:
          Game.HeroXscale -= addnumber2;
          Game.HeroYscale -= addnumber2;
          if (Game.HeroXscale <= maxnumber2) {
            counter2 = 0;
            Game.HeroXscale = maxnumber2;
            Game.HeroYscale = maxnumber2;
            Game.IsHeroScale = false;
            counter1 = 0;
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * 恢复到站立的过程
   */
  private void HeroRest() {
    // State 20: until the animation ends HeroStand runs on each call, so direction input can leave
    // the rest early; at the end the hero stands through resetAction.
    waitfor(0);
    if (checkAnimEnd()) {
      resetAction();
    }
    else {
      HeroStand();
    }
  }

  /**
   * State 12: on landing moves to state 13 and asks UM for screen action 6 with 8, as BestBehitFly
   * does.
   */
  private void HeroSkyBestBehit() {
    if (isStandMap() == true) {
      gotoState(13, true);
      Game.UM.setScreenAction(6, 8);
    }
  }

  /**
   * 站立状态：能够走路、跳、攻击
   */
  private void HeroStand() {
    // Standing clears the combo hit flag and Game.HeroStand, so the forced return to standing in
    // Hero() fires once per setting of that flag.
    isHitContinueAttack = false;
    Game.HeroStand = false;
    CHECK_YPOS_COLLIDE(1, true);

    // Direction slots are tested in order 0 to 9 and only the first pressed one acts: 0 and 1 go
    // to states 2 and 3, 2 and 3 walk in state 1 facing true or false, 4 and 5 enter state 4
    // facing true or false, 6 and 7 enter state 5 facing false or true, 8 and 9 only turn. Slots 2
    // to 7 set facing on Game.act[Game.HeroPoint], not on this actor.
    if (AndroidTouch.Direction[0] == true) {
      gotoState(2, true);
    }
    else if (AndroidTouch.Direction[1] == true) {
      gotoState(3, true);
    }
    else if (AndroidTouch.Direction[2] == true) {
      Game.act[Game.HeroPoint].changeLorR(true);
      gotoState(1, true);
    }
    else if (AndroidTouch.Direction[3] == true) {
      Game.act[Game.HeroPoint].changeLorR(false);
      gotoState(1, true);
    }
    else if (AndroidTouch.Direction[4] == true) {
      Game.act[Game.HeroPoint].changeLorR(true);
      gotoState(4, true);
    }
    else if (AndroidTouch.Direction[5] == true) {
      Game.act[Game.HeroPoint].changeLorR(false);
      gotoState(4, true);
    }

    else if (AndroidTouch.Direction[6] == true) {
      Game.act[Game.HeroPoint].changeLorR(false);
      gotoState(5, true);
    }
    else if (AndroidTouch.Direction[7] == true) {
      Game.act[Game.HeroPoint].changeLorR(true);
      gotoState(5, true);
    }
    else if (AndroidTouch.Direction[8] == true) {
      changeLorR(true);
    }
    else if (AndroidTouch.Direction[9] == true) {
      changeLorR(false);
    }
  }

  /**
   * Type 0 handler. Before the switch, isMiss and the three skill flags are set true only while
   * UM.isScreenColor() is false, and a showing touch tutorial is closed. States: combo
   * 24→25→26→27, super skills 28→29→42 or 30→31, 32→33→46→47→48 or 34→35→36→37, 38→39→40→41,
   * repeating 43, and endings 19, 27, 31, 37, 41, 45 and 48 back to standing; anything else goes
   * to Hero().
   */
  private void Hero_1() {
    isSkyDownAttack = true;
    isHitFly = false;
    isMiss = Game.UM.isScreenColor() ? false : true;
    isSkills_1 = Game.UM.isScreenColor() ? false : true;
    isSkills_2 = Game.UM.isScreenColor() ? false : true;
    isSkills_3 = Game.UM.isScreenColor() ? false : true;

    isSkyAttack = true;

    // Runs on every call, not once per skill, so PP falls by one on each call while this condition
    // holds.
    if (Data.HeroSuper == true &&
        Data.getHeroHelpMagicLv(Data.HeroType, 10) == 1) {
      Data.SubPP(Level, 1);
    }

    if (Game.ShowTouchAI) {
      UI.TeachPlaySkill();
      Game.ShowTouchAI = false;
      UI.TeachPoint = 0;
    }

    switch (State) {
      case 19:
        HeroAttackEnd();
        break;
      case 24:
        // counter1 makes the sound play once in this state; HeroAttack sets it back to 0 when the
        // step ends.
        if (checkAnimFrameBeban(4) && counter1 == 0) {
          Game.UM.PlaySound(15);
          counter1 = 1;
        }
        HeroAttack(25, -1) /*攻击*/
            ;
        break;
      case 25:
        if (checkAnimFrameBeban(4) && counter1 == 0) {
          Game.UM.PlaySound(16);
          counter1 = 1;
        }
        HeroAttack(26, -1);
        break;
      case 26:
        if (checkAnimFrameBeban(4) && counter1 == 0) {
          Game.UM.PlaySound(17);
          counter1 = 1;
        }
        HeroAttack(27, -1) /*攻击*/
            ;
        break;
      case 27:
        HeroAttackEnd();
        break;
      case 28:
        if (checkAnimEnd()) {
          gotoState(29, true);
        }
        break;
      case 29:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(2) || checkAnimFrameBeban(4) ||
              checkAnimFrameBeban(6)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) > Data.getAttack(
                Level) ?
                                  true : false);
          }
        }
        if (checkAnimEnd()) {
          // Super skill level below 3 takes the short ending 42, otherwise 30; both lead to 31.
          // Example: level 2 gives 42.
          int endnumber = Data.SuperSkillLv[0][0] < 3 ? 42 : 30;
          Game.UM.PlaySound(40);
          gotoState(endnumber, true);
        }
        break;
      case 30:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(4)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level) ?
                                  true : false);
          }
        }
        if (checkAnimEnd()) {
          counter1 = 0;
          gotoState(31, true);
        }
        break;
      case 31:
        resetAction();
        break;
      case 32:
        if (checkAnimEnd()) {
          counter1 = 0;
          // Starts the rise: Zoffset -20 becomes the first per-call change of Zpos.
          Zoffset = -20;
          gotoState(33, true);
        }
        break;
      case 33:
        // Zpos is kept scaled by 256 like Xpos and Ypos, so Zoffset is shifted by 8 before adding,
        // and Zoffset_Jump changes the speed on each call. Example: with Zoffset_Jump at 0, Zpos
        // falls by 5120 per call and passes -20480 on the fifth call (-25600); then level picks 46
        // (below 3) or 34.
        Zpos += Zoffset << 8;
        Zoffset += Zoffset_Jump;
        if (Zpos < -20480) {
          Zoffset = 0;
          Zoffset_Jump = 0;
          int endnumber = Data.SuperSkillLv[0][1] < 3 ? 46 : 34;
          gotoState(endnumber, true);
        }
        break;
      case 34:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(2) || checkAnimFrameBeban(7) ||
              checkAnimFrameBeban(11) ||
              checkAnimFrameBeban(15) || checkAnimFrameBeban(19)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level) ?
                                  true : false);
          }
        }
        // Sound frames are tested before the end, so the end check is skipped on a call where one
        // of them matches.
        if (checkAnimFrameBeban(1) || checkAnimFrameBeban(4) ||
            checkAnimFrameBeban(7) ||
            checkAnimFrameBeban(10) || checkAnimFrameBeban(13) ||
            checkAnimFrameBeban(16) || checkAnimFrameBeban(19)) {
          Game.UM.PlaySound(38);
        }
        else {
          if (checkAnimEnd()) {
            gotoState(35, true);
          }
        }
        break;
      case 35:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(3) || checkAnimFrameBeban(7)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level) ?
                                  true : false);
          }
        }
        if (checkAnimFrameBeban(1) || checkAnimFrameBeban(4) ||
            checkAnimFrameBeban(7)) {
          Game.UM.PlaySound(38);
        }
        else {
          if (checkAnimEnd()) {
            gotoState(36, true);
            // Z motion is cleared here, leaving Zpos at 0 when the airborne part ends.
            Zpos = 0;
            Zoffset = 0;
            Zoffset_Jump = 0;
          }
        }
        break;
      case 36:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(7)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level) ?
                                  true : false);
          }
        }
        if (checkAnimFrameBeban(7)) {
          Game.UM.PlaySound(8);
        }
        else {
          if (checkAnimEnd()) {
            gotoState(37, true);
          }
        }
        break;
      case 37:
        if (checkAnimEnd()) {
          resetAction();
        }
        break;
      case 38: //左右瞬移
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(1) || checkAnimFrameBeban(3) ||
              checkAnimFrameBeban(4)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level) ?
                                  true : false);
          }
        }
        if (checkAnimEnd()) {
          gotoState(39, true);
        }
        break;
      case 39:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(2)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level) ?
                                  true : false);
          }
        }
        if (checkAnimFrameBeban(3)) {
          Game.UM.PlaySound(38);
        }
        else {
          if (checkAnimEnd()) {
            gotoState(40, true);
          }
        }
        break;
      case 40:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(5) || checkAnimFrameBeban(9) ||
              checkAnimFrameBeban(13) ||
              checkAnimFrameBeban(17) || checkAnimFrameBeban(21) ||
              checkAnimFrameBeban(25) ||
              checkAnimFrameBeban(29) || checkAnimFrameBeban(33) ||
              checkAnimFrameBeban(37) ||
              checkAnimFrameBeban(41) || checkAnimFrameBeban(45) ||
              checkAnimFrameBeban(49)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level) ?
                                  true : false);
          }
        }
        if (checkAnimFrameBeban(7) ||
            checkAnimFrameBeban(10) || checkAnimFrameBeban(12)) {
          Game.UM.PlaySound(8);
        }
        else if (
            checkAnimFrameBeban(15) || checkAnimFrameBeban(18) ||
            checkAnimFrameBeban(21) ||
            checkAnimFrameBeban(24) || checkAnimFrameBeban(27) ||
            checkAnimFrameBeban(30) ||
            checkAnimFrameBeban(33) || checkAnimFrameBeban(36) ||
            checkAnimFrameBeban(39) ||
            checkAnimFrameBeban(42) || checkAnimFrameBeban(45) ||
            checkAnimFrameBeban(48) ||
            checkAnimFrameBeban(51)) {
          Game.UM.PlaySound(38);
        }
        else {
          if (checkAnimEnd()) {
            gotoState(41, true);
          }
        }
        break;
      case 41:
        if (checkAnimEnd()) {
          resetAction();
        }
        break;
      case 42:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(4)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level) ?
                                  true : false);
          }
        }
        if (checkAnimEnd()) {
          gotoState(31, true);
        }
        break;
      case 43:
        // Calls NewMyselfAttackActor with 39 where other calls pass Type, storing the index in
        // Game.HeroSkillPoint when checkAnimFrameEnd(2) holds, and restarts the animation when
        // checkAnimFrameEnd(1) holds, so the state repeats until something else changes it.
        if (checkAnimFrameEnd(2)) {
          int skillid = 39;
          Game.HeroSkillPoint =
              NewMyselfAttackActor(skillid, 0
                                   , Virtue[0], Virtue[0] ? -200 : 200, 0, Layer + 1);
        }
        if (checkAnimFrameEnd(1)) {
          resetAnim(true);
        }
        break;
      case 45:
        if (checkAnimEnd() == true) {
          resetAction();
        }
        break;
      case 46:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(2) ||
              checkAnimFrameBeban(7) ||
              checkAnimFrameBeban(11) ||
              checkAnimFrameBeban(15) || checkAnimFrameBeban(19)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level) ?
                                  true : false);
          }
        }
        if (checkAnimFrameBeban(3) || checkAnimFrameBeban(6) ||
            checkAnimFrameBeban(9)) {
          Game.UM.PlaySound(38);
        }
        else {
          if (checkAnimEnd()) {
            gotoState(47, true);
          }
        }
        break;
      case 47:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(3) || checkAnimFrameBeban(7)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level));
          }
        }
        if (checkAnimFrameBeban(1) || checkAnimFrameBeban(4) ||
            checkAnimFrameBeban(7)) {
          Game.UM.PlaySound(38);
        }
        else {
          if (checkAnimEnd()) {
            gotoState(48, true);
            // As in state 35, Z motion is cleared so Zpos is 0 on leaving the air.
            Zpos = 0;
            Zoffset = 0;
            Zoffset_Jump = 0;
          }
        }
        break;
      case 48:
        if (checkAnimEnd() == true) {
          resetAction();
        }
        break;
      default:
        Hero();
        break;
    }
  }

  /**
   * Type 1 handler. Combo 24→25→26→27→28 through HeroAttack, each step playing its sound on a
   * chosen animation index. The 29 chain uses counter2 as a pass count: 29 sets it to 0, 30 and 41
   * lead to 31, and 31 goes to 40 on the first pass or turns round to 32 on the second. States 33
   * and 42 darken the screen and place an effect actor, 36 picks a skill by level, and unlisted
   * states go to Hero().
   */
  private void Hero_2() {
    isHitFly = false;
    isSkyAttack = true;

    if (Game.ShowTouchAI) {
      UI.TeachPlaySkill();
      Game.ShowTouchAI = false;
      UI.TeachPoint = 0;
    }

    switch (State) {
      case 24:

        if (checkAnimindex(4)) {
          //设置攻击声音
          Game.UM.PlaySound(31);
          counter1 = 1;
        }
        HeroAttack(25, -1) /*攻击*/
            ;
        break;
      case 25:

        if (checkAnimindex(4)) {
          //设置攻击声音
          Game.UM.PlaySound(32);
          counter1 = 1;
        }
        HeroAttack(26, -1);
        break;
      case 26:
        if (checkAnimindex(3)) {
          Game.UM.PlaySound(33);
          counter1 = 1;
        }
        HeroAttack(27, -1) /*攻击*/
            ;
        break;
      case 27:
        if (checkAnimindex(4)) {
          //设置攻击声音
          Game.UM.PlaySound(34);
          counter1 = 1;
        }
        HeroAttack(28, -1);
        break;
      case 28:
        if (checkAnimindex(8)) {
          //设置攻击声音
          Game.UM.PlaySound(35);
          counter1 = 1;
        }
        HeroAttackEnd();
        break;

      case 29:
        if (checkAnimFrameBeban(4)) {
          Game.UM.PlaySound(39);
        }
        else {
          if (checkAnimEnd() == true) {
            counter2 = 0;
            gotoState(30, true);
          }
        }
        break;
      case 30:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(1)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level));
          }
        }
        if (checkAnimFrameBeban(2)) {
          Game.UM.PlaySound(40);
        }
        else {
          if (checkAnimEnd() == true) {
            gotoState(31, true);
          }
        }
        break;
      case 31:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(3)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level));
          }
        }
        if (checkAnimFrameBeban(1)) {
          Game.UM.PlaySound(40);
        }
        else {
          if (checkAnimEnd() == true) {
            // Example with SuperSkillLv[1][0] at 3: 29→30→31 (counter2 0)→40, which turns round
            // and sets counter2 to 1→30→31→turn round→32→standing. Above 5, state 40 goes to 41
            // instead, which sets counter2 to 1 before 31.
            if (counter2 == 0) {
              gotoState(40, true);
            }
            else if (counter2 == 1) {
              counter2 = 0;
              changeLorR(!Virtue[0]);
              gotoState(32, true);
            }
          }
        }
        break;
      case 32:
        if (checkAnimEnd() == true) {
          resetAction();
        }
        break;
      case 33:
        if (checkAnimFrameBeban(4)) {
          Game.UM.PlaySound(22); //播放变暗的声音
        }
        else {
          if (checkAnimEnd()) {

            // counter2 splits two animation ends: the first darkens the screen and places the
            // effect, the next one moves to state 35.
            if (counter2 == 0) {
              //让屏幕变暗
              Map.isBlackScreen = true;
              // Effect kind 34 above level 10, else 44; it goes on layer 180.
              int HeroSkillDown = Data.SuperSkillLv[1][1] > 10 ?
                  34 : 44;
              Game.BulletPoint = NewMyselfAttackActor(Type, HeroSkillDown,
                  Virtue[0], 0, 0, 180);

              // Placed relative to the camera, 20 to the side given by facing, scaled by 256.
              // Example: CameraX 100 and Virtue[0] true give (420 - 20) << 8 = 102400.
              Game.act[Game.BulletPoint].Xpos =
                  ( (Game.CameraX + 320) + (Virtue[0] ? -20 : 20)) <<
                  8;
              Game.act[Game.BulletPoint].Ypos = ( (Game.CameraY + 320) +
                  10
                  ) <<
                  8;
              Virtue[3] = false;
              counter2 = 1;
            }
            else if (counter2 == 1) {
              counter2 = 0;
              gotoState(35, true);
            }
          }
        }

        break;
      case 34:
        //等外部效果消失
        break;
      case 35:
        if (checkAnimEnd()) {
          resetAction();
        }
        break;
      case 36:
        if (checkAnimFrameBeban(5)) {
          //设置攻击声音 震杀
          Game.UM.PlaySound(45);
        }
        else {
          if (checkAnimEnd() == true) {
            int HeroSkillDown;
            int endATT;
            // Level below 6 uses effect 45 and state 46, 6 to 10 uses 47 and 48, 11 and up 37 and
            // 38; all three end states go to 39 and then to standing. Example: level 8 spawns 47
            // and enters 48.
            if (Data.SuperSkillLv[1][2] < 6) {
              HeroSkillDown = 45;
              endATT = 46;
            }
            else if (Data.SuperSkillLv[1][2] < 11) {
              HeroSkillDown = 47;
              endATT = 48;
            }
            else {
              HeroSkillDown = 37;
              endATT = 38;
            }
            Game.HeroSkillPoint = NewMyselfAttackActor(Type, HeroSkillDown
                , Virtue[
                0], Virtue[0] ? -200 : 200, 0, Layer);
            gotoState(endATT, true);
          }
        }
        break;
      case 38:
      case 46:
      case 48:
        if (checkAnimEnd() == true) {
          gotoState(39, true);
        }
        break;
      case 39:
        if (checkAnimEnd() == true) {
          resetAction();
        }
        break;
      case 40:

        if (checkAnimFrameBeban(1)) {
          Game.UM.PlaySound(44);
        }
        else {
          if (checkAnimEnd() == true) {
            changeLorR(!Virtue[0]);
            if (Data.SuperSkillLv[1][0] > 5) {
              gotoState(41, true);
            }
            else {
              gotoState(30, true);
              counter2 = 1;
            }
          }
        }
        break;
      case 41:
        if (isHitContinueAttack) {
          if (checkAnimFrameBeban(1)) {
            Game.UM.setAddattkill(Data.getMaxAttack(Level) >
                                  Data.getAttack(Level));
          }
        }
        if (checkAnimFrameBeban(2)) {
          Game.UM.PlaySound(40);
        }
        else {
          if (checkAnimEnd() == true) {
            gotoState(31, true);
            counter2 = 1;
          }
        }
        break;
      case 42:
        //分身暗月逍遥剑
        if (checkAnimFrameBeban(4)) {
          Game.UM.PlaySound(22); //播放变暗的声音
        }
        else {
          if (checkAnimEnd()) {
            if (counter2 == 0) {
              //让屏幕变暗
              Map.isBlackScreen = true;
              // Same as state 33, but the effect kind is always 43.
              Game.BulletPoint = NewMyselfAttackActor(Type, 43,
                  Virtue[0], 0, 0, 180);

              Game.act[Game.BulletPoint].Xpos =
                  ( (Game.CameraX + 320) + (Virtue[0] ? -20 : 20)) <<
                  8;
              Game.act[Game.BulletPoint].Ypos = ( (Game.CameraY + 320) +
                  10
                  ) <<
                  8;
              Virtue[3] = false;
              counter2 = 1;
            }
            else if (counter2 == 1) {
              counter2 = 0;
              gotoState(35, true);
            }
          }
        }
        break;
      default:
        Hero();
        break;
    }
  }

  /**
   * Type 2 handler. The combo 24→25→26 goes through HeroEffectAttack, so each queued step spawns
   * an attack actor held in Game.BulletPoint. States 27 and 31 drop the old bullet index and, by
   * skill level, spawn a new one and pick a chain ending at 30 or 33; 34 and 54 repeat while
   * placing effect 35; unlisted states go to Hero().
   */
  private void Hero_3() {
    isHitFly = false;
    isSkyAttack = true;
    if (Game.ShowTouchAI) {
      UI.TeachPlaySkill();
      Game.ShowTouchAI = false;
      UI.TeachPoint = 0;
    }

    switch (State) {
      case 24:
        // The combo starts from whatever index Game.BulletPoint holds; with -1 HeroEffectAttack
        // leaves the state unchanged.
        HeroEffectAttack(25, Game.BulletPoint, -1);
        break;
      case 25:

        // counter1 keeps the sound to once per state; HeroEffectAttack clears it at the step's
        // end.
        if (counter1 == 0) {
          Game.UM.PlaySound(36);
          counter1 = 1;
        }
        HeroEffectAttack(26, Game.BulletPoint, -1);
        break;
      case 26:

        if (counter1 == 0) {
          Game.UM.PlaySound(37);
          counter1 = 1;
        }
        HeroAttackEnd();
        break;
      case 27:
        Game.BulletPoint = -1;

        if (checkAnimEnd() == true) {
          // Below level 6: spawn 51 and end through 50→30; from 6 up: spawn 44 and end through
          // 28→48→29→30.
          int endATT = Data.SuperSkillLv[2][0] < 6 ?
              50 :
              28;
          int HeroSkillAtt = Data.SuperSkillLv[2][0] < 6 ?
              51 : 44;
          Game.BulletPoint = NewMyselfAttackActor(Type, HeroSkillAtt,
              Virtue[0], Virtue[0] ? -250 : 250, 0, Layer + 1);
          gotoState(endATT, true);
        }
        break;
      case 28:
        if (checkAnimEnd() == true) {
          gotoState(48, true);
        }
        break;
      case 29:
        if (checkAnimEnd() == true) {
          gotoState(30, true);
        }
        break;
      case 30:
        if (checkAnimEnd() == true) {
          resetAction();
        }

        break;
      case 31:
        Game.BulletPoint = -1;
        if (checkAnimEnd() == true) {
          // Below level 6 actor 53 is spawned now and the chain is 52→33; from 6 up the chain is
          // 49, which spawns 46 at its end, then 32→33.
          int endATT = Data.SuperSkillLv[2][1] < 6 ? 52
              : 49;
          if (Data.SuperSkillLv[2][1] < 6) {
            Game.BulletPoint = NewMyselfAttackActor(Type, 53, Virtue[0],
                Virtue[0] ? -250 : 250, 0, Layer + 1);
            //音效
            Game.UM.PlaySound(48);
          }
          gotoState(endATT, true);
        }
        break;
      case 32:
        if (checkAnimEnd() == true) {
          gotoState(33, true);
        }
        break;
      case 33:
        if (checkAnimEnd() == true) {
          resetAction();
        }
        break;
      case 34:
        Game.BulletPoint = -1;

        if (checkAnimFrameBeban(14)) {
          //音效震杀
          Game.UM.PlaySound(47);
        }
        else if (
            checkAnimFrameBeban(16) || checkAnimFrameBeban(19) ||
            checkAnimFrameBeban(22)) {
          Game.UM.PlaySound(48);
        }
        else {
          // On the sound frames neither frame-end check runs. Effect 35 is placed at CameraX + 490
          // when Virtue[0] is true or + 150 otherwise, and at CameraY + 310, scaled by 256; its
          // index goes in Game.HeroSkillEffectID[0].
          if (checkAnimFrameEnd(7)) {
            Game.HeroSkillEffectID[0] = NewMyselfAttackActor(Type,
                35, Virtue[0], 0, 0, Layer + 1);

            Game.act[Game.HeroSkillEffectID[0]].Xpos =
                (Game.CameraX + (Virtue[0] ? 490 : 150)) << 8;
            Game.act[Game.HeroSkillEffectID[0]].Ypos =
                (Game.CameraY + 320 - 10) << 8;

          }
          else if (checkAnimFrameEnd(1)) {
            resetAnim(true);
          }
        }

        break;
      case 40:
        if (checkAnimEnd() == true) {
          resetAction();
        }
        break;
      case 52:
        if (checkAnimEnd() == true) {
          gotoState(33, true);
        }
        break;

      case 49:
        if (checkAnimFrameBeban(6)) {
          //设置攻击声音
          Game.UM.PlaySound(22); //吸附部分
        }
        else {
          if (checkAnimEnd()) {
            gotoState(32, true);
	    Game.BulletPoint = NewMyselfAttackActor(Type, 46, Virtue[0],
               Virtue[0] ? -250 : 250, 0, Layer + 1);
            Game.UM.PlaySound(48);
          }
        }
        break;
      case 48:

        if (checkAnimEnd() == true) {
          gotoState(29, true);
        }

        break;
      case 54:
        Game.BulletPoint = -1;
        if (checkAnimFrameBeban(4) ||
            checkAnimFrameBeban(6) ||
            checkAnimFrameBeban(8) ||
            checkAnimFrameBeban(10) ||
            checkAnimFrameBeban(12) ||
            checkAnimFrameBeban(14) ||
            checkAnimFrameBeban(16))

        {
          Game.UM.PlaySound(48);
        }
        else if (checkAnimFrameEnd(7)) {
          Game.HeroSkillEffectID[0] = NewMyselfAttackActor(Type,
              35, Virtue[0], 0, 0, Layer + 1);

          Game.act[Game.HeroSkillEffectID[0]].Xpos =
              (Game.CameraX + (Virtue[0] ? 490 : 150)) << 8;
          Game.act[Game.HeroSkillEffectID[0]].Ypos = (Game.CameraY + 320 -
              10) <<
              8;
        }
        // Unlike state 34, the restart check runs even on sound frames.
        if (checkAnimFrameEnd(1)) {
          resetAnim(true);
        }
        break;
      case 50:
        if (checkAnimEnd() == true) {
          gotoState(30, true);
        }
        break;

      default:
        Hero();
        break;
    }
  }

  /**
   * Type 41 handler: on the first call of a script run it moves to State % 4 (6 becomes 2) and
   * sets RestState so this happens once; RestState is cleared whenever no script runs, re-arming
   * it for the next script.
   */
  private void WorldHero() {
    if (Game.ScriptAction == true) {
      if (RestState == false) {
        gotoState(State % 4, true);
        RestState = true;
      }
    }
    else {
      RestState = false;
    }
  }

  /**
   * 检查是否撞墙
   * @return boolean
   */
  private boolean checkWall() {
    // True when pushing into a wall on the facing side: a collision toward -1 while Virtue[0] is
    // true with the pixel position plus box offset [0] above 0, or toward +1 while Virtue[0] is
    // false with position plus offset [2] below map width - 1. At those map edges the result is
    // false.
    boolean blocked = false;
    if ( (CHECK_XPOS_COLLIDE( -1, true) == true &&
          (Xpos >> 8) + getGreenBox(false)[0] > 0 &&
          Virtue[0]) ||
        (CHECK_XPOS_COLLIDE(1, true) == true &&
         (Xpos >> 8) + getGreenBox(false)[2] < Map.getMapWidth() -
         1 && !Virtue[0])) {
      blocked = true;
    }
    return blocked;
  }

  /**
   * 双击事件
   * @return boolean
   */
  private boolean doublekey() {
    // True when this call comes within 300 ms of the previous one. Example: calls at 1000 and 1250
    // give 250 and true; a next call at 1700 gives 450 and false.
    m_lOld_Time = m_lNew_Time;
    m_lNew_Time = System.currentTimeMillis();
    return m_lNew_Time - m_lOld_Time <= 300;
  }

  /**
   * Tests whether the hero can hold a wall edge on the facing side and, if so, snaps him to it. It
   * returns false at once when D_LEFT (facing true) or D_RIGHT (facing false) is nonzero.
   * Otherwise it takes column X1, one tile width minus a pixel beyond the box edge, and column X2
   * beside it on the hero's side, then scans rows.
   */
  private boolean isGraspWall() {
    boolean grasp = true;
    if (!( (D_LEFT != 0 && Virtue[0]) ||
        (D_RIGHT != 0 && !Virtue[0]))) {
      int X;
      if (Virtue[0]) {
        X = Xpos >> 8;
        X += GreenBox[0] - (Map.getMapTileWidth() - 1);
      }
      else {
        X = Xpos >> 8;
        X += GreenBox[2] + (Map.getMapTileWidth() - 1);
      }
      int X1 = (X) / Map.getMapTileWidth();
      int X2 = (X1 + (Virtue[0] ? 1 : -1));
      int Y1 = (Ypos >> 8) + GreenBox[3];
      int Y2 = Y1 / Map.getMapTileHeight();
      Y1 = (Ypos >> 8) + GreenBox[1];
      Y1 /= Map.getMapTileHeight();
      // Rows run from as far above the box's top row as the box is tall down to its bottom row.
      // Example: top row 3 and bottom row 5 scan rows 1 to 5. A row whose X2 tile has property 0
      // fails; the first row whose X1 tile has property 0 succeeds only if it is row 3 or 4, from
      // the top row up to but not including the bottom row.
      for (int Y = Y1 - (Y2 - Y1); Y <= Y2; Y++) {
        if ( (Map.getTilePro(X2, Y)) == 0) {
          grasp = false;
          break;
        }
        if ( (Map.getTilePro(X1, Y)) == 0) {
          if (Y < Y2 && Y >= Y1) {
            // Facing true puts Xpos at (X1 + 1) × tile width, otherwise one pixel before column
            // X1; Ypos goes one pixel above the row, e.g. row 4 with 32-pixel tiles gives 127,
            // stored << 8.
            if (Virtue[0]) {
              Xpos = (X1 + 1) * Map.getMapTileWidth() << 8;
            }
            else {
              Xpos = (X1) * Map.getMapTileWidth() - 1 << 8;
            }
            Ypos = (Y) * Map.getMapTileHeight() - 1 << 8;
            Game.UM.setKeyHelpNumber( -1, -1);
            return grasp;
          }
          else {
            grasp = false;
            break;
          }
        }
      }
      // Finishing the scan without a snap means no grasp.
      grasp = false;
    }
    else {
      grasp = false;
    }
    return grasp;
  }

  /**
   * Shared exit of the attack chains: back to standing, super skill data refreshed, camera on the
   * hero, jump flag cleared and wait reset.
   */
  private void resetAction() {
    gotoState(0, true);
    Data.SetSuperSkillData();
    GameScreen.comeCamera(Game.HeroPoint);
    jumpUp = false;
    waitfor(0);
  }

  /**
   * 动作逻辑
   */
  @Override
  void AI() {
    // Types other than 0, 1, 2 and 41 do nothing here.
    switch (Type) {
      case 0:
        Hero_1();
        break;
      case 1:
        Hero_2();
        break;
      case 2:
        Hero_3();
        break;
      case 41:
        WorldHero();
        break;
    }
  }

  /**
   * @param State int
   */
  void RecordHeroAction(int State, int RecordState,
                        int RecordStateCode) {
    // The parameter State hides the field, so this tests the passed value; 35 is never recorded,
    // other values only when RecordKillcou equals MaxKillcou.
    if (State == 35) {
      ;
    }
    else {
      if (Game.UM.RecordKillcou == Game.UM.MaxKillcou) {
        this.RecordState = RecordState;
        this.RecordStateCode = RecordStateCode;
      }
    }
  }

  /**
   * 计时器
   * @return boolean
   * @param Times int
   */
  boolean Timer(int Times) {
    // Returns true once every Times / 70 + 1 calls. Example: Times 700 gives a limit of 10; the
    // first call sets time to 1, the next ten raise it to 11, and that eleventh call returns true
    // and clears time. Times from 1 to 69 give a limit of 0 and true on every second call; Times
    // of 0 or less resets the count.
    boolean isfind = false;
    if (Times <= 0) {
      time = 0;
    }
    else if (time == 0) {
      time = 1;
    }
    else {
      time++;
      if (time > Times / 70L) {
        time = 0;
        isfind = true;
      }
    }
    return isfind;
  }

  /**
   * 初始化动作属性
   * @param data short[]
   * @param i int
   * @param RID int
   */
  @Override
  void initProperty(short[] data, int i, int RID) {
    // Each initialised hero gets a fresh ActorOther with cleared sub-HP.
    Other = new ActorOther();
    Other.cleanSubHP();
    myID = RID;
    // Reads 11 shorts from data starting at index i, in order: Type, State, flags, Level, IndexID,
    // Special[0], Special[1], X, Y, Mode, Layer. Positions are stored scaled by 256. Example:
    // flags 33 sets Virtue[0] and isMapActorCollide; bit 16 is not read.
    Type = data[i++];
    anim = Game.anim[Type];
    State = data[i++];
    short flags = data[i++];
    Virtue[0] = (flags & 1) != 0; // 表示朝向
    Virtue[1] = (flags & 2) != 0;
    Virtue[2] = (flags & 4) != 0;
    Virtue[3] = (flags & 8) != 0;
    isMapActorCollide = (flags & 32) != 0;
    isHeros = (flags & 64) != 0;
    // The snail offset's sign follows facing: negative when Virtue[0] is true.
    s_iSnailX = Virtue[0] ? -finalSnailX : finalSnailX;
    Level = data[i++];
    IndexID = data[i++];
    Special[0] = data[i++];
    Special[1] = data[i++];
    Xpos = data[i++] << 8;
    Ypos = data[i++] << 8;
    Zpos = 0;
    Mode = data[i++];
    Layer = data[i++]; //层数
    gotoState(State, true);
    s_iSnailY = GreenBox[1];
    ScriptPiont = -1;
    isLockCamery = true;
    // Every newly initialised hero re-arms the one-potion revive, and for all instances, since the
    // flag is static.
    isResrelive = true;
  }
}
