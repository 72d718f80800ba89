#!/usr/bin/env python3
"""Given excluded files, also exclude files that use a top-level name declared only in excluded files
(explicit imports, and same-package capitalised names). Prints the added files."""
import os, re, sys, collections
BASE = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), "src", "main", "java")
PKG = re.compile(r"^\s*package\s+([\w.]+)", re.M)
IMP = re.compile(r"^\s*import\s+(?:static\s+)?([\w.`$]+)(?:\s+as\s+\w+)?\s*;?\s*$", re.M)
KT_DECL = re.compile(r"^(?:(?:public|internal|private|protected|open|abstract|sealed|data|inline|value|enum|annotation|fun|suspend|tailrec|operator|infix|const|lateinit|expect|actual|override|external|@\w+(?:\([^)]*\))?)\s+)*(?:class|interface|object|typealias|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?`?(\w+)`?", re.M)
JV_DECL = re.compile(r"^(?:public\s+|final\s+|abstract\s+)*(?:class|interface|enum|@interface)\s+(\w+)", re.M)
IDENT = re.compile(r"\b[A-Z]\w*\b")
STRIP = re.compile(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\])*"', re.S)

def load():
    files = {}
    for root, _, fs in os.walk(BASE):
        for f in fs:
            if f.endswith((".kt", ".java")):
                p = os.path.join(root, f)
                rel = os.path.relpath(p, BASE)
                src = STRIP.sub(" ", open(p, encoding="utf-8", errors="replace").read())
                m = PKG.search(src)
                pkg = m.group(1) if m else ""
                decl = set(KT_DECL.findall(src)) if f.endswith(".kt") else set(JV_DECL.findall(src))
                private = set(re.findall(r"^private\s+(?:\w+\s+)*(?:class|object|fun|val|var|interface)\s+(\w+)", src, re.M))
                decl -= private
                if f.endswith(".java"):
                    decl.add(f[:-5])
                imps = set(i.replace("`", "") for i in IMP.findall(src))
                idents = set(IDENT.findall(src))
                files[rel] = (pkg, decl, imps, idents)
    return files

def main(excluded):
    files = load()
    decl_by_fqn = collections.defaultdict(set)
    for rel, (pkg, decl, _, _) in files.items():
        for d in decl:
            decl_by_fqn[f"{pkg}.{d}"].add(rel)
    excluded = set(excluded)
    added = set()
    changed = True
    while changed:
        changed = False
        for rel, (pkg, decl, imps, idents) in files.items():
            if rel in excluded:
                continue
            dead = False
            for i in imps:
                owners = decl_by_fqn.get(i)
                if owners and owners <= excluded:
                    dead = True; break
            if not dead:
                imported = {i.rsplit(".", 1)[-1] for i in imps}
                for name in idents - imported:
                    owners = decl_by_fqn.get(f"{pkg}.{name}")
                    if owners and owners <= excluded and name not in decl:
                        dead = True; break
            if dead:
                excluded.add(rel); added.add(rel); changed = True
    return added

if __name__ == "__main__":
    ex = [l.split()[0] for l in open(sys.argv[1]) if l.strip() and not l.startswith("#")]
    for a in sorted(main(ex)):
        print(a)
