/*
 * Runs a level's actors and its camera, with all shared state kept in static fields of Game.
 * initActor splits the script into fixed-size records, one per actor slot, and builds eternal
 * actors outright. Every other slot draws an object from a reusable pool through New and returns
 * it through Die. Each frame Control spawns or unloads sprites by distance from the camera, runs
 * the active actors, then moves the camera. The camera either follows act[CameraPoint] or, after
 * setCamera, glides toward a fixed point; it is always clamped to the Min/Max bounds. showActor
 * sorts the drawable actors by layer and then by Y before rendering them.
 */
package main;

import king86.Control;
import king86.Map;

public class GameScreen
{
    /**
     * Set true whenever ResetCameraBound or setCameraBound assigns the camera bounds.
     */
    static boolean CameraContrl = false;
    /**
     * Actor_Layer, Actor_ID and Actor_Ypos are parallel arrays of s_iLevel entries, rebuilt by
     * EditImageLayer each draw; an Actor_ID of -1 means that position holds nothing to draw.
     */
    static int[] Actor_Layer;
    static int[] Actor_ID;
    static int[] Actor_Ypos;
    /**
     * Auto-camera target point in map pixels and its per-frame step limit, all set by setCamera
     * and read by cameraScroll(boolean).
     */
    private static int CMoveX, CMoveY, CMoveL;

    /**
     * Reports whether the camera moved since the previous check and records the current position
     * as the new reference; the cameraScroll methods call it before moving so that their closing
     * check compares against this frame's start.
     */
    static void CheckCameraAction()
    {
        if (Game.oldCx != Game.CameraX || Game.oldCy != Game.CameraY) {
            Game.oldCx = Game.CameraX;
            Game.oldCy = Game.CameraY;
            Game.CameraAction = true;
        } else {
            Game.CameraAction = false;
        }
    }

    /**
     * Frees the first pool slot tagged with id, which is the act index that New received in
     * createNewSprite; if no slot matches, nothing changes.
     */
    static void Die(int id)
    {
        for (int i = 0; i < Game.s_iLevel; i++) {
            if (Game.actorID[i] == id) {
                Game.actorLife[i] = false;
                Game.actor[i].initData();
                break;
            }
        }
    }

    /**
     * Reads the mode byte at offset 9 of a script record; initActor counts each record for which
     * this returns true into Data.EnemyMaxNumber.
     */
    static boolean GetEnemyMode(int mode)
    {
        boolean isEnemy;
        switch (mode) {
            case 3:
            case 4:
            case 11:
            case 24:
            case 30:
            case 31:
            case 32:
            case 34:
                isEnemy = true;
                break;
            default:
                isEnemy = false;
                break;
        }
        return isEnemy;
    }

    /**
     * Fills the pool with len Actor objects, all marked free; New reinitialises and reuses these
     * objects instead of allocating new ones.
     */
    private static void InitActorDate(int len)
    {
        Game.actor = new Actor[len];
        Game.actorID = new short[len];
        Game.actorLife = new boolean[len];
        for (int i = 0; i < len; i++) {
            Game.actor[i] = new Actor();
            Game.actorID[i] = -1;
            Game.actorLife[i] = false;
        }
    }

    static boolean IsEnemyType(int type)
    {
        return (type == 3) || (type == 4) || (type == 8) || (type == 10)
                || (type == 11) || (type == 12) || (type == 21) || (type == 15)
                || (type == 18) || (type == 45) || (type == 46) || (type == 48);
    }

    /**
     * Linear scan from slot 0 for the first free pool slot, which is marked live, tagged with
     * iType and reset; returns null once all s_iLevel slots are live.
     */
    static Actor New(int iType)
    {
        int i = 0;
        do {
            if (i >= Game.s_iLevel) {
                return null;
            }
            if (!Game.actorLife[i]) {
                Game.actorID[i] = (short) iType;
                Game.actorLife[i] = true;
                Game.actor[i].initData();
                return Game.actor[i];
            }
            i++;
        } while (true);
    }

    /**
     * Opens the camera to the whole map; for a 2000-pixel-wide map and a Control.width of 640,
     * MaxCameraX becomes 1360, the last X at which the view still fits.
     */
    static void ResetCameraBound()
    {
        Game.MinCameraX = 0;
        Game.MaxCameraX = Map.getMapWidth() - Control.width;
        Game.MinCameraY = 0;
        Game.MaxCameraY = Map.getMapHeight() - Control.height;
        CameraContrl = true;
    }

