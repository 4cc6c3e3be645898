#!/usr/bin/env python3
"""Recomputes sources.txt, the list of files under src/main/java that the build compiles.

The list is the largest set of the tree's Kotlin and Java files that compile together:
compile every candidate, drop each file that has a Kotlin or a Java error, and repeat
until the build is clean. Run from anywhere: python3 tools/recompute-sources.py
"""
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
LIST = os.path.join(ROOT, "sources.txt")
WORK_LIST = os.path.join(ROOT, "target", "sources-candidates.txt")
ERROR_FILE = re.compile(r"target/build-src/(\S+?\.(?:kt|java))\b")
UNRESOLVED_SUPERTYPES = re.compile(r"class ([\w.$]+), unresolved supertypes:")
# the tree holds copies of some library classes: a dropped copy leaves the library's own
LIBRARY_PACKAGES = ("android.", "androidx.", "com.google.", "java.", "javax.", "kotlin.", "kotlinx.")
PACKAGE = re.compile(r"^\s*package\s+([\w.]+)", re.M)
IMPORT = re.compile(r"^\s*import\s+(?:static\s+)?([\w.]+)(?:\s+as\s+\w+)?\s*;?\s*$", re.M)
DECLARED = re.compile(r"^(?:(?:public|internal|private|protected|abstract|open|final|sealed|data|enum|annotation|inline|value|fun|static|const)\s+)*"
                      r"(?:class|interface|object|enum|@interface|typealias|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)", re.M)


def candidates():
    found = []
    for folder, _, files in os.walk(SRC):
        for name in files:
            if name.endswith((".kt", ".java")):
                found.append(os.path.relpath(os.path.join(folder, name), SRC).replace(os.sep, "/"))
    return set(found)


def index(files):
    """What each file declares at its top level (by full name), and which full names it imports."""
    declares, imports = {}, {}
    for name in files:
        with open(os.path.join(SRC, name), encoding="utf-8", errors="replace") as f:
            text = f.read()
        package = PACKAGE.search(text)
        prefix = package.group(1) + "." if package else ""
        for found in DECLARED.finditer(text):
            declares.setdefault(prefix + found.group(1), set()).add(name)
        imports[name] = set(IMPORT.findall(text))
    return declares, imports


def without_importers(files, dropped, declares, imports):
    """Files that import a name declared only in dropped files can't compile: leave them out too."""
    while dropped:
        gone = {full for full, where in declares.items()
                if not where & files and not full.startswith(LIBRARY_PACKAGES)}
        follow = {name for name in files if imports[name] & gone}
        dropped = follow
        files -= follow
    return files


def compile_with(files):
    os.makedirs(os.path.dirname(WORK_LIST), exist_ok=True)
    with open(WORK_LIST, "w") as f:
        f.write("\n".join(sorted(files)) + "\n")
    cmd = ["mvn", "-B", "compile", "-Dsources.list=" + WORK_LIST]
    run = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)
    return run.returncode, run.stdout + run.stderr


def main():
    files = candidates()
    total = len(files)
    declares, imports = index(files)
    step = 0
    while True:
        step += 1
        code, output = compile_with(files)
        if code == 0:
            break
        bad = set()
        for line in output.splitlines():
            if "ERROR" in line or "e: " in line or "File being compiled" in line:
                bad.update(m.group(1) for m in ERROR_FILE.finditer(line))
        # Kotlin names a Java class whose supertype it can't resolve, not its file
        for full in UNRESOLVED_SUPERTYPES.findall(output):
            bad.update(declares.get(full, ()))
        bad &= files
        if not bad:
            sys.stdout.write(output[-6000:])
            sys.exit("the build fails for a reason that no listed file explains")
        files -= bad
        files = without_importers(files, bad, declares, imports)
        print(f"pass {step}: dropped {len(bad)} files with errors, {len(files)} left", flush=True)
    with open(LIST, "w") as f:
        f.write("\n".join(sorted(files)) + "\n")
    print(f"sources.txt: {len(files)} of {total} files compile together")


if __name__ == "__main__":
    main()
