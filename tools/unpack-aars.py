#!/usr/bin/env python3
"""Maven puts no AAR on a class path: this takes each AAR that the build copied apart.

usage: unpack-aars.py AAR_FOLDER OUT_FOLDER CLASSES_FOLDER
Each AAR's classes.jar, libs/*.jar, res/, AndroidManifest.xml and R.txt go to OUT_FOLDER/<name>/,
and the classes of its jars go to CLASSES_FOLDER (the build copies them where both compilers look).
"""
import io
import os
import sys
import zipfile


def take_classes(jar_bytes, classes):
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as jar:
        for entry in jar.namelist():
            keep = entry.endswith(".class") or (entry.startswith("META-INF/") and entry.endswith(".kotlin_module"))
            if not keep or entry.startswith("META-INF/versions/") or entry.endswith("module-info.class"):
                continue
            target = os.path.join(classes, entry)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(jar.read(entry))


def main(aars, out, classes):
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        source = os.path.join(aars, name)
        folder = os.path.join(out, name[:-4])
        stamp = os.path.join(classes, ".unpacked-" + name)
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(source):
            continue
        os.makedirs(folder, exist_ok=True)
        with zipfile.ZipFile(source) as aar:
            for entry in aar.namelist():
                wanted = entry in ("classes.jar", "AndroidManifest.xml", "R.txt") \
                    or entry.startswith("res/") or (entry.startswith("libs/") and entry.endswith(".jar"))
                if not wanted or entry.endswith("/"):
                    continue
                data = aar.read(entry)
                target = os.path.join(folder, entry)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with open(target, "wb") as f:
                    f.write(data)
                if entry.endswith(".jar"):
                    take_classes(data, classes)
        os.makedirs(classes, exist_ok=True)
        open(stamp, "w").close()


if __name__ == "__main__":
    main(*sys.argv[1:4])
