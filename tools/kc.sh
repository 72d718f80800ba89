#!/usr/bin/env bash
# Compile-checks the given .kt/.java files against the last Maven build (target/classes: library classes and
# whatever of the app compiled) plus every library jar and android-all, into a temp dir, and prints the errors.
# For working on one part of the tree while the full build runs. Usage: tools/kc.sh FILE... (run `mvn generate-sources` once first)
set -uo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
M2=${M2_REPO:-$HOME/.m2/repository}; KV=2.4.21
K=$M2/org/jetbrains/kotlin
KCP=$K/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar:$K/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$K/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$K/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar
PLUG="-Xplugin=$K/kotlin-compose-compiler-plugin-embeddable/$KV/kotlin-compose-compiler-plugin-embeddable-$KV.jar -Xplugin=$K/kotlin-serialization-compiler-plugin-embeddable/$KV/kotlin-serialization-compiler-plugin-embeddable-$KV.jar"
ALL=$M2/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
# the R classes (app and libraries), compiled once per aapt run
RGEN=$ROOT/target/generated-sources/android-r; RCLS=$ROOT/target/kc-r
# (a lock keeps parallel runs from reading the R classes while one of them rebuilds them)
exec 9>"$ROOT/target/kc-r.lock"
flock -x 9
if [ ! -f "$RCLS/.done" ] || [ "$RGEN/ir/pelrotro/wave/R.java" -nt "$RCLS/.done" ]; then
  rm -rf "$RCLS"; mkdir -p "$RCLS"
  javac -nowarn -proc:none -d "$RCLS" $(find "$RGEN" -name '*.java') >/dev/null 2>&1 && touch "$RCLS/.done"
fi
flock -s 9
CP="$RCLS:$ROOT/target/classes:$(cat "$ROOT/target/jars.list"):$ALL"
OUT=${KC_OUT:-$(mktemp -d /tmp/kc.XXXXXX)}; mkdir -p "$OUT"   # KC_OUT=dir keeps the classes (for tools/kt-test.sh, KT_EXTRA=dir)
kt=(); jv=()
for f in "$@"; do case "$f" in *.kt) kt+=("$f");; *.java) jv+=("$f");; esac; done
rc=0
if [ ${#kt[@]} -gt 0 ]; then
  exec 7>/tmp/kc-slot.$((RANDOM % 4)); flock 7   # at most 4 compilers at once
  java -Xmx4g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 \
    $PLUG -Xnullability-annotations=@android.annotation:warn -opt-in=androidx.compose.material3.ExperimentalMaterial3Api -opt-in=androidx.compose.foundation.ExperimentalFoundationApi \
    -opt-in=androidx.compose.foundation.layout.ExperimentalLayoutApi -opt-in=androidx.compose.animation.ExperimentalAnimationApi \
    -opt-in=androidx.compose.ui.ExperimentalComposeUiApi -opt-in=kotlinx.coroutines.ExperimentalCoroutinesApi \
    -opt-in=kotlinx.coroutines.DelicateCoroutinesApi -opt-in=kotlinx.serialization.ExperimentalSerializationApi \
    -cp "$CP" -d "$OUT" "${kt[@]}" "${jv[@]}" > "$OUT.log" 2>&1
  rc=$?
  grep -v '^warning:' "$OUT.log"; rm -f "$OUT.log"
fi
if [ $rc -eq 0 ] && [ ${#jv[@]} -gt 0 ]; then
  javac -nowarn -proc:none -Xmaxerrs 1000 -d "$OUT" -cp "$OUT:$CP" "${jv[@]}" > "$OUT.log" 2>&1
  rc=$?
  grep -v '^Note:' "$OUT.log"; rm -f "$OUT.log"
fi
[ -n "${KC_OUT:-}" ] || rm -rf "$OUT"
[ $rc -eq 0 ] && echo "kc: OK (${#kt[@]} kt, ${#jv[@]} java)" || echo "kc: FAILED"
exit $rc
