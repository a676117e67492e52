#!/usr/bin/env python3
"""Makes the placeholder binary assets of the start-up path (logo -> loading -> main menu -> help).

Writes under src/main/assets: UI icons and menu buttons (PNG, one solid shape each, a button
with its word), the string and task tables (.bin, big-endian as king86.Load reads them) and one
short tone per sound id the code plays (sound/<id>.wav). The .txt screens are kept by hand.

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


def button(n, word, w, fill, pressed_fill):
    """button<n>_1.png normal, button<n>_2.png pressed: a w x 48 rounded box with its word."""
    for state, colour, text in ((1, fill, "white"), (2, pressed_fill, "#FFE066")):
        png("button/button%d_%d.png" % (n, state), w, 48,
            ["-fill", colour, "-stroke", "white", "-strokewidth", "2",
             "-draw", "roundrectangle 1,1,%d,46,10,10" % (w - 2),
             "-stroke", "none", "-font", FONT, "-pointsize", "22", "-fill", text,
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
    for name, word in (("ResName", "物品"), ("ResAbout", "物品说明"), ("NpcName", "敌人"),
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


if __name__ == "__main__":
    main()