    /**
     * Caps the step's size at |limit| and keeps the sign of step: step -50 with limit 8 gives -8,
     * and step 5 with limit 8 gives 5.
     */
    private static int cameraAutoMove(int step, int limit)
    {
        int move = step;
        if (Math.abs(move) > Math.abs(limit)) {
            if (move > 0) {
                move = Math.abs(limit);
            } else {
                move = -Math.abs(limit);
            }
        }
        return move;
    }

    /**
     * Moves the camera so that (CMoveX, CMoveY) sits at screen offset (320, 192). Locked, it jumps
     * there and asks the map to repaint its buffer. Unlocked, each axis moves at most CMoveL per
     * call: with CameraX 100, CMoveX 1000 and CMoveL 8, the target is 680 and sx is 580, so the
     * camera moves 8.
     */
    static void cameraScroll(boolean _lock)
    {
        int sx = -1, sy = -1;
        if (sx == -1) {
            int x = CMoveX - 320;
            int y = CMoveY - 192;
            sx = x - Game.CameraX;
            sy = y - Game.CameraY;
        }
        CheckCameraAction();
        if (_lock) {
            Map.s_bPaintBuffer = true;
            Game.CameraX += sx;
            Game.CameraY += sy;
        } else {
            int scrollX = cameraAutoMove(sx, CMoveL);
            int scrollY = cameraAutoMove(sy, CMoveL);
            Game.CameraX += scrollX;
            Game.CameraY += scrollY;
            // The shake offset alternates sign with the counter's parity: a count of 4 gives -L,
            // +L, -L, +L over four frames, so an even count returns the camera to where tracking
            // left it.
            if (Game.s_iShakeY > 0) {
                Game.CameraY += (Game.s_iShakeY % 2 == 1 ? Game.s_iShakeL : -Game.s_iShakeL);
                Game.s_iShakeY--;
            }
            if (Game.s_iShakeX > 0) {
                Game.CameraX += (Game.s_iShakeX % 2 == 1 ? Game.s_iShakeL : -Game.s_iShakeL);
                Game.s_iShakeX--;
            }
        }
        // Clamping comes after the shake, so a shake never pushes the view past the bounds; if Min
        // exceeds Max, the Max check runs last and wins.
        if (Game.CameraX < Game.MinCameraX) {
            Game.CameraX = Game.MinCameraX;
        }
        if (Game.CameraX > Game.MaxCameraX) {
            Game.CameraX = Game.MaxCameraX;
        }
        if (Game.CameraY < Game.MinCameraY) {
            Game.CameraY = Game.MinCameraY;
        }
        if (Game.CameraY > Game.MaxCameraY) {
            Game.CameraY = Game.MaxCameraY;
        }
        // Because CheckCameraAction already stored the position from the start of this call,
        // CameraAction ends up true only if this call really moved the camera after clamping.
        if (Game.oldCx != Game.CameraX || Game.oldCy != Game.CameraY) {
            Game.oldCx = Game.CameraX;
            Game.oldCy = Game.CameraY;
            Game.CameraAction = true;
        } else {
            Game.CameraAction = false;
        }
    }

