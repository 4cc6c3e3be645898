#!/usr/bin/env python3
"""Copies the files that the build compiles into one folder.

usage: copy-sources.py LIST SRC_FOLDER STUBS_FOLDER DEST_FOLDER
DEST_FOLDER is emptied, then gets each file that LIST names (paths under SRC_FOLDER, one a line)
and every .kt and .java file under STUBS_FOLDER (when it exists).
"""
import os
import shutil
import sys


def main(listed, src, stubs, dest):
    shutil.rmtree(dest, ignore_errors=True)
    with open(listed) as f:
        names = [line.strip() for line in f if line.strip()]
    for name in names:
        target = os.path.join(dest, name)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        shutil.copy2(os.path.join(src, name), target)
    for folder, _, files in os.walk(stubs):
        for name in files:
            if name.endswith((".kt", ".java")):
                path = os.path.join(folder, name)
                target = os.path.join(dest, os.path.relpath(path, stubs))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copy2(path, target)


if __name__ == "__main__":
    main(*sys.argv[1:5])
