#!/usr/bin/env bash
# Lays out what the app module compiles: target/src holds src/main/java less the files named in left-out.txt;
# aapt makes the R classes (target/generated-sources/r) and the resource package target/app.ap_ from
# src/main/AndroidManifest.xml, src/main/res, src/main/assets and the libraries' res; test_config.properties tells Robolectric
# where they are.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd); top=$(dirname "$here"); t="$here/target"; libs="$top/libs/target"
rm -rf "$t/src" "$t/generated-sources/r" "$t/classes" && mkdir -p "$t/src" "$t/generated-sources/r" "$t/classes/com/android/tools"
(cd "$top/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort \
  | { grep -vxF -f <(cut -f1 "$top/left-out.txt" | sed 's#^src/main/java/##') || true; } > "$t/files.txt"; tar -cf - -T "$t/files.txt" | tar -xf - -C "$t/src")
rm -f "$t/app.ap_"; res=(-S "$top/src/main/res"); for d in "$libs"/res/*; do res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M "$top/src/main/AndroidManifest.xml" "${res[@]}" \
  -A "$top/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -F "$t/app.ap_" \
  --extra-packages "$(paste -sd: "$libs/packages.txt")" 2>&1 | grep -v 'nothing matches overlay file' || true
[ -f "$t/app.ap_" ] || { echo "aapt failed"; exit 1; }
python3 "$here/rfix.py" "$t/generated-sources/r"
cat > "$t/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/app.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=air.ltm.Ireadarabic
P