    /**
     * Follows actorOBJ, and does nothing at all while Game.gate is 701. For a hero, X aims at its
     * position less 320 plus s_iSnailX, while Y always aims at camera Y 64 (sy = 64 - CameraY).
     * Any other actor is centred at screen offset (320, 192).
     */
    static void cameraScroll(boolean _lock, Actor actorOBJ)
    {
        if (Game.gate != 701) {
            int sx = -1, sy = -1;
            if (sx == -1) {
                int x = (actorOBJ.Xpos >> 8) - 320;
                int y = (actorOBJ.Ypos >> 8) - 192;
                if (actorOBJ.isHeros) {
                    sx = x + (actorOBJ.s_iSnailX - Game.CameraX);
                    sy = 32 - Game.CameraY + 32;
                } else {
                    sx = x - Game.CameraX;
                    sy = y - Game.CameraY;
                }
            }
            CheckCameraAction();
            if (_lock) {
                Map.s_bPaintBuffer = true;
                Game.CameraX += sx;
                Game.CameraY += sy;
            } else {
                // Tracking runs only for these hero-type states; otherwise the camera holds still
                // apart from any shake.
                if ((Data.HeroType == 0 && !Game.PlaySuperSkill[2]) || Data.HeroType == 1 || Data.HeroType == 2) {
                    sx = cameraTrack(sx, actorOBJ.Xoffset >> 8);
                    sy = cameraTrack(sy, actorOBJ.Yoffset >> 8);
                    Game.CameraX += sx;
                    Game.CameraY += sy;
                }
                if (Game.s_iShakeY > 0) {
                    Game.CameraY += (Game.s_iShakeY % 2 == 1 ? Game.s_iShakeL : -Game.s_iShakeL);
                    Game.s_iShakeY--;
                }
                if (Game.s_iShakeX > 0) {
                    Game.CameraX += (Game.s_iShakeX % 2 == 1 ? Game.s_iShakeL : -Game.s_iShakeL);
                    Game.s_iShakeX--;
                }
            }
            if (Game.CameraX < Game.MinCameraX) {
                Game.CameraX = Game.MinCameraX;
            }
            if (Game.CameraX > Game.MaxCameraX) {
                Game.CameraX = Game.MaxCameraX;
            }
            if (Game.CameraY < Game.MinCameraY) {
                Game.CameraY = Game.MinCameraY;
            }
            if (Game.CameraY > Game.MaxCameraY) {
                Game.CameraY = Game.MaxCameraY;
            }
            if (Game.oldCx != Game.CameraX || Game.oldCy != Game.CameraY) {
                Game.oldCx = Game.CameraX;
                Game.oldCy = Game.CameraY;
                Game.CameraAction = true;
            } else {
                Game.CameraAction = false;
            }
            // A goHome value of 2 is consumed here and starts loading gate 101 with the main
            // counter reset, so the switch happens on a frame in which the camera follows an
            // actor.
            if (Game.goHome == 2) {
                Game.gate = 101;
                Game.s_iMainCounter = 0;
                Game.goHome = 0;
                Game.MainState = Game.GATELOADING;
            }
        }
    }

    /**
     * Turns a remaining distance into this frame's step, given the actor's own per-frame movement
     * sp. If the distance is within |sp|, it is returned as is, so the camera lands exactly.
     * Otherwise a step of 1 to 32 is chosen by distance band and sp is added when it points the
     * same way. For example, value 100 with sp 3 becomes 97, which falls in the under-128 band for
     * a step of 8, giving 11 in total.
     */
    private static int cameraTrack(int value, int sp)
    {
        if (Math.abs(value) > Math.abs(sp)) {
            if (sp != 0) {
                // value / sp is positive only when both have the same sign and |value| is at least
                // |sp|; the non-zero check avoids dividing by zero when the actor is still.
                if (value / sp > 0) {
                    value -= sp;
                }
            }
            if (value > 0) {
                if (value < 16) {
                    value = 1;
                } else if (value < 32) {
                    value = 2;
                } else if (value < 64) {
                    value = 4;
                } else if (value < 128) {
                    value = 8;
                } else if (value < 256) {
                    value = 16;
                } else {
                    value = 32;
                }
                if (sp > 0) {
                    value += sp;
                }
            } else {
                if (value > -16) {
                    value = -1;
                } else if (value > -32) {
                    value = -2;
                } else if (value > -64) {
                    value = -4;
                } else if (value > -128) {
                    value = -8;
                } else if (value > -256) {
                    value = -16;
                } else {
                    value = -32;
                }
                if (sp < 0) {
                    value += sp;
                }
            }
        }
        return value;
    }

    /**
     * Meant to be polled. The first call with a new Pointer retargets the camera and returns
     * false; later calls return true once a frame passes without camera movement. Clearing
     * AutoCamera makes ActionCamera follow act[CameraPoint].
     */
    static boolean comeCamera(int Pointer)
    {
        boolean isFinish = false;
        Game.AutoCamera = false;
        if (Game.CameraPoint != Pointer) {
            Game.CameraPoint = Pointer;
        } else {
            if (!Game.CameraAction) {
                isFinish = true;
            }
        }
        return isFinish;
    }

    /**
     * Draws a pool object tagged with the slot index, stores it in act[point] and loads its
     * properties from that slot's script record.
     */
    static Actor createNewSprite(int point)
    {
        Actor actor = New(point);
        Game.act[point] = actor;
        Game.act[point].initProperty(Game.s_byScript, Game.s_iPropertyPointer[point], point);
        return actor;
    }

