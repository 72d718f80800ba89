#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources:  android-build.sh <basedir> <build-dir> <app-package>
# 0) stages the sources: src/main/java less the files that build-excluded.txt names (they don't compile yet);
# 1) puts the classes of every unpacked AAR on the class paths (main AARs -> target/classes,
#    test-only AARs -> target/test-classes);
# 2) writes the manifest Robolectric reads (the app manifest plus a test-only ComponentActivity) and
#    runs Debian's aapt over src/main/res plus the res/ of every main AAR:
#    R.java for the app package and for every AAR package (--extra-packages), and a resources apk
#    that Robolectric loads (see src/test/resources-filtered/com/android/tools/test_config.properties);
set -euo pipefail
BASE=$1; T=$2; PKG=$3
AAR=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# --- 0. stage the sources (hard links) ------------------------------------------------------------
rm -rf "$T/src-main"; mkdir -p "$T"
cp -al "$BASE/src/main/java" "$T/src-main"
if [ -f "$BASE/build-excluded.txt" ]; then
  grep -v '^[[:space:]]*\(#\|$\)' "$BASE/build-excluded.txt" | while read -r f _; do rm -f "$T/src-main/$f"; done
fi
echo "android-build: $(find "$T/src-main" -name '*.kt' -o -name '*.java' | wc -l) source files staged"

# --- 1. unpack AARs, AAR classes onto the class paths ----------------------------------------------
# target/aar/{main,test}.list come from dependency:build-classpath (AAR paths joined by ":")
for scope in main test; do
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  mkdir -p "$dest" "$AAR/$scope"
  # drop the unpacked AARs that the current dependency list no longer names (their res would clash)
  for d in "$AAR/$scope"/*/; do
    [ -d "$d" ] || continue
    tr ':' '\n' < "$AAR/$scope.list" | grep -q "/$(basename "$d").aar$" || rm -rf "$d"
  done
  tr ':' '\n' < "$AAR/$scope.list" | while read -r aar || [ -n "$aar" ]; do   # the list has no final newline
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$AAR/$scope/$name
    # (unpacked again when the AAR or tools/aar-res-compat.py is newer than the last unpacking)
    if [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && [ "$dir/.done" -nt "$BASE/tools/aar-res-compat.py" ]; then continue; fi
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || [ $? -eq 11 ]
    # material-dialogs 0.9.x is built on the old support library: rewrite it to AndroidX, as Gradle's Jetifier would
    if [[ "$aar" == */com/afollestad/material-dialogs/* ]]; then
      asm=$(tr ':' '\n' < "$T/jars.list" | grep -E '/org/ow2/asm/asm(-commons)?/' | paste -sd: -)
      java -cp "$asm" "$BASE/tools/JetifyClasses.java" "$dir/classes.jar" "$dir/classes.jetified.jar"
      mv "$dir/classes.jetified.jar" "$dir/classes.jar"
      [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -exec sed -i -e 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g' -e 's/android\.support\.v7\.widget\./androidx.appcompat.widget./g' {} +
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' >/dev/null 2>&1 || [ $? -eq 11 ]
    done
    # AARs are built for aapt2: rewrite their res/ for Debian's aapt (aapt1), see tools/aar-res-compat.py
    if [ -d "$dir/res" ]; then python3 "$BASE/tools/aar-res-compat.py" "$dir/res"; fi
    touch "$dir/.done"
  done
done

# --- 2. aapt ---------------------------------------------------------------------------------------
GEN=$T/generated-sources/android-r
OUT=$T/android
mkdir -p "$GEN" "$OUT"
res_args=()
[ -d "$BASE/src/main/res" ] && res_args=(-S "$BASE/src/main/res")      # first -S wins on a clash (--auto-add-overlay)
pkgs=()
for d in "$AAR"/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res_args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] || echo "WARNING: $d has res/ but its manifest names no package: no R class for it" >&2
  if [ -n "$p" ] && [ "$p" != "$PKG" ]; then pkgs+=("$p"); fi
done
# the bundled calculator module (src/main/java/ir/privolor/composecalculator) reads its own R, as a library module would
pkgs+=(ir.privolor.composecalculator)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
# --- manifest: app manifest + androidx.activity.ComponentActivity (what ui-test-manifest adds, for
# createComposeRule). Robolectric takes the activities from the binary manifest inside the resources
# apk, so aapt compiles this one. The apk only serves the tests: no APK is shipped from this build.
mkdir -p "$OUT/manifest"
sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n    </application>#' \
  "$BASE/src/main/AndroidManifest.xml" > "$OUT/manifest/AndroidManifest.xml"
# Debian's aapt only knows the framework attributes of Android 10 (API 29). A <declare-styleable> in an
# AAR that names a newer one (androidx.core: android:lStar) is rewritten to a same-named app attribute
# "android_X": the generated field R.styleable.Foo_android_X keeps its name, so the library code links.
COMPAT=$OUT/res-compat
mkdir -p "$COMPAT/values"
[ -f "$COMPAT/values/compat_attrs.xml" ] || printf '<resources>\n</resources>\n' > "$COMPAT/values/compat_attrs.xml"
for attempt in $(seq 1 30); do
  rm -rf "$GEN"/*
  if aapt package -f -m --auto-add-overlay --no-version-vectors \
      -M "$OUT/manifest/AndroidManifest.xml" "${res_args[@]}" -S "$COMPAT" "${assets[@]}" \
      -I "$FRAMEWORK" \
      --min-sdk-version 21 --target-sdk-version 35 \
      --custom-package "$PKG" --extra-packages "$extra" \
      -J "$GEN" -F "$OUT/resources.ap_" 2> "$OUT/aapt.err"; then
    break
  fi
  attr=$(grep -o 'unable to find attribute android:[A-Za-z_]*' "$OUT/aapt.err" | head -1 | sed 's/.*android://' || true)
  if [ -z "$attr" ] || [ "$attempt" = 30 ]; then cat "$OUT/aapt.err" >&2; exit 1; fi
  echo "aapt: framework attribute android:$attr unknown to API 29, aliasing it as android_$attr"
  grep -rl "name=\"android:$attr\"" "$AAR"/main/*/res --include='*.xml' | xargs sed -i "s#<attr name=\"android:$attr\"[[:space:]]*/>#<attr name=\"android_$attr\"/>#g"
  grep -q "name=\"android_$attr\"" "$COMPAT/values/compat_attrs.xml" ||
    sed -i "s#</resources>#    <attr name=\"android_$attr\" format=\"float|integer|reference|color|boolean|dimension|string\"/>\n</resources>#" "$COMPAT/values/compat_attrs.xml"
done

echo "android-build: $(echo "$extra" | tr ':' '\n' | wc -l) library R packages, apk $OUT/resources.ap_"
