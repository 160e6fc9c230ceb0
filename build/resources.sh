#!/usr/bin/env bash
# Puts the classes of the unpacked AARs on the class path, generates R with Debian's aapt and packs the
# resources that Robolectric reads (binary mode, com/android/tools/test_config.properties).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
mkdir -p "$t/classes" "$t/aar-classes" "$t/generated-sources/r" "$t/no-sourcepath"
for f in "$t"/aar-files/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && unzip -qo "$f"); }
done
for d in "$t"/aar/*/; do
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.classes-done" ]; then
    (cd "$t/aar-classes" && unzip -qo "$d/classes.jar")
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$t/aar-classes" && unzip -qo "$j"); done
    touch "$d/.classes-done"
  fi
done
cp -a "$t/aar-classes/." "$t/classes/"
[ -f "$root/src/main/AndroidManifest.xml" ] || exit 0
framework=/usr/share/android-framework-res/framework-res.apk
res_args=(-S "$root/src/main/res")
pkgs=()
for d in "$t"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(cat "$root"/build/r-packages/*.txt 2>/dev/null | grep -v '^#' | grep . | tr '\n' ':' || true)
extra="$extra$(IFS=:; echo "${pkgs[*]}")"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --custom-package com.elmelix.next --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" "${assets[@]}" \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
python3 "$root/build/r-viewids.py" "$t/generated-sources/r" com.elmelix.unite.digitalplatform
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$root/src/main/assets
EOP