    /**
     * Works like comeCamera with the hero as the target, but leaves AutoCamera as it is.
     */
    static boolean goCamera()
    {
        if (Game.CameraPoint != Game.HeroPoint) {
            Game.CameraPoint = Game.HeroPoint;
        } else {
            if (!Game.CameraAction) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits len bytes of script into s_iLevel records of ScriptDateLen bytes each, and any
     * trailing partial record is ignored: 120 bytes at 20 per record give 6 slots. Within a
     * record, byte 2 holds flags, bytes 7 and 8 the spawn point and byte 9 the mode. Always
     * returns 0.
     */
    static int initActor(int len)
    {
        Game.s_iLevel = len / Game.ScriptDateLen;
        Game.s_iPropertyPointer = new int[Game.s_iLevel];
        Actor_Ypos = new int[Game.s_iLevel];
        Actor_Layer = new int[Game.s_iLevel];
        Actor_ID = new int[Game.s_iLevel];
        Game.s_iRange = new int[Game.s_iLevel][];
        Game.act = new Actor[Game.s_iLevel];
        InitActorDate(Game.s_iLevel);
        int pTemp = 0;
        for (int i = 0; i < Game.s_iLevel; i++) {
            Game.s_iPropertyPointer[i] = pTemp;
            // flag 0x10: actor is always kept loaded; 0x40 additionally marks the hero
            if ((Game.s_byScript[pTemp + 2] & 0x10) != 0) {
                if ((Game.s_byScript[pTemp + 2] & 0x40) != 0) {
                    // If several records carry the hero flag, the last one sets HeroPoint and
                    // CameraPoint.
                    Game.act[i] = new Player_ACT();
                    Game.HeroPoint = i;
                    Game.CameraPoint = i;
                } else {
                    Game.act[i] = new Actor();
                }
                // Eternal actors are built here outside the pool, so ActionSprite, resetSprite and
                // releaseResource never unload them.
                Game.act[i].isEternal = true;
            }
            if (GetEnemyMode(Game.s_byScript[pTemp + 9])) {
                Data.EnemyMaxNumber++;
            }
            Game.s_iRange[i] = new int[2];
            // ScriptDateLen * i equals pTemp, so these bytes come from the same record; intoRange
            // compares this point with the camera position.
            Game.s_iRange[i][0] = Game.s_byScript[(Game.ScriptDateLen * i) + 7];
            Game.s_iRange[i][1] = Game.s_byScript[(Game.ScriptDateLen * i) + 8];
            pTemp += Game.ScriptDateLen;
        }
        return 0;
    }

    /**
     * Unloads every non-eternal actor except actorTemp and frees its pool slot, then clears
     * actorTemp's Virtue[3], which EditImageLayer and showActor require before drawing.
     */
    static void resetSprite()
    {
        for (int i = 0; i < Game.s_iLevel; i++) {
            if (Game.act[i] != null && !Game.act[i].equals(Game.actorTemp)) {
                if (!Game.act[i].isEternal) {
                    Game.act[i] = null;
                    Die(i);
                }
            }
        }
        if (Game.actorTemp != null) {
            Game.actorTemp.Virtue[3] = false;
        }
    }

    /**
     * Switches the camera to auto mode toward (x, y) with step limit v. With _lock false it snaps
     * there at once through cameraScroll(true); with _lock true, ActionCamera glides it there over
     * the following frames.
     */
    static void setCamera(int x, int y, int v, boolean _lock)
    {
        Game.AutoCamera = true;
        Game.CameraAction = true;
        CMoveX = x;
        CMoveY = y;
        CMoveL = v;
        if (!_lock) {
            cameraScroll(true);
        }
    }

    /**
     * Limits horizontal movement only. Passing (-1, -1) pins the camera at its current X.
     * Otherwise maxX is the right edge of the view: with maxX 3000 and Control.width 640,
     * MaxCameraX is 2360, capped at the map's own limit, and minX is floored at 0.
     */
    static void setCameraBound(int minX, int maxX)
    {
        if (minX == -1 && maxX == -1) {
            Game.MinCameraX = Game.CameraX;
            Game.MaxCameraX = Game.CameraX;
        } else {
            Game.MinCameraX = minX;
            if (Game.MinCameraX < 0) {
                Game.MinCameraX = 0;
            }
            Game.MaxCameraX = maxX - Control.width;
            if (Game.MaxCameraX > Map.getMapWidth() - Control.width) {
                Game.MaxCameraX = Map.getMapWidth() - Control.width;
            }
        }
        CameraContrl = true;
    }

    /**
     * Runs Control for every actor whose Virtue[2] is set, going from the highest slot down.
     */
    void ActionActor()
    {
        for (int i = Game.s_iLevel - 1; i >= 0; i--) {
            Actor player = Game.act[i];
            if (player != null && player.Virtue[2]) {
                player.Control();
            }
        }
    }

    void ActionCamera()
    {
        if (Game.AutoCamera) {
            cameraScroll(false);
        } else {
            cameraScroll(false, Game.act[Game.CameraPoint]);
        }
    }

    /**
     * For each slot, the sprite is spawned while the camera is near its spawn point and unloaded
     * when the camera is far away. An actor is kept even when far if it is eternal, has Virtue[2]
     * set or is actorTemp. Unloaded slots skip moveControl through the continue.
     */
    void ActionSprite()
    {
        for (int i = Game.s_iLevel - 1; i >= 0; i--) {
            Actor actorA = Game.act[i];
            if (intoRange(Game.CameraX, Game.CameraY, i)) {
                if (actorA == null) {
                    actorA = createNewSprite(i);
                }
            } else {
                if (actorA != null && !actorA.isEternal && !actorA.Virtue[2] && !actorA.equals(Game.actorTemp)) {
                    unloadTmpSprite(i);
                    continue;
                }
            }
            if (actorA != null && actorA.Virtue[2]) {
                actorA.moveControl();
            }
        }
    }

    /**
     * Sprites are spawned first so that new actors act in the same frame, and the camera runs last
     * so it follows positions already updated this frame.
     */
    void Control()
    {
        ActionSprite();
        ActionActor();
        ActionCamera();
    }

    /**
     * Collects the actors that have Virtue[3] set and are within control range, then sorts them so
     * that indices near 0 hold the highest layers; positions marked -1 stay in place and never
     * take part in swaps.
     */
    void EditImageLayer()
    {
        for (int i = Game.s_iLevel - 1; i >= 0; i--) {
            if (Game.act[i] != null && Game.act[i].Virtue[3] && intoCountrlRange(Game.act[i])) {
                Actor_Layer[i] = Game.act[i].Layer;
                Actor_Ypos[i] = Game.act[i].Ypos;
                Actor_ID[i] = i;
            } else {
                Actor_ID[i] = -1;
            }
        }
        // sort the visible actors by layer
        for (int i = Game.s_iLevel - 1; i >= 1; i--) {
            // Each pass leaves the smallest remaining layer at position i, because a larger layer
            // at i always swaps down to j; showActor walks from the top index down, so lower
            // layers are drawn first and higher layers end up on top.
            if (Actor_ID[i] >= 0) {
                for (int j = i - 1; j >= 0; j--) {
                    if (Actor_ID[j] >= 0) {
                        if (Actor_Layer[i] > Actor_Layer[j]) {
                            int temp = Actor_Layer[i];
                            Actor_Layer[i] = Actor_Layer[j];
                            Actor_Layer[j] = temp;
                            temp = Actor_Ypos[i];
                            Actor_Ypos[i] = Actor_Ypos[j];
                            Actor_Ypos[j] = temp;
                            temp = Actor_ID[i];
                            Actor_ID[i] = Actor_ID[j];
                            Actor_ID[j] = temp;
                        }
                    }
                }
            }
        }
        // within layer 100, sort by Y position
        for (int i = Game.s_iLevel - 1; i >= 1; i--) {
            // The first sort leaves all layer-100 entries next to each other; this pass moves
            // larger Ypos values toward index 0, so actors lower on the map are drawn later and
            // overlap those above them.
            if (Actor_ID[i] >= 0 && Actor_Layer[i] == 100) {
                for (int j = i - 1; j >= 0; j--) {
                    if (Actor_ID[j] >= 0 && Actor_Layer[j] == 100) {
                        if (Actor_Ypos[i] > Actor_Ypos[j]) {
                            int temp = Actor_Ypos[i];
                            Actor_Ypos[i] = Actor_Ypos[j];
                            Actor_Ypos[j] = temp;
                            temp = Actor_ID[i];
                            Actor_ID[i] = Actor_ID[j];
                            Actor_ID[j] = temp;
                        }
                    }
                }
            }
        }
    }

    void HeroChangeTypeAI(Actor mon)
    {
        switch (Data.HeroType) {
            case 1:
            case 2:
                break;
            default:
                mon.ChangeToActor(1, 0);
                break;
        }
    }

    /**
     * Reloads the properties of every loaded actor and then places the hero. A saved position is
     * used first and then cleared. Failing that, when a door is being entered, the hero goes next
     * to the door whose Level equals nextDoorID. Afterwards the camera jumps to the hero and every
     * slot already within range is spawned, so the first frame is fully populated.
     */
    void initGameSource()
    {
        Game.actorTemp.initData();
        int movX = 0, movY = 0;
        int side = 0;
        for (int i = 0; i < Game.s_iLevel; i++) {
            Actor player = Game.act[i];
            if (player != null) {
                player.initProperty(Game.s_byScript, Game.s_iPropertyPointer[i], i);
                if (Game.nextDoorID > 0 && !Game.ScriptAction) {
                    if (player.isDoor && Game.nextDoorID == player.Level) {
                        int x = 0, y = 0;
                        // Special[1] picks the door side to use; the entry point lies one pixel
                        // past the matching edge of the door's blue box, and only Y is offset for
                        // sides 0 and 1, only X for sides 2 and 3.
                        switch (player.Special[1]) {
                            case 0:
                                y = player.getBlueBox(false)[1] - 1;
                                break;
                            case 1:
                                y = player.getBlueBox(false)[3] + 1;
                                break;
                            case 2:
                                x = player.getBlueBox(false)[0] - 1;
                                y = 0;
                                break;
                            case 3:
                                x = player.getBlueBox(false)[2] + 1;
                                y = 0;
                                break;
                        }
                        // Positions carry 8 fractional bits, so a pixel offset of -1 becomes -256
                        // here.
                        movX = (player.Xpos + (x << 8));
                        movY = (player.Ypos + (y << 8));
                        side = player.Special[1];
                    }
                }
            }
        }
        if (Data.SaveHeroX == 0 && Data.SaveHeroY == 0) {
            // Placement happens only when both coordinates are non-zero. The hero's opposite box
            // edge is then subtracted, so its box ends up touching the entry point rather than its
            // origin.
            if (movX != 0 && movY != 0) {
                Actor player = Game.act[Game.HeroPoint];
                switch (side) {
                    case 0:
                        movY = movY - (player.getBlueBox(false)[3] << 8);
                        break;
                    case 1:
                        movY = movY - (player.getBlueBox(false)[1] << 8);
                        break;
                    case 2:
                        movX = movX - (player.getBlueBox(false)[2] << 8);
                        break;
                    case 3:
                        movX = movX - (player.getBlueBox(false)[0] << 8);
                        break;
                }
                Game.act[Game.HeroPoint].Xpos = movX;
                Game.act[Game.HeroPoint].Ypos = movY;
                Game.act[Game.HeroPoint].isMapCollide = Data.HeroMapCollide;
                HeroChangeTypeAI(player);
                // Entering on side 2 or 3 also sets which way the hero faces.
                switch (side) {
                    case 2:
                        player.changeLorR(true);
                        break;
                    case 3:
                        player.changeLorR(false);
                        break;
                }
            }
        } else {
            Game.act[Game.HeroPoint].Xpos = Data.SaveHeroX;
            Game.act[Game.HeroPoint].Ypos = Data.SaveHeroY;
            Game.act[Game.HeroPoint].isMapCollide = Data.HeroMapCollide;
            HeroChangeTypeAI(Game.act[Game.HeroPoint]);
            Data.SaveHeroX = 0;
            Data.SaveHeroY = 0;
        }
        cameraScroll(true, Game.act[Game.HeroPoint]);
        for (int i = 0; i < Game.s_iLevel; i++) {
            if (intoRange(Game.CameraX, Game.CameraY, i) && Game.act[i] == null) {
                Game.act[i] = GameScreen.createNewSprite(i);
            }
        }
    }

    /**
     * Keeps actors active within a wide band around the camera: with CameraX 1000, an actor's
     * green box must reach past X -280 while its left edge stays at or below 2920. Eternal actors
     * and those not tied to the camera always pass.
     */
    boolean intoCountrlRange(Actor s)
    {
        if (s.isEternal || !s.isCameryControl) {
            return true;
        }
        if ((s.Xpos >> 8) + s.GreenBox[0] > Game.CameraX + 1920) {
            return false;
        }
        if ((s.Xpos >> 8) + s.GreenBox[2] < Game.CameraX - 1280) {
            return false;
        }
        if ((s.Ypos >> 8) + s.GreenBox[1] > Game.CameraY + 1152) {
            return false;
        }
        if ((s.Ypos >> 8) + s.GreenBox[3] < Game.CameraY - 768) {
            return false;
        }
        return true;
    }

    /**
     * True when camera position x lies from rx - 2*width to rx + width, where rx is the spawn X,
     * and likewise for y; with a width of 640 and rx 100, x may range from -1180 to 740.
     */
    boolean intoRange(int x, int y, int index)
    {
        if (x > Game.s_iRange[index][0] + Control.width) {
            return false;
        }
        if (y > Game.s_iRange[index][1] + Control.height) {
            return false;
        }
        if (x + Control.width < Game.s_iRange[index][0] - Control.width) {
            return false;
        }
        if (y + Control.height < Game.s_iRange[index][1] - Control.height) {
            return false;
        }
        return true;
    }

    /**
     * Uses a tighter margin than intoCountrlRange: the visible screen plus 320 pixels on each side
     * horizontally and 192 vertically.
     */
    boolean isInDrawRange(Actor s)
    {
        if (s.isEternal || !s.isCameryControl) {
            return true;
        }
        if ((s.Xpos >> 8) + s.GreenBox[0] > Game.CameraX + Control.width + 320) {
            return false;
        }
        if ((s.Xpos >> 8) + s.GreenBox[2] < Game.CameraX - 320) {
            return false;
        }
        if ((s.Ypos >> 8) + s.GreenBox[1] > Game.CameraY + Control.height + 192) {
            return false;
        }
        if ((s.Ypos >> 8) + s.GreenBox[3] < Game.CameraY - 192) {
            return false;
        }
        return true;
    }

    /**
     * Drops the non-eternal actors and marks every pool slot free; the pool objects themselves
     * stay allocated for reuse by New.
     */
    void releaseResource()
    {
        if (Game.act != null) {
            for (int i = 0; i < Game.s_iLevel; i++) {
                if (Game.act[i] != null && !Game.act[i].isEternal) {
                    Game.act[i] = null;
                }
            }
        }
        for (int i = 0; i < Game.s_iLevel; i++) {
            Game.actorID[i] = -1;
            Game.actorLife[i] = false;
        }
    }

    /**
     * Returns the camera to following act[CameraPoint]; setting CameraAction keeps comeCamera and
     * goCamera from reporting completion before the next camera update.
     */
    void resetsCamera()
    {
        Game.AutoCamera = false;
        Game.CameraAction = true;
    }

    /**
     * Draws in the order EditImageLayer produced, starting from the top index, so the lowest layer
     * comes first; static actors are skipped while the map shows a black screen.
     */
    void showActor()
    {
        EditImageLayer();
        for (int i = Game.s_iLevel - 1; i >= 0; i--) {
            if (Actor_ID[i] >= 0) {
                Actor actorA = Game.act[Actor_ID[i]];
                if ((!Map.isBlackScreen || !actorA.isStatic) && actorA != null && actorA.Virtue[3]) {
                    actorA.renderActor(Game.CameraX, Game.CameraY);
                }
            }
        }
    }

    /**
     * Skipped entirely while DrawSrceenColour returns true. Otherwise the map is drawn first, then
     * any boat map, then the actors, and finally the interface overlays on top.
     */
    void showOther()
    {
        if (!Game.UM.DrawSrceenColour()) {
            Map.SHOW_MAP(Game.CameraX, Game.CameraY, Game.g2);
            if (Data.CheckSepicaGateMoTo(Game.gate) || Game.UM.IsBoatGate) {
                Game.UM.DrawBoatMap(Game.g2);
            }
            showActor();
            Task.ShowTaskhelp();
            Game.UM.FlashLine();
            Game.UM.showCool();
            Game.UM.HomeHeroHead(Game.g2);
            Game.UM.showBroadcast(20, 20);
            Game.UM.DrawSrceenEffect();
        }
    }

    /**
     * Unloads a slot with no checks of its own; ActionSprite makes sure the actor is not eternal,
     * not active and not actorTemp before calling this.
     */
    void unloadTmpSprite(int index)
    {
        Game.act[index] = null;
        GameScreen.Die(index);
    }
}
