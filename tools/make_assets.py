#!/usr/bin/env python3
"""Makes the placeholder binary assets of the start-up path (logo -> loading -> main menu -> help)
and of a new game (intro CG -> gate 111 -> win screen -> town 701).

Writes under src/main/assets: UI icons and buttons (PNG, one solid shape each, a button with its
word), the string and task tables (.bin, big-endian as king86.Load reads them), one short tone per
sound id the code plays (sound/<id>.wav), and the gate data: sprites (actor/), animations
(anim/), tile sheets and maps (map/, scene/), actor records (m_s_date/), the gate script
(story_data/) and its texts (dalog_data/). The .txt screens and army lists are kept by hand.

Needs: python3, ImageMagick's convert, fonts-wqy-microhei (for the Chinese words) and sox:
    apt-get install -y imagemagick fonts-wqy-microhei sox
Run from anywhere: python3 tools/make_assets.py
"""
import os
import struct
import subprocess

ASSETS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets")
FONT = "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc"
# No time chunks, so the same input gives the same bytes.
PNG_OPTS = ["-depth", "8", "-strip", "-define", "png:exclude-chunks=date,time"]


def out(path):
    path = os.path.join(ASSETS, path)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    return path


def png(path, w, h, draw):
    subprocess.run(["convert", "-size", "%dx%d" % (w, h), "xc:none"] + draw + PNG_OPTS
                   + [out(path)], check=True)


def button(n, word, w, fill, pressed_fill, size=22):
    """button<n>_1.png normal, button<n>_2.png pressed: a w x 48 rounded box with its word in
    size points."""
    for state, colour, text in ((1, fill, "white"), (2, pressed_fill, "#FFE066")):
        png("button/button%d_%d.png" % (n, state), w, 48,
            ["-fill", colour, "-stroke", "white", "-strokewidth", "2",
             "-draw", "roundrectangle 1,1,%d,46,10,10" % (w - 2),
             "-stroke", "none", "-font", FONT, "-pointsize", str(size), "-fill", text,
             "-gravity", "center", "-annotate", "+0+%d" % (state - 1), word])


def utf(s):
    # Java's readUTF: u16 length, then (modified) UTF-8; plain UTF-8 matches it for these strings.
    assert "\0" not in s and all(ord(c) <= 0xFFFF for c in s)
    b = s.encode("utf-8")
    return struct.pack(">H", len(b)) + b


def strings1(path, items):
    with open(out("data/" + path), "wb") as f:
        f.write(struct.pack(">h", len(items)) + b"".join(utf(s) for s in items))


def strings2(path, rows):
    with open(out("data/" + path), "wb") as f:
        f.write(struct.pack(">h", len(rows)))
        for row in rows:
            f.write(struct.pack(">h", len(row)) + b"".join(utf(s) for s in row))


def strings3(path, tables):
    with open(out("data/" + path), "wb") as f:
        f.write(struct.pack(">h", len(tables)))
        for rows in tables:
            f.write(struct.pack(">h", len(rows)))
            for row in rows:
                f.write(struct.pack(">h", len(row)) + b"".join(utf(s) for s in row))


def table(path, rows, fmt):
    """int rows, then per row an int length and its values (fmt 'i' int, 'h' short)."""
    with open(out("data/" + path), "wb") as f:
        f.write(struct.pack(">i", len(rows)))
        for row in rows:
            f.write(struct.pack(">i%d%s" % (len(row), fmt), len(row), *row))


def tone(sound_id, seconds, freq):
    subprocess.run(["sox", "-n", "-r", "8000", "-c", "1", "-b", "8", "-e", "unsigned-integer",
                    "--comment", "", "-D", out("sound/%d.wav" % sound_id),
                    "synth", str(seconds), "sine", str(freq), "vol", "0.5",
                    "fade", "0.01", str(seconds), "0.05"], check=True)


