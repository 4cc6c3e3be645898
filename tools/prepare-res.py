#!/usr/bin/env python3
"""Stages the resources for Debian's aapt (v1) and writes public.xml from the resource-constant classes.

usage: prepare-res.py PROJECT_DIR AAR_DIR OUT_DIR GEN_DIR
Then runs aapt: R.java (the app's, and the libraries' R classes that the code names or that a library reads at
run time, as Firebase reads play-services-basement's at the start, and play-services-base's error dialog its texts) goes to GEN_DIR,
the linked resources and src/main/assets to OUT_DIR/resources.ap_ (for Robolectric).
OUT_DIR/app is src/main/res plus values/public.xml: each resource named in a resource-constant class
(a Java class of `static final int` fields holding 0x7f ids) keeps the id that the class holds; the
program's classes (app.resources4) win where two classes disagree (attr, anim, animator and
array, whose type ids come before attr's, get aapt's own ids, since aapt v1 makes attr type 0x01), and OUT_DIR/public-conflicts.txt
lists each disagreement. OUT_DIR/lib/<aar> is the AAR's res/ in the form aapt v1 reads: folders for
Android 11 and later left out (the framework aapt links against is Android 10), aapt2's <macro>
values written in place, and android: attributes that Android 10 lacks left out (android:lStar, which androidx.core
reads through R.styleable.ColorStateListItem_android_lStar, is then put back into the R classes' styleable).
"""
import os
import re
import shutil
import subprocess
import sys

FIRST = "app/resources4/"
TYPES = {1: "anim", 2: "animator", 3: "array", 4: "attr", 5: "bool", 6: "color", 7: "dimen", 8: "drawable",
         10: "id", 11: "integer", 20: "string", 21: "style"}
# android: attributes newer than Android 10 (API 29) that the AARs name
NEW_ANDROID_ATTRS = ("lStar", "windowSplashScreen", "dialogCornerRadius_unused", "fontVariationSettings_unused")
LSTAR = 0x01010647  # android.R.attr.lStar (Android 12)


def constant_classes(java_root):
    found = []
    for folder, _, files in os.walk(java_root):
        for name in files:
            if not name.endswith(".java"):
                continue
            path = os.path.join(folder, name)
            with open(path, encoding="utf-8", errors="replace") as f:
                text = f.read()
            fields = {}
            for m in re.finditer(r"static final int (\w+)\s*(?:=\s*(0x[0-9a-fA-F]+|\d+))?\s*;", text):
                fields[m.group(1)] = int(m.group(2), 0) if m.group(2) else None
            for m in re.finditer(r"^\s*(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", text, re.M):
                if fields.get(m.group(1), 0) is None:
                    fields[m.group(1)] = int(m.group(2), 0)
            if any(v is not None and v >> 24 == 0x7f for v in fields.values()):
                found.append((os.path.relpath(path, java_root), fields))
    found.sort(key=lambda item: (not item[0].startswith(FIRST), item[0]))
    return found


def kind(cls, value):
    base = os.path.basename(cls)
    if "String" in base or value >> 16 & 0xff in (18, 19, 20) and "Ids" not in base:
        return "string"
    return TYPES.get(value >> 16 & 0xff)


def write_public(java_root, out_values, conflicts_path):
    taken, chosen, type_ids, notes = {}, {}, {}, []
    for cls, fields in constant_classes(java_root):
        for name, value in fields.items():
            if value is None or value >> 24 != 0x7f:
                continue
            rtype = kind(cls, value)
            if rtype is None:
                continue
            if value >> 16 & 0xff <= 4:
                # aapt v1 makes attr the first type (0x01): anim, animator, array and attr get their ids from aapt
                continue
            key = (rtype, name)
            type_ids.setdefault(rtype, value >> 16 & 0xff)
            if key in chosen:
                if chosen[key] != value:
                    notes.append("%s/%s: %s holds 0x%08x, kept 0x%08x" % (rtype, name, cls, value, chosen[key]))
                continue
            if value >> 16 & 0xff != type_ids[rtype] or value in taken:
                notes.append("%s/%s: %s holds 0x%08x, not free for this type" % (rtype, name, cls, value))
                continue
            chosen[key] = value
            taken[value] = key
    os.makedirs(out_values, exist_ok=True)
    with open(os.path.join(out_values, "public.xml"), "w") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
        for (rtype, name), value in sorted(chosen.items(), key=lambda item: item[1]):
            if rtype == "style":
                name = name.replace("_", ".")
            f.write("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />\n" % (rtype, name, value))
        f.write("</resources>\n")
    with open(conflicts_path, "w") as f:
        f.write("\n".join(notes) + "\n")
    return chosen


def newer_than_29(folder):
    m = re.search(r"-v(\d+)$", folder)
    return m is not None and int(m.group(1)) > 29


def single_attrs(block):
    """aapt v1 refuses a styleable that names one attribute twice."""
    seen, kept = set(), []
    for line in block.group(0).split("\n"):
        m = re.match(r"\s*<attr name=\"([\w:]+)\"\s*/>\s*$", line)
        if m and m.group(1) in seen:
            continue
        if m:
            seen.add(m.group(1))
        kept.append(line)
    return "\n".join(kept)


