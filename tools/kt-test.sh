#!/usr/bin/env bash
# Compiles the given test files against the last Maven build (target/classes, target/test-classes and the test
# class path) and runs them with JUnit, without Maven. For trying one test while working on a part.
# Usage: tools/kt-test.sh TestFile.kt... [-- TestClass...]   (run `mvn -o test-compile` once first)
# KT_EXTRA=dir puts classes compiled with KC_OUT=dir tools/kc.sh first. KT_JAVA_OPTS adds JVM options (e.g. -Drobolectric.logging=stdout).
set -uo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
M2=${M2_REPO:-$HOME/.m2/repository}; KV=2.4.21
K=$M2/org/jetbrains/kotlin
KCP=$K/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar:$K/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$K/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$K/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar
PLUG="-Xplugin=$K/kotlin-compose-compiler-plugin-embeddable/$KV/kotlin-compose-compiler-plugin-embeddable-$KV.jar"
TCP=$ROOT/target/testcp.txt
[ -f "$TCP" ] || (cd "$ROOT" && mvn -B -o -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$TCP" >/dev/null)
files=(); classes=(); seen=0
for a in "$@"; do if [ "$a" = "--" ]; then seen=1; elif [ $seen = 1 ]; then classes+=("$a"); else files+=("$a"); fi; done
OUT=$(mktemp -d /tmp/kt-test.XXXXXX)
CP="${KT_EXTRA:+$KT_EXTRA:}$ROOT/target/classes:$ROOT/target/test-classes:$(cat "$TCP")"
java -Xmx4g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 $PLUG \
  -cp "$CP" -d "$OUT" "${files[@]}" "$ROOT/src/test/kotlin/ir/pelrotro/wave/Host.kt" "$ROOT/src/test/kotlin/ir/pelrotro/wave/ComposeDispatcherReset.kt" 2>&1 | grep -v '^warning:'
[ ${PIPESTATUS[0]} -eq 0 ] || { echo "kt-test: compile FAILED"; exit 1; }
if [ ${#classes[@]} -eq 0 ]; then
  classes=($(cd "$OUT" && find . -name '*Test.class' | sed 's|^\./||; s|\.class$||; s|/|.|g'))
fi
exec 8>/tmp/kt-test-slot.$((RANDOM % 3)); flock 8   # at most 3 test JVMs at once on this machine
java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED --add-opens java.base/java.util.concurrent.atomic=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false ${KT_JAVA_OPTS:-} \
  -cp "$OUT:$CP" org.junit.runner.JUnitCore "${classes[@]}"
rc=$?; rm -rf "$OUT"; exit $rc