def disc(path, d, fill, word, text):
    """A d x d circle, with its word when there is one."""
    draw = ["-fill", fill, "-draw", "circle %d,%d %d,1" % (d // 2, d // 2, d // 2)]
    if word:
        draw += ["-font", FONT, "-pointsize", str(d // 4), "-fill", text, "-gravity", "center",
                 "-annotate", "+0+0", word]
    png(path, d, d, draw)


def round_button(n, word, d, fill, pressed_fill):
    disc("button/button%d_1.png" % n, d, fill, word, "white")
    disc("button/button%d_2.png" % n, d, pressed_fill, word, "#FFE066")


def label(path, w, h, fill, word, text, size):
    """A w x h rounded box carrying a word (portraits, banners, hints)."""
    png(path, w, h, ["-fill", fill, "-draw", "roundrectangle 0,0,%d,%d,12,12" % (w - 1, h - 1),
                     "-font", FONT, "-pointsize", str(size), "-fill", text,
                     "-gravity", "center", "-annotate", "+0+0", word])


def digits(n, w, h, colour):
    """UI<n>.png: 15 cells of w x h; 0-9, then - / + x and 9 (cell 14 is the overflow digit).
    Digits 20 px high or more get a black outline."""
    cells = ["label:" + c for c in "0123456789-/+x9"]
    outline = ["-stroke", "black", "-strokewidth", "1"] if h >= 20 else []
    subprocess.run(["convert", "-background", "none", "-fill", colour] + outline
                   + ["-font", FONT, "-pointsize", str(h), "-size", "%dx%d" % (w, h),
                      "-gravity", "center"] + cells + ["+append"] + PNG_OPTS
                   + [out("UI/UI%d.png" % n)], check=True)


def shape(n, w, h, fill, draw):
    """actor/<n>.png: one solid shape on a transparent w x h sprite."""
    png("actor/%d.png" % n, w, h, ["-fill", fill, "-draw", draw])


def anim(n, images, modules, frames, actions):
    """anim/<n>.anim, all big-endian shorts: image ids; modules (x, y, w, h, image id); frames
    (parts, green box, red box), a part (module, transform, dx, dy) from the actor's feet; actions
    (steps, move, mode), a step (frame, delay, special), move (x, y speed, x, y accel)."""
    s = [len(images)] + images + [len(modules)] + [v for m in modules for v in m]
    s.append(len(frames))
    for parts, green, red in frames:
        s += [len(parts)] + [v for p in parts for v in p] + green + red
    s.append(len(actions))
    for steps, move, mode in actions:
        s += [len(steps)] + [v for st in steps for v in st] + move + [mode]
    with open(out("anim/%d.anim" % n), "wb") as f:
        f.write(struct.pack(">%dh" % len(s), *s))


def actions(count, changes):
    """count actions, each standing on frame 0 unless changes[state] = (steps, move, mode)."""
    return [changes.get(i, ([[0, 4, 0]], [0, 0, 0, 0], 0)) for i in range(count)]


def records(path, rows):
    """Actor records: int count of shorts, then 11 shorts a record (type, state, flags, level,
    index, special 0, special 1, x, y, mode, layer)."""
    with open(out(path), "wb") as f:
        f.write(struct.pack(">i%dh" % (11 * len(rows)), 11 * len(rows), *sum(rows, [])))


def tiles(n, colours):
    """map/<n>.png: a row of solid 64 x 64 tiles."""
    draw = []
    for i, colour in enumerate(colours):
        draw += ["-fill", colour, "-draw", "rectangle %d,0,%d,63" % (64 * i, 64 * i + 63)]
    png("map/%d.png" % n, 64 * len(colours), 64, draw)


def game_map(gate, image, cols, rows, tile, collision):
    """scene/<gate>.map: one tile sheet and layer of 64 x 64 tiles, then the collision layer."""
    cells = [(x, y) for y in range(rows) for x in range(cols)]
    with open(out("scene/%03d.map" % gate), "wb") as f:
        f.write(struct.pack(">bbbbbhh", 1, image, 2, 64, 64, cols, rows))
        f.write(struct.pack(">%dh" % len(cells), *[tile(x, y) for x, y in cells]))
        f.write(struct.pack(">%db" % len(cells), *[collision(x, y) for x, y in cells]))


def script(code, rows):
    """story_data/<code>.bin: int rows, int 8 columns, then the rows (command, 5 arguments,
    group size, status)."""
    with open(out("story_data/%s.bin" % code), "wb") as f:
        f.write(struct.pack(">ii", len(rows), 8))
        for row in rows:
            f.write(struct.pack(">8i", *row))


def dalog(text_id, text):
    """dalog_data/<id>.t: a one-level string table; the scripts read entry 0."""
    with open(out("dalog_data/%d.t" % text_id), "wb") as f:
        f.write(struct.pack(">h", 1) + utf(text))


def fighter(n, body, weapon, lying, green, attacks, changes):
    """A fighter's anim: modules 0 body, 1 weapon, 2 lying body. Frames: 0 stand, 1 step (bob),
    2 hurt (pushed back), 3 wind-up, 4 blank, 5 lying, then per attack a strike frame with its
    red box and a follow-through frame without one. attacks: (body dx, [weapon dx, dy ...], red).
    """
    (bw, bh), (ww, wh), (lw, lh) = body[1:], weapon[1:], lying[1:]
    modules = [[0, 0, bw, bh, body[0]], [0, 0, ww, wh, weapon[0]], [0, 0, lw, lh, lying[0]]]
    none = [0, 0, 0, 0]
    frames = [([[0, 0, -bw // 2, -bh]], green, none), ([[0, 0, -bw // 2, -bh - 4]], green, none),
              ([[0, 0, -bw // 2 - 8, -bh]], green, none),
              ([[1, 0, -bw // 2 - ww + 24, -bh * 2 // 3], [0, 0, -bw // 2 - 4, -bh]], green, none),
              ([], green, none), ([[2, 0, -lw // 2, -lh]], [-lw // 2, -lh, lw // 2, 0], none)]
    for dx, swing, red in attacks:
        parts = [[0, 0, dx, -bh]] + [[1, 0, x, y] for x, y in swing]
        frames += [(parts, green, red), (parts, green, none)]
    anim(n, [body[0], weapon[0], lying[0]], modules, frames, actions(64, changes))


def main():
    # Loading bar (282) over its background (283), drawn at y 344 (Game.DrawLoading).
    png("UI/UI282.png", 400, 16, ["-fill", "#FFC020", "-draw", "rectangle 0,0,399,15"])
    png("UI/UI283.png", 400, 16, ["-fill", "#404040", "-draw", "rectangle 0,0,399,15"])
    # Actor shadow, scaled to each actor's foot box.
    png("UI/UI326.png", 64, 24, ["-fill", "rgba(0,0,0,0.5)", "-draw", "ellipse 32,12 31,11 0,360"])

    # Menu and help buttons; the numbers are the ones the ui_data screens name.
    button(0, "开始游戏", 160, "#2E8B3A", "#1B5222")  # StartGame
    button(1, "游戏帮助", 160, "#2F5FA8", "#1C3A66")  # Help
    button(2, "更多游戏", 160, "#7A3FA0", "#4A2662")  # MoreGame
    button(3, "退出游戏", 160, "#B03030", "#6A1C1C")  # Exit
    button(4, "声音：开", 112, "#2A8C8C", "#185454")  # Option (shown while sound is on)
    button(5, "声音：关", 112, "#707070", "#404040")  # CloseOption (shown while sound is off)
    button(6, "返回", 160, "#C06A1A", "#74400F")  # HelpExit

    # Text.LoadAllText. getDalog reads up to index 97 (Game.loadCG).
    strings1("Dalog.bin", ["对话%d" % i for i in range(98)])
    strings3("task.bin", [[["任务"], ["开始任务。"], ["任务说明。"], ["任务完成。"], ["任务进行中。"]]])
    strings1("about.bin", [
        "操作说明|按住左下方的摇杆移动角色。|点击右下方的攻击键攻击，连续点击打出连招。"
        "|点击技能键释放技能，技能用后需要冷却。|消灭关卡中的全部敌人即可过关。",
        "关于|一款横版动作闯关游戏。"])
    strings1("LoadingAbout.bin", [
        "提示：按住左下方的摇杆可以移动角色。",
        "提示：连续点击攻击键可以打出连招。",
        "提示：技能使用后需要等待冷却时间。",
        "提示：消灭全部敌人后，传送门才会打开。",
        "提示：拾取金币和道具可以强化角色。"])
    # Item names, by item id: a drop carries any id that has a pick-up state in anim 13 and an
    # icon (UIScreen.Image_ResIcon_Number), 0-111.
    strings1("ResName.bin", ["HP药水", "MP药水"] + ["道具%d" % i for i in range(2, 112)])
    for name, word in (("ResAbout", "物品说明"), ("NpcName", "敌人"),
                       ("HelpMagicName", "技能"), ("HelpMagicAbout", "技能说明"),
                       ("MainQustName", "主线任务"), ("SideQustName", "支线任务"),
                       ("DayTaskName", "每日任务"), ("MainQustAbout", "主线任务说明"),
                       ("SideQustAbout", "支线任务说明"), ("DayTaskAbout", "每日任务说明"),
                       ("MainQustFinishAbout", "主线任务完成"),
                       ("SideQustFinishAbout", "支线任务完成"),
                       ("DayTaskFinishAbout", "每日任务完成"),
                       ("ShopResName", "商品"), ("ShopResAbout", "商品说明")):
        strings1(name + ".bin", [word])
    strings2("MapName.bin", [["关卡"]])

    # Task.LoadAllData and Task.NewData: one task, nothing opened, awarded, sought or killed.
    table("TaskNewLife.bin", [[]], "i")
    for name in ("TaskAwardRes.bin", "TaskFindRes.bin", "KillEnemy.bin"):
        table(name, [[]], "h")

    # UsedMethods.PlaySound ids; 1, 2 and 14 are looping music.
    for sound_id in (1, 2, 14):
        tone(sound_id, 1.0, {1: 262, 2: 330, 14: 392}[sound_id])
    for sound_id in [4, 7, 8, 9, 10, 11, 13, 15, 16, 17, 21, 22, 24] + list(range(29, 41)) \
            + list(range(42, 55)):
        tone(sound_id, 0.3, 300 + 20 * sound_id)

    new_game_ui()
    gate_actors()
    gates()
    town()
    world_map()
    gate_kinds()
    hero_screens()
    shop_ui()
    town_screens()


def new_game_ui():
    """Intro CG pages, the in-gate HUD (GameMainUI) and the win screen; icon and button numbers
    are the ones the ui_data screens name."""
    # Joystick knob (17) and base (18), attack key up (47) and pressed (48) (AndroidTouch.DrawTouch).
    disc("UI/UI17.png", 54, "rgba(255,255,255,0.8)", None, None)
    disc("UI/UI18.png", 120, "rgba(160,170,190,0.35)", None, None)
    disc("UI/UI47.png", 90, "#D0601C", "攻击", "white")
    disc("UI/UI48.png", 90, "#7A3A10", "攻击", "#FFE066")
    # Hit numbers: 27/28 normal, 29/30 double hits, 85-88 skill hits, 84 the skill burst strip.
    for n, w, h in ((27, 43, 34), (28, 28, 23), (87, 43, 34), (88, 28, 23)):
        digits(n, w, h, "#FFB020")
    for n, w, h in ((29, 56, 47), (30, 43, 37), (85, 77, 47), (86, 56, 36)):
        digits(n, w, h, "#FF5A5A")
    burst = [["-draw", "ellipse %d,122 %d,%d 0,360" % (157 * k + 78, 20 + 8 * k, 40 + 12 * k)]
             for k in range(7)]
    png("UI/UI84.png", 1099, 245, ["-fill", "rgba(255,230,120,0.6)"] + sum(burst, []))
    # Pop-ups: money icon 71 with the digits 38, MP (78) and HP (79) potion icons.
    disc("UI/UI71.png", 20, "#FFC81E", None, None)
    digits(38, 20, 20, "#FFE066")
    png("UI/UI78.png", 18, 24, ["-fill", "#A050E0", "-draw", "roundrectangle 0,0,17,23,5,5"])
    png("UI/UI79.png", 18, 24, ["-fill", "#3CC850", "-draw", "roundrectangle 0,0,17,23,5,5"])
    # HUD: hero head 314; HP (315) and MP (316) bar fills over the bar back 317; coin 318 and the
    # HUD digits 319 (money, HP and MP numbers).
    label("UI/UI314.png", 56, 56, "#2F6FE0", "威利", "white", 16)
    png("UI/UI315.png", 140, 12, ["-fill", "#3CC850", "-draw", "rectangle 0,0,139,11"])
    png("UI/UI316.png", 140, 12, ["-fill", "#3C8CFF", "-draw", "rectangle 0,0,139,11"])
    png("UI/UI317.png", 144, 16, ["-fill", "rgba(20,20,30,0.75)", "-draw", "rectangle 0,0,143,15"])
    disc("UI/UI318.png", 16, "#FFC81E", None, None)
    digits(319, 10, 14, "white")
    round_button(7, "冲刺", 64, "#1E8C8C", "#0F4A4A")  # Skill_ChongCi
    round_button(8, "连击", 64, "#7A3FA0", "#4A2662")  # Skill_LianJi
    round_button(9, "必杀", 64, "#B08A10", "#5E4A08")  # SuperSkill
    button(10, "系统", 72, "#555A66", "#33363D")  # InterSystemKey

    # Intro CG (screen GameCG, UsedMethods.CG_ICON): page backgrounds 300-303, then the
    # portraits: 304 head page, 305 boss page, 306-308 hero team (right, middle, left), 309 last
    # page. CGbutton (button 13) skips to the last page.
    for n, colour in ((300, "#101C34"), (301, "#2A0E18"), (302, "#0E2424"), (303, "#0A0A14")):
        png("UI/UI%d.png" % n, 640, 384, ["-fill", colour, "-draw", "rectangle 0,0,639,383"])
    label("UI/UI304.png", 220, 300, "#2F6FE0", "威利", "white", 32)
    label("UI/UI305.png", 280, 340, "#8A1E3C", "德莱克雷", "white", 32)
    label("UI/UI306.png", 170, 320, "#B080F0", "葛丽特", "white", 28)
    label("UI/UI307.png", 170, 320, "#2F6FE0", "威利", "white", 28)
    label("UI/UI308.png", 170, 320, "#40B090", "雪莉", "white", 28)
    label("UI/UI309.png", 180, 260, "#2F6FE0", "威利", "white", 28)
    button(13, "跳过", 72, "#404858", "#262B35")
    # Win screen (GameWinUI): WinReturnHome and WinTanBao; the first win's lesson (UITeach)
    # points at TeachTanBaoKey with hint 320.
    label("UI/UI320.png", 300, 36, "rgba(0,0,0,0.7)", "点击“探宝”，免费抽取奖励", "#FFE066", 18)
    button(11, "回城", 128, "#2E8B3A", "#1B5222")
    button(12, "探宝", 128, "#A0701A", "#5E420F")
    # The lesson's hand (ActorUI type 42, states 0-19; state 3 is the win lesson, at 290,192):
    # a hand pointing left with its fingertip at the actor's point; in state 3 at the right end
    # of TeachTanBaoKey (332,334, 128 x 48), below the win panel.
    shape(13, 64, 40, "#FFC890", "polygon 60,0 63,4 63,35 60,39 34,39 28,33 28,25 5,25 0,20 "
                                 "5,15 28,15 28,6 34,0")
    hand = [([[0, 0, 0, -20]], [0] * 4, [0] * 4), ([[0, 0, 172, 146]], [0] * 4, [0] * 4)]
    anim(42, [13], [[0, 0, 64, 40, 13]], hand,
         actions(20, {3: ([[1, 4, 0]], [0] * 4, 0)}))


def gate_actors():
    """Sprites (actor/), animations (anim/) for the hero (anim 0), the gate enemy (anim 3) and
    the effects and pick-ups the code spawns: 5 death flash, 13 item drop, 16 combo counter,
    17 hit spark, 37 money, 39 skill wave.
    Hero blue, enemy red, effects yellow, pick-ups gold/green/violet."""
    shape(0, 48, 96, "#2F6FE0", "polygon 0,0 36,0 47,48 36,95 0,95")  # hero, facing right
    shape(1, 80, 12, "#BFF4FF", "polygon 0,0 70,0 79,6 70,11 0,11")  # hero sword
    shape(2, 96, 40, "#2F6FE0", "roundrectangle 0,0,95,39,12,12")  # hero lying
    shape(3, 48, 88, "#C83232", "polygon 0,0 36,0 47,44 36,87 0,87")  # enemy, facing right
    shape(4, 128, 10, "#FF9A3C", "polygon 0,0 116,0 127,5 116,9 0,9")  # enemy spear
    shape(5, 88, 36, "#C83232", "roundrectangle 0,0,87,35,12,12")  # enemy lying
    shape(6, 40, 40, "#FFE14D", "polygon 20,0 26,14 39,20 26,26 20,39 14,26 0,20 14,14")  # spark
    shape(7, 64, 64, "rgba(255,250,200,0.85)", "circle 32,32 32,1")  # death flash
    shape(8, 20, 20, "#FFC81E", "circle 10,10 10,1")  # coin
    shape(9, 18, 24, "#3CC850", "roundrectangle 0,0,17,23,5,5")  # HP potion
    shape(10, 18, 24, "#A050E0", "roundrectangle 0,0,17,23,5,5")  # MP potion
    shape(11, 20, 20, "#E8E8E8", "roundrectangle 0,0,19,19,4,4")  # any other item
    shape(12, 160, 100, "rgba(190,244,255,0.7)", "ellipse 80,50 79,49 0,360")  # skill wave

    # Hero (Player_ACT, HeroType 0). Steps are (frame, delay in ticks of 70 ms, special); 0x200
    # pushes 2 px forward a tick. Invincible (mode 1) while hurt, down, dying and in skills.
    walk = [[1, 2, 0], [0, 2, 0]]
    hurt, down, strike = [[2, 3, 0], [4, 1, 0], [2, 2, 0]], [[5, 8, 0]], 0x200
    flurry = ([[3, 1, 0], [6, 1, strike], [8, 1, strike], [10, 1, strike], [12, 2, strike],
               [13, 2, 0]], [0] * 4, 1)
    hero = {1: (walk, [8, 0, 0, 0], 0), 2: (walk, [0, -5, 0, 0], 0), 3: (walk, [0, 5, 0, 0], 0),
            4: (walk, [8, -5, 0, 0], 0), 5: (walk, [8, 5, 0, 0], 0),
            7: (hurt, [-3, 0, 0, 0], 1), 11: (hurt, [0] * 4, 1), 12: (hurt, [0] * 4, 1),
            13: ([[5, 4, 0]], [0] * 4, 1), 14: (down, [0] * 4, 1), 15: (hurt, [0] * 4, 1),
            16: (down, [0] * 4, 1), 17: (hurt, [-8, 0, 0, 0], 1), 18: (hurt, [0] * 4, 1),
            19: (hurt, [0] * 4, 1), 21: (hurt + down, [0] * 4, 1), 22: (hurt + down, [0] * 4, 1),
            23: ([[5, 14, 0]], [0] * 4, 1),
            24: ([[3, 1, 0], [6, 2, strike], [7, 2, 0], [0, 1, 0]], [0] * 4, 0),
            25: ([[3, 1, 0], [8, 2, strike], [9, 2, 0], [0, 1, 0]], [0] * 4, 0),
            26: ([[3, 1, 0], [10, 2, strike], [11, 2, 0], [0, 1, 0]], [0] * 4, 0),
            27: ([[3, 2, 0], [12, 3, strike], [13, 3, 0], [0, 2, 0]], [0] * 4, 0)}
    hero.update((state, flurry) for state in range(28, 55))
    fighter(0, (0, 48, 96), (1, 80, 12), (2, 96, 40), [-20, -92, 20, 0],
            [(-20, [(24, -66)], [20, -84, 112, -44]), (-20, [(24, -90)], [20, -104, 112, -64]),
             (-20, [(24, -40)], [20, -56, 112, -20]),
             (-16, [(28, -64), (100, -64)], [24, -80, 184, -44])], hero)

    # Enemy (Mode 3 melee AI): it attacks from up to 150 px, so the spear reaches that far.
    # Its green box is 56 wide, wide enough for the HP bar drawn over it.
    step = [[1, 3, 0], [0, 3, 0]]
    enemy = {0: ([[0, 4, 0], [1, 4, 0]], [0] * 4, 0), 1: (step, [4, 0, 0, 0], 0),
             2: (step, [0, -3, 0, 0], 0), 3: (step, [0, 3, 0, 0], 0),
             4: (step, [4, -3, 0, 0], 0), 5: (step, [4, 3, 0, 0], 0),
             6: (step, [-3, 0, 0, 0], 0), 7: ([[2, 3, 0], [0, 2, 0]], [-2, 0, 0, 0], 0),
             13: ([[5, 3, 0]], [0] * 4, 0), 14: (down, [0] * 4, 0),
             15: ([[2, 2, 0], [0, 2, 0]], [0] * 4, 0), 16: ([[5, 6, 0]], [0] * 4, 0),
             17: ([[2, 4, 0]], [-8, 0, 0, 0], 0), 18: ([[2, 4, 0]], [-4, 0, 0, 0], 0),
             24: ([[3, 6, 0]], [0] * 4, 0), 25: ([[6, 3, 0], [7, 3, 0]], [0] * 4, 0),
             31: ([[0, 8, 0]], [0] * 4, 0)}
    enemy.update((state, ([[2, 4, 0]], [0] * 4, 0)) for state in (8, 9, 10, 11, 12, 19))
    enemy.update((state, ([[2, 3, 0], [4, 1, 0], [2, 2, 0], [5, 10, 0]], [0] * 4, 1))
                 for state in (21, 22, 23))
    fighter(3, (3, 48, 88), (4, 128, 10), (5, 88, 36), [-28, -84, 28, 0],
            [(-20, [(20, -58)], [16, -76, 160, -36])], enemy)

    # Effects end with their animation: 17 hit spark (states 0-5 and 20), 5 death flash, 39 the
    # wave of the hero's skill state 43 (three hits); the wave's frames after the first black the
    # background (spare 12, Control.AnimBlackScreen) and its last one closes that (spare 15); the
    # first has none, so the frame the animation wraps to ends the black too.
    blink = [[0, 3, 0], [1, 1, 0], [0, 2, 0]]
    BLACK, CLOSE = 0xC000 - 0x10000, 0xF000 - 0x10000  # spares 12 and 15, as signed shorts
    flash = [([[0, 0, -20, -20]], [0] * 4, [0] * 4), ([], [0] * 4, [0] * 4)]
    anim(17, [6], [[0, 0, 40, 40, 6]], flash, [(blink, [0] * 4, 0)] * 21)
    flash = [([[0, 0, -32, -32]], [0] * 4, [0] * 4), ([], [0] * 4, [0] * 4)]
    anim(5, [7], [[0, 0, 64, 64, 7]], flash, [(blink + blink, [0] * 4, 0)])
    wave = [[0, 0, -80, -100]]
    anim(39, [12], [[0, 0, 160, 100, 12]], [(wave, [0] * 4, [-80, -110, 80, 0]),
                                           (wave, [0] * 4, [0] * 4)],
         [([[0, 2, 0], [1, 2, BLACK]] + [[0, 2, BLACK], [1, 2, BLACK]] + [[0, 2, BLACK], [1, 2, CLOSE]],
           [0] * 4, 0)])
    # Combo counter (UsedMethods.ShowHitBlackAttoul): state 0 of the hit number actor, at 560,110
    # on a dark plate from x 450 to 600; the count's digits end at x 520, the word stands right
    # of them.
    label("actor/14.png", 72, 36, "#C8283C", "连击", "white", 20)
    anim(16, [14], [[0, 0, 72, 36, 14]], [([[0, 0, -36, -18]], [0] * 4, [0] * 4)],
         [([[0, 4, 0]], [0] * 4, 0)])
    # Pick-ups: 37 money (states 0-3 lying, 4 taken), 13 item drop (0 HP potion, 1 MP potion).
    box = [-12, -24, 12, 0]
    anim(37, [8], [[0, 0, 20, 20, 8]], [([[0, 0, -10, -20]], box, [0] * 4),
                                       ([[0, 0, -10, -36]], box, [0] * 4)],
         [([[0, 6, 0]], [0] * 4, 0)] * 4 + [([[1, 2, 0], [1, 2, 0]], [0] * 4, 0)])
    # Item drops take the item's icon id as state: 0 HP potion, 1 MP potion, 2-111 other items.
    anim(13, [9, 10, 11], [[0, 0, 18, 24, 9], [0, 0, 18, 24, 10], [0, 0, 20, 20, 11]],
         [([[m, 0, -9, -24]], box, [0] * 4) for m in range(3)],
         [([[min(i, 2), 6, 0]], [0] * 4, 0) for i in range(112)])


def gates():
    """Gate 111 (the first gate: a 1280 x 384 road, the hero and three enemies; it is won when all
    three are dead) and town 701 (one screen, the hero)."""
    tiles(0, ["#3A4058", "#7A6A50", "#6A5C46"])  # gate 111: wall, two floor shades
    tiles(1, ["#2E5A3A", "#8A8A7A", "#7A7A6C"])  # town 701
    # Rows 0-2 wall (collision 0), rows 3-5 a checkered floor (10 = walkable ground).
    floor = lambda x, y: 0 if y < 3 else 1 + (x + y) % 2
    ground = lambda x, y: 0 if y < 3 else 10
    game_map(111, 0, 20, 6, floor, ground)
    game_map(701, 1, 10, 6, floor, ground)
    # Hero: flags 0x5C = active, visible, always loaded, hero. Enemies: 0x0D = active, visible,
    # facing left; mode 3 (melee enemy), level 1.
    hero = [0, 0, 0x5C, 0, 0, 0, 0, 120, 300, 0, 100]
    records("m_s_date/111.bin", [hero] + [[3, 0, 0x0D, 1, 0, 0, 0, x, y, 3, 100]
                                         for x, y in ((560, 300), (860, 250), (1120, 330))])
    records("m_s_date/701.bin", [hero[:7] + [320, 300] + hero[9:]])
    # Gate 111 script: wait 5 passes, then two help messages (command 29).
    script("111", [[35, 5, 0, 0, 0, 0, 1, 0], [29, 1101, 0, 0, 0, 0, 1, 0],
                   [29, 1102, 0, 0, 0, 0, 1, 0]])
    dalog(1101, "第一关|前方就是魔族的前哨营地。|消灭全部三个敌人，打通道路！")
    dalog(1102, "按住左下方的摇杆移动，点击右下方的攻击键攻击，连续点击打出连招。")


# Town hub buttons in the order of actor images 40-57, with the rest state of each in anim 27
# (UsedMethods.ContryUI, ui_data/ContryUI.txt): the hub's 18 keys.
HUB = [("PanDuoLaHeKey", "魔盒", 0), ("EveryDayTask", "任务", 3), ("TiaoZhanKey", "挑战", 6),
       ("HeroKey", "英雄", 9), ("HeroBagKey", "背包", 12), ("EquippedLvUpKey", "强化", 15),
       ("SkillKey", "技能", 18), ("SurchKey", "宝物", 21), ("JinJieKey", "进阶", 24),
       ("MoreMoneyKey", "金币", 27), ("ChiBangKey", "翅膀", 30), ("ShopKey", "商城", 33),
       ("SystemMenuKey", "系统", 36), ("ShouChongLiBaoKey", "首充", 39),
       ("RewardOnLineKey", "在线", 42), ("EveryDayWriteKey", "签到", 45),
       ("XinShouKey", "礼包", 49), ("WorldMapKey", "地图", 52)]


def town():
    """Town hub (anim 27, actor images 40-57), its ring 201 and money icons, the frame of each
    town screen (panel 210, close button 20) and the system menu's buttons 21-23."""
    for n, (key, word, rest) in enumerate(HUB):
        colour = "#2F6FE0" if rest < 33 else "#B07A10" if rest != 52 else "#2E8B3A"
        png("actor/%d.png" % (40 + n), 56, 56,
            ["-fill", colour, "-stroke", "white", "-strokewidth", "2", "-draw", "circle 28,28 28,2",
             "-stroke", "none", "-font", FONT, "-pointsize", "17", "-fill", "white",
             "-gravity", "center", "-annotate", "+0+0", word])
    # Frames 2n at rest, 2n + 1 pressed (4 px lower); per button its rest state, its press (the
    # town's screen opens when it ends) and its way back; 52 and 53 have no press.
    modules = [[0, 0, 56, 56, 40 + n] for n in range(len(HUB))]
    none = [0] * 4
    frames = []
    for n in range(len(HUB)):
        frames += [([[n, 0, -28, -28]], none, none), ([[n, 0, -28, -24]], none, none)]
    states = {}
    for n, (key, word, rest) in enumerate(HUB):
        states[rest] = ([[2 * n, 4, 0]], none, 0)
        if rest < 52:
            states[rest + 1] = ([[2 * n + 1, 2, 0], [2 * n, 2, 0], [2 * n + 1, 2, 0]], none, 0)
            states[rest + 2] = ([[2 * n, 2, 0]], none, 0)
    anim(27, [40 + n for n in range(len(HUB))], modules, frames, actions(54, states))
    png("UI/UI201.png", 64, 64, ["-fill", "none", "-stroke", "#FFD24A", "-strokewidth", "4",
                                 "-draw", "circle 32,32 32,3"])
    png("UI/UI200.png", 16, 16, ["-fill", "#50D8FF", "-draw", "polygon 8,0 15,6 8,15 0,6"])
    png("UI/UI210.png", 560, 320, ["-fill", "rgba(24,32,56,0.94)", "-stroke", "#C8A040",
                                   "-strokewidth", "3", "-draw", "roundrectangle 2,2,557,317,16,16"])
    button(20, "关闭", 80, "#8A2A2A", "#4E1818")
    button(21, "帮助", 160, "#2F5FA8", "#1C3A66")
    button(22, "回城", 160, "#2E8B3A", "#1B5222")
    button(23, "主菜单", 160, "#B03030", "#6A1C1C")

    # Popups (task finished, buy bag slots, bag full, new hero) on panel 211, their keys 24-28.
    png("UI/UI211.png", 400, 312, ["-fill", "rgba(24,32,56,0.96)", "-stroke", "#C8A040",
                                   "-strokewidth", "3", "-draw", "roundrectangle 2,2,397,309,16,16"])
    button(24, "确定", 128, "#2E8B3A", "#1B5222")
    button(25, "开启格子", 160, "#A0701A", "#5E420F")
    button(26, "整理背包", 160, "#2F5FA8", "#1C3A66")
    button(27, "购买", 128, "#A0701A", "#5E420F")
    button(28, "取消", 128, "#555A66", "#33363D")
    # A reward slot of the task-finished popup (54 x 52).
    png("UI/UI212.png", 54, 52, ["-fill", "#404858", "-stroke", "#C8A040", "-draw",
                                 "roundrectangle 1,1,52,50,6,6"])

    # Button lesson (ButtonTeach): hint 202; StartEffect (anim 41 state 0, also the Pandora
    # roulette's state 1) a ring round the new button; EndEffect (anim 49, every state, 6 the
    # lesson's end) a burst that plays once.
    label("UI/UI202.png", 300, 36, "rgba(0,0,0,0.7)", "新功能开启！", "#FFE066", 20)
    png("actor/58.png", 96, 96, ["-fill", "none", "-stroke", "#FFE066", "-strokewidth", "6",
                                 "-draw", "circle 48,48 48,6"])
    png("actor/59.png", 80, 80, ["-fill", "rgba(255,240,160,0.85)", "-draw",
                                 "polygon 40,0 50,30 80,40 50,50 40,80 30,50 0,40 30,30"])
    ring = [([[0, 0, -48, -48]], none, none), ([[0, 0, -44, -44]], none, none)]
    anim(41, [58], [[0, 0, 96, 96, 58]], ring,
         [([[0, 3, 0], [1, 3, 0]], none, 0)] * 2)
    burst = [([[0, 0, -40, -40]], none, none), ([[0, 0, -40, -52]], none, none)]
    anim(49, [59], [[0, 0, 80, 80, 59]], burst, [([[0, 3, 0], [1, 3, 0], [0, 3, 0]], none, 0)] * 10)
    # Hero pick on the hub (HeroZS, HeroFS, HeroLR: anims 34-36, images 60-62, ring 63): states
    # 0/2 not chosen, 1/3 chosen (2 and 3 with wings).
    png("actor/63.png", 56, 56, ["-fill", "none", "-stroke", "#FFD24A", "-strokewidth", "4",
                                 "-draw", "circle 28,28 28,3"])
    for n, (word, colour) in enumerate((("威利", "#2F6FE0"), ("葛丽特", "#B080F0"), ("雪莉", "#40B090"))):
        png("actor/%d.png" % (60 + n), 48, 48,
            ["-fill", colour, "-draw", "roundrectangle 0,0,47,47,10,10", "-font", FONT,
             "-pointsize", "13", "-fill", "white", "-gravity", "center", "-annotate", "+0+0", word])
        pick = [([[0, 0, -24, -24]], none, none), ([[0, 0, -24, -24], [1, 0, -28, -28]], none, none)]
        anim(34 + n, [60 + n, 63], [[0, 0, 48, 48, 60 + n], [0, 0, 56, 56, 63]], pick,
             [([[i % 2, 4, 0]], none, 0) for i in range(4)])
    # The town's first script (701) opens the hero key (command 71, button 4) and, in the same
    # group, points the town at script 7010 (command 18), which only ends (command 64), and marks
    # the first main quest, reaching the town, done (command 37: TaskPoint[0] = 2), which the next
    # arrival shows; the lesson's end saves them. Neither has story actors.
    script("701", [[71, 4, 0, 0, 0, 0, 3, 0], [18, 7010, 701, 0, 0, 0, 3, 0],
                   [37, 0, 2, 0, 0, 0, 3, 0]])
    script("7010", [[64, 0, 0, 0, 0, 0, 1, 0]])
    records("s_date/701.bin", [])
    records("s_date/7010.bin", [])
    # The next gates each open one more hub key: a gate's script (command 18 at its start)
    # points the town at a lesson script 7011.., which opens the key (command 71, OpenButtonID)
    # and points the town back at 7010; a key already open ends its lesson at once.
    for n, (gate, key) in enumerate(zip((121, 131, 141, 151, 161, 171, 181, 191, 211),
                                        (5, 6, 7, 1, 3, 2, 8, 9, 10))):
        script(str(gate), [[18, 7011 + n, 701, 0, 0, 0, 1, 0]])
        script(str(7011 + n), [[71, key, 0, 0, 0, 0, 2, 0], [18, 7010, 701, 0, 0, 0, 2, 0]])
        records("s_date/%d.bin" % (7011 + n), [])
        with open(out("other_data/army70_%d.txt" % (7011 + n)), "w") as f:
            f.write("Number:0#\n")


# World map: stage k (0-based) of chapter page c stands at x = 656c + 40 + 60k (the
# pages are 640 wide with a 16 px gap), y 200 or 290 by turns; box gates at the chapter's end,
# 201 halfway through chapter 2. Data.Box_XY writes their stars under them.
CHAPTERS = [9, 8, 9, 9, 9]
BOXES = [(101, 0, 590, 300), (201, 1, 250, 120), (205, 1, 590, 300), (301, 2, 590, 300),
         (401, 3, 590, 300), (501, 4, 590, 300)]


def stage_xy(k):
    return 40 + 60 * k, 200 if k % 2 == 0 else 290


def world_map():
    """The world map (GameDoorMenu): five chapter pages with the road through their gates, the
    chapter names, page dots, the gate buttons (anim 12) and the gate panel (OpenGate, anim 44)."""
    pages = ["#2E5A3A", "#6A5A3A", "#3A4A6A", "#5A3A5A", "#6A3030"]
    for c, (icon, name, colour) in enumerate(zip([140, 141, 145, 146, 147],
                                                 [143, 144, 149, 150, 142], pages)):
        road = " ".join("%d,%d" % (x, y - 20) for x, y in map(stage_xy, range(CHAPTERS[c])))
        png("UI/UI%d.png" % icon, 640, 384, ["-fill", colour, "-draw", "rectangle 0,0,639,383",
                                              "-fill", "none", "-stroke", "#C8B890",
                                              "-strokewidth", "10", "-draw", "polyline " + road])
        label("UI/UI%d.png" % name, 220, 40, "rgba(0,0,0,0.6)", "第%s章" % "一二三四五"[c],
              "#FFE066", 24)
    disc("UI/UI129.png", 16, "white", None, None)
    disc("UI/UI31.png", 16, "#606060", None, None)
    # Gate buttons: 0 the newest stage, 1 locked, 4 opened; 5, 6, 9 the same for a chapter's
    # boss stage; 10 a box gate whose stars are won, 11 one still locked.
    looks = [(100, "#FFC820", "关"), (101, "#707070", "锁"), (102, "#3CC850", "关"),
             (103, "#FF7020", "王"), (104, "#505050", "锁"), (105, "#D03030", "王"),
             (106, "#FFC820", "宝"), (107, "#707070", "宝")]
    for n, colour, word in looks:
        disc("actor/%d.png" % n, 56, colour, word, "white")
    frame = {0: 0, 1: 1, 2: 1, 3: 1, 4: 2, 5: 3, 6: 4, 7: 4, 8: 4, 9: 5, 10: 6, 11: 7}
    anim(12, [n for n, _, _ in looks], [[0, 0, 56, 56, n] for n, _, _ in looks],
         [([[m, 0, -28, -60]], [0] * 4, [0] * 4) for m in range(8)],
         [([[frame[i], 4, 0]], [0] * 4, 0) for i in range(12)])
    # Gate kind on the panel (ActorUI type 44 follows Game.OpenGateUIState 0-5).
    kinds = ["普通关卡", "宝箱关卡", "金币关卡", "挑战关卡", "挑战关卡", "挑战关卡"]
    for i, word in enumerate(kinds):
        label("actor/%d.png" % (110 + i), 120, 28, "#A0701A", word, "white", 18)
    anim(44, list(range(110, 116)), [[0, 0, 120, 28, 110 + i] for i in range(6)],
         [([[i, 0, -60, -28]], [0] * 4, [0] * 4) for i in range(6)],
         [([[i, 4, 0]], [0] * 4, 0) for i in range(6)])
    button(80, "◀", 48, "#2F5FA8", "#1C3A66")  # NextMapLeft, SelectHeroLeft
    button(81, "▶", 48, "#2F5FA8", "#1C3A66")  # NextMapRight, SelectHeroRight
    button(82, "回城", 96, "#C06A1A", "#74400F")  # GateFanHui
    button(83, "进入关卡", 128, "#2E8B3A", "#1B5222")  # InterGateKey
    button(84, "关闭", 128, "#B03030", "#6A1C1C")  # CloseGateInforMation
    button(85, "购买", 128, "#A0701A", "#5E420F")  # BuyHeroKey
    button(86, "开始", 128, "#2E8B3A", "#1B5222")  # CloseBuyHeroUI
    # The boss bar (ActorOther.drawBossHP): the BOSS plate 13, bar segments 56, 16, 55 and the
    # count digits 3.
    label("UI/UI13.png", 160, 40, "rgba(120,0,0,0.8)", "BOSS", "white", 22)
    for n, colour in ((56, "#D03030"), (16, "#E08020"), (55, "#A030C0")):
        png("UI/UI%d.png" % n, 150, 14, ["-fill", colour, "-draw", "rectangle 0,0,149,13"])
    digits(3, 25, 22, "#FFE066")
    # The closing story (Game.PassAllGame: dialog 0 over splash.png), and the sea of the boat
    # gates.
    dalog(0, "魔族大帝德莱克雷倒下了，笼罩东方大陆的恐怖终于散去。威利子爵夺回了王位，"
             "也迎回了他的未婚妻。克勒克雪山两侧的人们重新过上了安宁的日子。"
             "然而，古代禁咒的代价仍在他的身上……冒险，还远未结束。")
    label("UI/splash.png", 400, 240, "#20304A", "剧终", "#FFE066", 64)
    png("map/moto.png", 128, 40, ["-fill", "#2A6AB0", "-draw", "rectangle 0,0,127,39",
                                  "-fill", "#9AD0FF", "-draw", "polyline 0,20 32,10 64,20 96,30 127,20"])


def gate_kinds():
    """The gates of the world map beyond 111, each one scene of the 111 kind: two enemies on a
    road, its end won when they are dead. A chapter's last stage holds a boss (anim 64, Mode 4);
    161 and 171 are boat gates (a deck over the sea); 141 has an open door to the magic gate 142,
    a room with a chest and a door back; a box gate holds a chest of its drop (Data.BOX_GATE_ITEM, potions)
    and a guard; 591, the last, clears the game when its boss falls (script command 16, re-armed
    by a Mode 25 watcher)."""
    tiles(10, ["#3070B0", "#8A5A30", "#7A4E28"])  # boat: sea, deck planks
    tiles(11, ["#4A3060", "#7A6A8A", "#6A5A7A"])  # magic room and box gates
    floor = lambda x, y: 0 if y < 3 else 1 + (x + y) % 2
    ground = lambda x, y: 0 if y < 3 else 10
    shape(108, 72, 120, "#801828", "polygon 0,0 54,0 71,60 54,119 0,119")  # boss
    shape(109, 112, 44, "#801828", "roundrectangle 0,0,111,43,14,14")  # boss lying
    shape(116, 60, 40, "#A0701A", "roundrectangle 0,8,59,39,6,6")  # chest
    shape(117, 60, 40, "#FFD040", "roundrectangle 0,0,59,39,6,6")  # chest open
    shape(118, 48, 96, "#A050E0", "roundrectangle 0,0,47,95,20,20")  # door
    shape(119, 40, 40, "#FFE066", "polygon 0,10 20,10 20,0 39,20 20,39 20,30 0,30")  # door arrow
    step = [[1, 3, 0], [0, 3, 0]]
    down = [[5, 8, 0]]
    boss = {0: ([[0, 4, 0], [1, 4, 0]], [0] * 4, 0), 1: (step, [4, 0, 0, 0], 0),
            2: (step, [0, -3, 0, 0], 0), 3: (step, [0, 3, 0, 0], 0), 4: (step, [4, -3, 0, 0], 0),
            5: (step, [4, 3, 0, 0], 0), 6: (step, [-3, 0, 0, 0], 0),
            7: ([[2, 3, 0], [0, 2, 0]], [-2, 0, 0, 0], 0), 14: (down, [0] * 4, 0),
            24: ([[3, 6, 0], [6, 3, 0], [7, 3, 0]], [0] * 4, 0),
            27: ([[3, 6, 0], [6, 3, 0], [7, 3, 0]], [0] * 4, 0)}
    boss.update((state, ([[2, 3, 0], [4, 1, 0], [2, 2, 0], [5, 10, 0]], [0] * 4, 1))
                for state in (21, 22, 23))
    fighter(64, (108, 72, 120), (4, 128, 10), (109, 112, 44), [-36, -116, 36, 0],
            [(-30, [(30, -80)], [20, -100, 160, -50])], boss)
    anim(66, [116, 117], [[0, 0, 60, 40, 116], [0, 0, 60, 40, 117]],
         [([[0, 0, -30, -40]], [-30, -40, 30, 0], [0] * 4),
          ([[1, 0, -30, -40]], [-30, -40, 30, 0], [0] * 4)],
         [([[0, 4, 0]], [0] * 4, 0), ([[0, 2, 0], [1, 2, 0]], [0] * 4, 0), ([[1, 4, 0]], [0] * 4, 0)])
    door = [([[0, 0, -24, -96]], [-24, -96, 24, 0], [0] * 4)]
    anim(19, [118], [[0, 0, 48, 96, 118]], door, [([[0, 4, 0]], [0] * 4, 0)] * 4)
    anim(8, [119], [[0, 0, 40, 40, 119]], [([[0, 0, -40, -20]], [0] * 4, [0] * 4)],
         [([[0, 4, 0]], [0] * 4, 0)])
    anim(20, [], [], [([], [0] * 4, [0] * 4)], [([[0, 4, 0]], [0] * 4, 0)])
    hero = [0, 0, 0x5C, 0, 0, 0, 0, 120, 300, 0, 100]
    enemy = lambda x, y: [3, 0, 0x0D, 1, 0, 0, 0, x, y, 3, 100]
    boss_at = lambda x, y: [64, 0, 0x0D, 1, 0, 0, 0, x, y, 4, 100]
    # A chest (Mode 8), opened by a strike, gives IndexID items of id Level (HP potions 0, MP 1); a door (Mode 6, open: state 3) of id 1
    # leads to gate Special0 beside its door IndexID, on side Special1 (2 left, 3 right); it is
    # always loaded (0x10), so an arriving hero finds it.
    chest = lambda x, y, item, n: [66, 0, 0x0C, item, n, 0, 0, x, y, 8, 100]
    door_to = lambda x, y, gate, arrive, side: [19, 3, 0x1C, 1, arrive, gate, side, x, y, 6, 99]
    for c, stages in enumerate(CHAPTERS):
        for k in range(stages):
            gate = 100 * (c + 1) + 10 * (k + 1) + 1
            if gate == 111:
                continue
            rows = [hero, enemy(560, 300), enemy(860, 260)]
            image = 0
            if k == stages - 1:
                rows = [hero, enemy(560, 300), boss_at(900, 290)]
            if gate in (161, 171):
                image = 10
            if gate == 141:
                rows.append(door_to(1200, 290, 142, 1, 2))
            if gate == 591:
                rows = [hero, boss_at(700, 290), [20, 0, 0x0C, 0, 0, 0, 5, 100, 300, 25, 100]]
                script("591", [[16, 0, 0, 0, 0, 0, 1, 5]])
            game_map(gate, image, 20, 6, floor, ground)
            records("m_s_date/%d.bin" % gate, rows)
    for i, (gate, c, x, y) in enumerate(BOXES):
        game_map(gate, 11, 10, 6, floor, ground)
        records("m_s_date/%d.bin" % gate, [hero, chest(420, 280, i % 2, 3), enemy(520, 320)])
    game_map(142, 11, 10, 6, floor, ground)
    records("m_s_date/142.bin", [hero, chest(400, 290, 0, 2), door_to(120, 290, 141, 1, 3)])
    # The challenges (TiaoZhan1-3: 711, 721, 731) and the money gate (715): plain gates.
    for gate in (711, 721, 731, 715):
        game_map(gate, 0, 20, 6, floor, ground)
        records("m_s_date/%d.bin" % gate, [hero, enemy(560, 300), enemy(860, 260)])
def hero_screens():
    """The town's hero, bag, level-up, advance and wing screens: the bag page (icon 1, 280 wide,
    as AndroidTouch.BaguttonPress reads it), an item's details panel (230) and its sell key
    (231), the item icons (ResIcon/icon<id>.png: 0 HP and 1 MP potions, 20-31 advance stones
    by quality step, the others grey with their id); the screens' effects are the burst of
    anim 49 (town), one action per ActorUI type 49 state 0-9."""
    # Advance stones 20-31: three slots a quality step (Data.getGemID).
    stones = ["%s进阶石(%s)" % (q, w) for q in "绿蓝红黄" for w in ("武器", "衣服", "裤子")]
    strings1("ResName.bin", ["HP药水", "MP药水"] + ["道具%d" % i for i in range(2, 20)] + stones
             + ["道具%d" % i for i in range(32, 112)])
    png("UI/UI1.png", 280, 246, ["-fill", "#2A3040", "-draw", "rectangle 0,0,279,245"])
    png("UI/UI230.png", 220, 130, ["-fill", "rgba(10,12,20,0.92)", "-stroke", "#FFE066",
                                   "-draw", "rectangle 1,1,218,128"])
    label("UI/UI231.png", 96, 34, "#C06A1A", "卖出", "white", 18)
    for i in range(112):
        if i < 2:
            fill, word = ("#D03C3C", "#3C78DC")[i], ("HP", "MP")[i]
        elif 20 <= i < 32:
            fill, word = ("#3CB450", "#3C78DC", "#D23C3C", "#E6C828")[(i - 20) // 3], "石"
        else:
            fill, word = "#707888", str(i)
        label("ResIcon/icon%d.png" % i, 48, 48, fill, word, "white", 18)
    # The heroines (HeroType 1 and 2) fight as the lead does (anim 0), in their own colours:
    # bodies 71 and 72, lying 73 and 74; the anim's image ids are its first shorts.
    for n, colour in ((1, "#B080F0"), (2, "#40B090")):
        shape(70 + n, 48, 96, colour, "polygon 0,0 36,0 47,48 36,95 0,95")
        shape(72 + n, 96, 40, colour, "roundrectangle 0,0,95,39,12,12")
        with open(out("anim/0.anim"), "rb") as f:
            data = bytearray(f.read())
        struct.pack_into(">hhh", data, 2, 70 + n, 1, 72 + n)
        with open(out("anim/%d.anim" % n), "wb") as f:
            f.write(data)
def shop_ui():
    """The shop (GameMenuShop: its tabs and the six currency packs, on the town's panel 210 with
    close key 20 and diamond 200), its item tab's names (ShopResName/ShopResAbout, by slot as
    Data.SHOP_ITEM) and the first top-up (ShouChongUI: the two offers UI312/UI313, their keys and
    daily claim keys)."""
    button(70, "货币", 56, "#A0701A", "#5E420F")  # MoneyShopKey
    button(71, "道具", 56, "#2E7A3A", "#1B5222")  # ItemShopKey
    # BuyMoney1-6: purchase points 15-20 (MessBuy's names and prices).
    for n, word in enumerate(("8000金币 2元", "48000金币 14元", "100000金币 28元",
                              "500钻石 5元", "1200钻石 12元", "3000钻石 28元")):
        button(73 + n, word, 140, "#2F5FA8" if n > 2 else "#A0701A",
               "#1C3A66" if n > 2 else "#5E420F", 17)
    button(90, "充值5元", 128, "#B03030", "#6A1C1C", 17)  # WuBaiKey, point 13
    button(91, "充值28元", 128, "#B03030", "#6A1C1C", 17)  # SanQianKey, point 14
    button(92, "领取50钻石", 128, "#2E8B3A", "#1B5222", 17)  # RewardWuBai
    button(93, "领取300钻石", 128, "#2E8B3A", "#1B5222", 17)  # RewardSanQian
    label("UI/UI312.png", 190, 120, "#7A2040", "冲500返500\n立得750钻石\n每日再领50钻石", "white", 18)
    label("UI/UI313.png", 190, 120, "#7A2040", "冲3000返3000\n立得4500钻石\n每日再领300钻石", "white", 18)
    strings1("ShopResName.bin", ["药品礼包", "HP药水", "HP药水", "MP药水", "MP药水"]
             + ["道具%d" % i for i in range(2, 9)])
    strings1("ShopResAbout.bin", ["20瓶HP药水和20瓶MP药水", "恢复生命", "恢复生命", "恢复能量",
                                  "恢复能量", "物品说明", "葛丽特专用", "雪莉专用"]
             + ["物品说明"] * 4)


def town_screens():
    """The town's treasure compound effect, SuchEffect: anim 43 state 0 (sprite 143),
    which ends with its animation (the other screens' Effect is the hub's anim 49), and the
    names and texts of the tasks."""
    shape(143, 80, 80, "rgba(120,220,255,0.8)", "circle 40,40 40,2")
    # Task names and texts (Text): main quest i is won by winning stage i of the world map, the
    # side quests are the equipment advances (Data.SideQustState), the daily tasks are counted
    # in Game.EveryDayTaskTimes / TiaoZhanTimes (Data.DayTaskState).
    chapters = (9, 8, 9, 9, 9)
    stages = ["%d-%d" % (c + 1, i + 1) for c, n in enumerate(chapters) for i in range(n)]
    strings1("MainQustName.bin", ["通关" + st for st in stages][:32])
    strings1("MainQustAbout.bin", ["赢得关卡" + st + "。" for st in stages][:32])
    slots = ("武器", "衣服", "裤子")
    side = [("威利", slots[i], 1) for i in range(3)]
    for hero, base in (("葛丽特", 3), ("雪莉", 15)):
        side += [(hero, slots[i % 3], i // 3 + 1) for i in range(12)]
    strings1("SideQustName.bin", ["%s%s进阶" % (h, sl) for h, sl, q in side])
    strings1("SideQustAbout.bin", ["将%s的%s进阶到%d阶。" % (h, sl, q) for h, sl, q in side])
    day = ["英雄试炼2次", "地狱试炼1次", "勇者试炼3次", "升级技能3次", "强化装备5次",
           "升级翅膀4次", "合成宝藏1次", "击败敌人50个", "领取在线奖励5次"]
    strings1("DayTaskName.bin", day)
    strings1("DayTaskAbout.bin", ["今天" + d + "。" for d in day])
    blink = [[0, 3, 0], [1, 3, 0]] * 3
    anim(43, [143], [[0, 0, 80, 80, 143]], [([[0, 0, -40, -40]], [0] * 4, [0] * 4), ([], [0] * 4, [0] * 4)],
         [(blink, [0] * 4, 0)])


if __name__ == "__main__":
    main()
