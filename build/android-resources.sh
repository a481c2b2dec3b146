#!/bin/bash
# Build step run by Maven (exec-maven-plugin): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path (target/classes), links the app's and the libraries'
# resources with Debian's aapt into one resource apk for Robolectric, and writes R classes:
# the app's from aapt, each library's from its own R.txt with the linked ids, and BuildConfig.
set -euo pipefail
T=$1
cd "$(dirname "$0")/.."
X=$T/aar-x; mkdir -p "$X" "$T/classes" "$T/generated-sources/r" "$T/r"
for f in "$T"/aar/*.aar; do
  n=$(basename "$f" .aar); d=$X/$n
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    if [ -d "$d/res" ]; then
      # Debian's aapt is v1 (API 29 framework): drop aapt2-era idioms it rejects
      python3 build/aapt1-fix.py "$d/res"
    fi
    touch "$d/.done"
  fi
  if [ ! -f "$T/classes/.aar-$n" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
    done
    touch "$T/classes/.aar-$n"
  fi
done
rm -f "$T/classes/module-info.class"
RES=(-S src/main/res)
for d in "$X"/*/; do [ -d "$d/res" ] && RES+=(-S "$d/res"); done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
STAMP=$T/r/.stamp
if [ ! -f "$STAMP" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml build "$X" -newer "$STAMP" -print -quit 2>/dev/null)" ] \
   || { [ -d src/main/assets ] && [ -n "$(find src/main/assets -newer "$STAMP" -print -quit)" ]; }; then
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T/r"
  python3 build/library-r.py "$T/r/R.txt" "$X" "$T/generated-sources/r"
  # BuildConfig, written from the manifest's versionCode and versionName as Android's build writes it
  C=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
  V=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
  printf 'package com.garrebex.ocnmobileone;\n\npublic final class BuildConfig {\n    public static final int VERSION_CODE = %s;\n    public static final String VERSION_NAME = "%s";\n}\n' "$C" "$V" \
    > "$T/generated-sources/r/com/garrebex/ocnmobileone/BuildConfig.java"
  touch "$STAMP"
fi
