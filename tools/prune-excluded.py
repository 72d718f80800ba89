#!/usr/bin/env python3
"""Finds the files that the build has to leave out: compiles (mvn -o compile), collects the files with errors,
adds them and the files that use names only excluded files declare (propagate.py) to build-excluded.txt, and repeats
until the rest compiles. The twins already on the list stay; everything else starts from scratch, so files that
compile now come back in (or with --keep-list, from the current list). Writes target/prune/errors.txt (the errors of
the first round, by file) and target/prune/round-N.log. Usage: tools/prune-excluded.py [--rounds N] [--keep-list]"""
import re, subprocess, sys, os, time, collections
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = f"{ROOT}/build-excluded.txt"
HEADER = """# Files of src/main/java (paths relative to it) that the build leaves out; tools/android-build.sh stages
# src/main/java without them. One path per line, then the reason. This list only shrinks.
# "twin": an older copy of a class that the program builds from another file (the twin named);
# "generated": a hand-written ComposableSingletons$XKt object whose class the Compose compiler makes for X.kt;
# "does not compile yet": still missing pieces or mends (see the open issues).

"""
KT = re.compile(r"^\[ERROR\] file://%s/target/src-main/(\S+?):(\d+):(\d+) (.*)$" % ROOT)
JV = re.compile(r"^\[ERROR\] %s/target/src-main/(\S+?):\[(\d+),(\d+)\] (.*)$" % ROOT)
STUB = re.compile(r"^\[ERROR\] (?:file://)?%s/(stubs/\S+?):\[?(\d+)[,:](\d+)\]? ?(.*)$" % ROOT)

def read_list():
    if not os.path.exists(LIST):
        return []
    return [l.split()[0] for l in open(LIST) if l.strip() and not l.startswith("#")]

def write_list(paths, reasons):
    generated = twin_singletons()
    with open(LIST, "w") as f:
        f.write(HEADER)
        for p in sorted(set(paths)):
            why = reasons.get(p) or ("# generated: the Compose compiler makes this class for the file beside it"
                                     if p in generated else "# does not compile yet")
            f.write(f"{p}\t{why}\n")

def build(tag):
    t = time.time()
    r = subprocess.run(["mvn", "-B", "-o", "compile"], cwd=ROOT, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(os.path.join(ROOT, "target", "prune", f"round-{tag}.log"), "w").write(log)
    errs = collections.defaultdict(list)
    stub = []
    for line in log.splitlines():
        m = KT.match(line) or JV.match(line)
        if m:
            errs[m.group(1)].append(f"{m.group(2)}:{m.group(3)} {m.group(4)}")
            continue
        m = STUB.match(line)
        if m:
            stub.append(line)
    other = [] if errs or stub or r.returncode == 0 else [l for l in log.splitlines() if l.startswith("[ERROR]")][:40]
    print(f"round {tag}: rc={r.returncode} files-with-errors={len(errs)} stub-errors={len(stub)} {int(time.time()-t)}s", flush=True)
    return r.returncode, errs, stub, other

def twin_singletons():
    """hand-written `ComposableSingletons$XKt` objects whose X.kt sits beside them: the Compose compiler generates
    that class for X.kt, so the hand-written copy would stand twice"""
    out = set()
    base = f"{ROOT}/src/main/java"
    for root, _, files in os.walk(base):
        for f in files:
            if f.endswith(".kt"):
                p = os.path.join(root, f)
                for m in re.finditer(r'object\s+`?ComposableSingletons\$([A-Za-z0-9_]+)Kt`?', open(p, encoding="utf-8").read()):
                    if os.path.exists(os.path.join(root, m.group(1) + ".kt")):
                        out.add(os.path.relpath(p, base))
    return out

def main():
    rounds = int(sys.argv[sys.argv.index("--rounds") + 1]) if "--rounds" in sys.argv else 12
    excluded = set(read_list()) if "--keep-list" in sys.argv else set()
    # (the twins and the hand-written copies of generated classes stay out)
    twins = {l.split()[0]: l.rstrip("\n").split("\t", 1)[1] for l in open(LIST)
             if "\t# twin:" in l or "\t# generated:" in l}
    excluded |= set(twins)
    os.makedirs(os.path.join(ROOT, "target", "prune"), exist_ok=True)
    excluded = {p for p in excluded if os.path.exists(f"{ROOT}/src/main/java/{p}")}
    first = None
    for i in range(rounds):
        write_list(excluded, twins)
        rc, errs, stub, other = build(i)
        if first is None:
            first = errs
            with open(os.path.join(ROOT, "target", "prune", "errors.txt"), "w") as f:
                f.write(f"# {time.ctime()} — errors of a full compile with {len(excluded)} files excluded\n")
                for p in sorted(errs):
                    for e in errs[p]:
                        f.write(f"{p}:{e}\n")
        if stub:
            print("\n".join(stub[:30])); return 2
        if other:
            print("\n".join(other)); return 3
        if rc == 0:
            print(f"compiled: {len(excluded)} files excluded"); return 0
        excluded |= set(errs)
        sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
        import propagate
        more = propagate.main(excluded)
        if more:
            print(f"  + {len(more)} files that use names only excluded files declare", flush=True)
        excluded |= more
    return 1

if __name__ == "__main__":
    sys.exit(main())
