#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/ (written for aapt2) into what Debian's aapt (aapt1) reads:
- <id name="x"/>                    -> <item type="id" name="x"/>
- <macro name="m">value</macro>     -> removed, and every @macro/m reference is replaced by its value
- <attr format=".." name="android:x"/> (a framework attribute given a format again) -> <attr name="android:x"/>
- "@id/x" in layouts -> "@+id/x" (aapt1 does not resolve an id that only a later view declares)
- <dimen name="x">30%</dimen> -> <item name="x" type="dimen" format="fraction">30%</item>
- res folders for API 30 and up (e.g. values-v31) are dropped: they name framework attributes that API 29 lacks;
  layout folders stay (Glance's layout-v31/-v33 name only API-29 attributes, and its code on API 31+ reads
  the layouts that only layout-v33 has)
Usage: aar-res-compat.py RES_DIR [RES_DIR ...]; the macros of all the dirs are collected first.
"""
import os, re, sys

MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
ID = re.compile(r'<id name="([^"]*)"\s*/>')
FW_ATTR = re.compile(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>|<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>')


def xml_files(dirs):
    for d in dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith(".xml"):
                    yield os.path.join(root, f)


def main(dirs):
    import shutil
    for d in dirs:
        for sub in os.listdir(d):
            m = re.search(r"-v(\d+)(-|$)", sub)
            if m and int(m.group(1)) >= 30 and not sub.startswith("layout"):
                shutil.rmtree(os.path.join(d, sub))
    macros = {}
    for p in xml_files(dirs):
        if "/values" in p:
            for name, value in MACRO.findall(open(p, encoding="utf-8").read()):
                macros[name] = value.strip()
    for p in xml_files(dirs):
        s = open(p, encoding="utf-8").read()
        t = s
        if "/values" in p:
            t = MACRO.sub("", t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = ID.sub(r'<item type="id" name="\1"/>', t)
            t = FW_ATTR.sub(lambda m: f'<attr name="{m.group(1) or m.group(2)}"/>', t)
        if "/layout" in p:
            t = t.replace('"@id/', '"@+id/')
        if "@macro/" in t:
            t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
        if t != s:
            open(p, "w", encoding="utf-8").write(t)


if __name__ == "__main__":
    main(sys.argv[1:])
