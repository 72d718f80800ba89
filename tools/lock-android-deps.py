#!/usr/bin/env python3
"""Resolve Android (AAR-bearing) dependencies Gradle-style and write them, flattened, into pom.xml.

Why: androidx POMs often name AAR dependencies without <type>aar</type> (Maven then asks for a .jar
that is not served) and pin versions as ranges like [1.7.8] (Maven needs maven-metadata.xml for those).
So we resolve the closure ourselves (highest version wins, like Gradle), read each POM's <packaging>
to get the right type, and emit every artifact as a direct dependency with a *:* exclusion.

Input : android-deps.txt  lines "group:artifact:version [test]"   (# comments allowed)
Output: rewrites the block between <!-- BEGIN android-deps --> and <!-- END android-deps --> in pom.xml
POMs are read from ~/.m2/repository; missing ones are fetched in batches with plain `mvn dependency:resolve`.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
# artifacts that the pom manages itself (kotlin via kotlin-bom) or that must not be on the class path
# also skipped: the old support library (not on Central) and JetBrains' desktop Compose/lifecycle (they repeat androidx classes)
SKIP = re.compile(r"^(org\.jetbrains\.kotlin:.*|org\.robolectric:.*|junit:junit|com\.android\.support:.*"
                  r"|org\.jetbrains\.compose\..*|org\.jetbrains\.androidx\..*|org\.jetbrains\.skiko:.*"
                  r"|androidx\.legacy:.*|androidx\.lifecycle:lifecycle-extensions)$")


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:  # alpha/beta/rc sort below release
            out.append((1, 0, p))
    return out


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch_poms(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in gavs)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>tmp</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>
<dependencies>{deps}</dependencies></project>""")
    print(f"fetching {len(gavs)} POMs", file=sys.stderr)
    r = subprocess.run(["mvn", "-B", "-q", "-U", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                       capture_output=True, text=True)
    if r.returncode != 0:
        print(r.stdout[-3000:], file=sys.stderr)


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def parse_pom(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    packaging = text(root, "packaging") or "jar"
    props = {"project.version": v, "pom.version": v, "version": v}
    pe = root.find(NS + "properties")
    if pe is not None:
        for p in pe:
            props[p.tag.replace(NS, "")] = (p.text or "").strip()
    deps = []
    de = root.find(NS + "dependencies")
    for d in (de if de is not None else []):
        dg, da, dv = text(d, "groupId"), text(d, "artifactId"), text(d, "version")
        scope = text(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or text(d, "optional") == "true" or not dv:
            continue
        dv = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), dv)
        m = re.match(r"^[\[(]([^,\])]*)", dv)  # [1.7.8] or [1.0,2.0) -> lower bound
        if m:
            dv = m.group(1)
        excl = set()
        ee = d.find(NS + "exclusions")
        for e in (ee if ee is not None else []):
            excl.add(f"{text(e, 'groupId')}:{text(e, 'artifactId')}")
        deps.append((dg, da, dv, excl))
    return packaging, deps


def resolve(roots):
    """roots: list of (g, a, v). Returns {ga: (version, packaging)}; highest version wins."""
    chosen, packaging, done = {}, {}, set()
    queue = [(g, a, v, frozenset()) for g, a, v in roots]
    while queue:
        fetch_poms({(g, a, v) for g, a, v, _ in queue})
        nxt = []
        for g, a, v, excl in queue:
            ga = f"{g}:{a}"
            if SKIP.match(ga) or ga in excl or f"{g}:*" in excl:
                continue
            if ga in chosen and vkey(chosen[ga]) > vkey(v):
                continue
            chosen[ga] = v
            if (ga, v) in done:
                continue
            done.add((ga, v))
            if not os.path.exists(pom_path(g, a, v)):
                print(f"WARNING: no POM for {g}:{a}:{v}", file=sys.stderr)
                continue
            pk, deps = parse_pom(g, a, v)
            packaging[ga] = pk
            for dg, da, dv, dex in deps:
                nxt.append((dg, da, dv, frozenset(excl | dex)))
        queue = nxt
    return {ga: (v, packaging.get(ga, "jar")) for ga, v in chosen.items()}


def main():
    main_roots, test_roots = [], []
    for line in open(os.path.join(ROOT, "android-deps.txt")):
        line = line.split("#")[0].strip()
        if not line:
            continue
        parts = line.split()
        g, a, v = parts[0].split(":")
        (test_roots if "test" in parts[1:] else main_roots).append((g, a, v))
    main = resolve(main_roots)
    full = resolve(main_roots + test_roots)
    out = []
    for ga in sorted(full):
        v, pk = full[ga]
        if ga in main and vkey(main[ga][0]) < vkey(v):
            print(f"note: test deps raise {ga} {main[ga][0]} -> {v}", file=sys.stderr)
        if pk == "pom":  # Kotlin-multiplatform root POMs: their platform artifact is listed on its own
            continue
        if not os.path.exists(pom_path(*ga.split(":"), v)):  # not served: warned above
            continue
        g, a = ga.split(":")
        typ = "aar" if pk == "aar" else ("pom" if pk == "pom" else "jar")
        scope = "" if ga in main else "\n      <scope>test</scope>"
        out.append(f"""    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{v}</version>
      <type>{typ}</type>{scope}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    block = "<!-- BEGIN android-deps (generated by tools/lock-android-deps.py from android-deps.txt) -->\n" + \
        "\n".join(out) + "\n    <!-- END android-deps -->"
    new = re.sub(r"<!-- BEGIN android-deps.*?<!-- END android-deps -->", lambda m: block, pom, flags=re.S)
    open(os.path.join(ROOT, "pom.xml"), "w").write(new)
    print(f"{len(out)} dependencies written ({sum(1 for x in full.values() if x[1]=='aar')} AARs)", file=sys.stderr)


if __name__ == "__main__":
    main()