def stage_library(src, dst):
    macros = {}
    for folder in sorted(os.listdir(src)):
        if folder.startswith("values") and not newer_than_29(folder):
            for name in os.listdir(os.path.join(src, folder)):
                with open(os.path.join(src, folder, name), encoding="utf-8") as f:
                    for m in re.finditer(r"<macro name=\"(\w+)\">([^<]*)</macro>", f.read()):
                        macros[m.group(1)] = m.group(2).strip()
    for folder in sorted(os.listdir(src)):
        if newer_than_29(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            source, target = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(source, target)
                continue
            with open(source, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r"\s*<macro name=\"\w+\">[^<]*</macro>", "", text)
            for _ in range(3):
                text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
            for attr in NEW_ANDROID_ATTRS:
                text = re.sub(r"\s*<attr name=\"android:%s\"\s*/>" % attr, "", text)
                text = re.sub(r"\s*<item name=\"android:%s\">[^<]*</item>" % attr, "", text)
                text = re.sub(r"\s+android:%s=\"[^\"]*\"" % attr, "", text)
            text = re.sub(r"<id name=", "<item type=\"id\" name=", text)
            text = re.sub(r"<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:", text)
            # aapt v1 takes a fraction only as <fraction>
            text = re.sub(r"<dimen name=\"(\w+)\">([\d.]+%)</dimen>", r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            if folder.startswith("layout"):
                text = text.replace("\"@id/", "\"@+id/")
            text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", single_attrs, text, flags=re.S)
            with open(target, "w", encoding="utf-8") as f:
                f.write(text)


# exoplayer-ui repeats media3-ui's names with other formats; androidx.test's core is for tests alone;
# play-services-base's attrs clash with the app's own
LEFT_OUT = ("exoplayer-ui-", "core-1.5.0", "play-services-base-")
# the libraries whose R class their own code reads at run time (an Android build gives every library one)
LIBRARY_R = "androidx.core:androidx.transition:androidx.customview.poolingcontainer:com.google.android.material:" \
            "com.google.android.gms.cast.framework:com.gemius.sdk:com.gigya.android.sdk:com.google.android.gms.common:com.google.android.gms.base:" \
            "androidx.appcompat:androidx.appcompat.resources:androidx.fragment:androidx.activity:androidx.lifecycle.runtime:" \
            "androidx.lifecycle.viewmodel:androidx.savedstate:androidx.recyclerview:androidx.constraintlayout.widget:" \
            "androidx.coordinatorlayout:androidx.cardview:androidx.media3.ui:androidx.navigation:androidx.navigation.common:" \
            "androidx.navigation.fragment:androidx.drawerlayout:com.google.android.flexbox:androidx.preference:androidx.startup:androidx.work:androidx.swiperefreshlayout:androidx.viewpager2"


def add_lstar(text):
    """androidx.core reads R.styleable.ColorStateListItem_android_lStar, which aapt leaves out (the framework it links
    against has no android:lStar): put the attribute into the styleable, in id order, and shift the indices after it."""
    m = re.search(r"int\[\] ColorStateListItem = \{\s*([^}]*?)\s*\};", text)
    if m is None:
        return text
    ids = [int(i, 16) for i in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
    at = sum(i < LSTAR for i in ids)
    ids.insert(at, LSTAR)
    text = re.sub(r"(int ColorStateListItem_\w+ = )(\d+);", lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= at)) + ";", text)
    return text[:m.start(1)] + ", ".join("0x%08x" % i for i in ids) + text[m.end(1):m.end()] + \
        "\n        public static final int ColorStateListItem_android_lStar = %d;" % at + text[m.end():]


def main(project, aar_dir, out, gen):
    aars = sorted(a for a in os.listdir(aar_dir) if os.path.isdir(os.path.join(aar_dir, a, "res"))
                  and os.listdir(os.path.join(aar_dir, a, "res")) and not a.startswith(LEFT_OUT))
    if os.path.isdir(out):
        shutil.rmtree(out)
    app = os.path.join(out, "app")
    shutil.copytree(os.path.join(project, "src", "main", "res"), app)
    write_public(os.path.join(project, "src", "main", "java"), os.path.join(app, "values"),
                 os.path.join(out, "public-conflicts.txt"))
    for aar in aars:
        stage_library(os.path.join(aar_dir, aar, "res"), os.path.join(out, "lib", aar))
    os.makedirs(gen, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "-J", gen, "-M", os.path.join(project, "src", "main", "AndroidManifest.xml"),
               "-S", app]
    for aar in aars:
        command += ["-S", os.path.join(out, "lib", aar)]
    assets = os.path.join(project, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["-I", "/usr/share/android-framework-res/framework-res.apk", "--auto-add-overlay", "--no-version-vectors",
                "--extra-packages", LIBRARY_R, "-F", os.path.join(out, "resources.ap_")]
    subprocess.run(command, check=True)
    for folder, _, files in os.walk(gen):
        for name in files:
            if name == "R.java":
                with open(os.path.join(folder, name), encoding="utf-8") as f:
                    text = add_lstar(f.read())
                with open(os.path.join(folder, name), "w", encoding="utf-8") as f:
                    f.write(text)


if __name__ == "__main__":
    main(*sys.argv[1:])
